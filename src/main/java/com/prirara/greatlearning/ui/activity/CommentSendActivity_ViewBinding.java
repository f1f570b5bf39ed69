/*
 * Connects CommentSendActivity to its layout. The constructor looks up comment_edt and send_tv in
 * the given root view, stores the text field on the activity, and routes send_tv clicks to onClick
 * through a debouncing listener. unbind undoes all of this.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;

public class CommentSendActivity_ViewBinding implements Unbinder {
  public CommentSendActivity target;

  public View viewSendTv;

  @UiThread
  public CommentSendActivity_ViewBinding(CommentSendActivity target) {
    // With no explicit root, the views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSendActivity_ViewBinding(final CommentSendActivity target, View source) {
    this.target = target;

    View view;
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'commentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "method 'onClick'");
    viewSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSendActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of working on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEdt = null;

    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
  }
}
