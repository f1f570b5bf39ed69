/*
 * Shared chat-fragment base that subscribes to messages as soon as the fragment is created and
 * offers a helper to dismiss the soft keyboard.
 */
package com.prirara.greatlearning.yx.session.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirara.greatlearning.base.fragment.BaseFragment;

/**
 * Base of the chat fragment. The subclass inflates and binds its own view, so getLayoutId returns
 * 0; the bus subscription is made here, because the subclass never subscribes itself.
 */
public abstract class BaseTFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the subscription exists before any view is built.
        subscribeMsgEvent();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Hides the keyboard for the window holding view, and does nothing if the input service is
     * unavailable.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
