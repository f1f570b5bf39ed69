package com.prirara.greatlearning.entity;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class KeyWordsBean {
}
