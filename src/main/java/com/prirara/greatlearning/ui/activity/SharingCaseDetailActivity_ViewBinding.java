/*
 * Binds the detail activity's views and clicks: it looks up the recycler view and the three
 * counter text views under the given root, stores them on the activity and sends counter clicks to
 * its onClick through DebouncingOnClickListener. findRequiredView fails when an id is missing from
 * the layout. unbind clears the activity fields and detaches the listeners, and a second call
 * throws IllegalStateException.
 */
package com.prirara.greatlearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.widget.ParentRecyclerView;

public class SharingCaseDetailActivity_ViewBinding implements Unbinder {
  public SharingCaseDetailActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener after the activity fields are
   * cleared.
   */
  public View viewPhraseCountTv;

  public View viewCommentCountTv;

  public View viewCollectCountTv;

  @UiThread
  public SharingCaseDetailActivity_ViewBinding(SharingCaseDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharingCaseDetailActivity_ViewBinding(final SharingCaseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ParentRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.phrase_count_tv, "field 'phraseCountTv' and method 'onClick'");
    target.phraseCountTv = Utils.castView(view, R.id.phrase_count_tv, "field 'phraseCountTv'", TextView.class);
    viewPhraseCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count_tv, "field 'commentCountTv' and method 'onClick'");
    target.commentCountTv = Utils.castView(view, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
    viewCommentCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_count_tv, "field 'collectCountTv' and method 'onClick'");
    target.collectCountTv = Utils.castView(view, R.id.collect_count_tv, "field 'collectCountTv'", TextView.class);
    viewCollectCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingCaseDetailActivity target = this.target;
    // A null target means unbind already ran; failing here prevents detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.phraseCountTv = null;
    target.commentCountTv = null;
    target.collectCountTv = null;

    viewPhraseCountTv.setOnClickListener(null);
    viewPhraseCountTv = null;
    viewCommentCountTv.setOnClickListener(null);
    viewCommentCountTv = null;
    viewCollectCountTv.setOnClickListener(null);
    viewCollectCountTv = null;
  }
}
