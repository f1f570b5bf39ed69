package com.prirara.greatlearning.ui.fragment;

public class TestFragment {
}
