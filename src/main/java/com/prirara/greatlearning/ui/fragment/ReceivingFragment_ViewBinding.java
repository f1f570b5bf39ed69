/*
 * Wires ReceivingFragment's views to its fields and click handler using Butter Knife's Utils, and
 * unwires them again. The constructor finds each required view in the inflated layout, casts it to
 * the field's type and assigns it into the fragment. bind_ll, update_tv and code_tv each get a
 * debouncing listener that forwards to the fragment's onClick. Those three views are kept so that
 * unbind can remove their listeners later.
 */
package com.prirara.greatlearning.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class ReceivingFragment_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and the first unbind; unbind uses the null state to reject a
     * second call.
     */
    public ReceivingFragment target;

    public View viewBindLl;
    public View viewUpdateTv;
    public View viewCodeTv;

    @UiThread
    public ReceivingFragment_ViewBinding(ReceivingFragment b, View source) {
        this.target = b;
        View view = Utils.findRequiredView(source, R.id.bind_ll, "field 'bindLl' and method 'onClick'");
        b.bindLl = Utils.castView(view, R.id.bind_ll, "field 'bindLl'", LinearLayout.class);
        viewBindLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                b.onClick(p0);
            }
        });
        b.bindIv = Utils.findRequiredViewAsType(source, R.id.bind_iv, "field 'bindIv'", ImageView.class);
        b.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
        b.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        b.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        b.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.update_tv, "field 'updateTv' and method 'onClick'");
        b.updateTv = Utils.castView(view, R.id.update_tv, "field 'updateTv'", TextView.class);
        viewUpdateTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                b.onClick(p0);
            }
        });
        b.editPartLl = Utils.findRequiredViewAsType(source, R.id.edit_part_ll, "field 'editPartLl'", LinearLayout.class);
        // code_tv only gets a click listener and is not assigned to any field, because the
        // fragment sets its static codeTv itself in initView.
        view = Utils.findRequiredView(source, R.id.code_tv, "method 'onClick'");
        viewCodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                b.onClick(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        ReceivingFragment b = target;
        // A second unbind throws IllegalStateException, because the first call already set target
        // to null.
        if (b == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        b.bindLl = null;
        b.bindIv = null;
        b.accountTv = null;
        b.nameTv = null;
        b.phoneTv = null;
        b.codeEdt = null;
        b.updateTv = null;
        b.editPartLl = null;

        // Detaching the listeners removes the references from the views back to the fragment
        // through the anonymous listeners.
        viewBindLl.setOnClickListener(null);
        viewBindLl = null;
        viewUpdateTv.setOnClickListener(null);
        viewUpdateTv = null;
        viewCodeTv.setOnClickListener(null);
        viewCodeTv = null;
    }
}
