/*
 * A loading dialog whose layout adds a text label. After LoadingDialog's initView, the listener
 * set by showLoading is handed that label to fill in.
 */
package com.prirara.greatlearning.dialog;

import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.R;

/**
 * LoadingDialog with a text label under the animation. The label is hidden until the
 * LoadingListener shows it.
 */
public class LoadDialog extends LoadingDialog {

    public LoadingListener loadingListener;

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_load;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView labelTv = view.findViewById(R.id.load_label_tv);
        // The listener is read only here, so it must be set before the view is created. Without
        // it, the label stays as inflated.
        if (loadingListener != null) {
            loadingListener.txtShow(labelTv);
        }
    }

    public interface LoadingListener {
        void txtShow(TextView tv);
    }
}
