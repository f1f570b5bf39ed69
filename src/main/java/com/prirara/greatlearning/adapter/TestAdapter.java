/*
 * Binds a list of TestBean items to item_test rows through CommonAdapter, setting no views in
 * bindItem. It also holds a no-argument callback that callers register through setOnClickListener.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.TestBean;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;

import java.util.List;

public class TestAdapter extends CommonAdapter<TestBean> {

    public OnClickListener onClickListener;

    public TestAdapter(Context context, List<TestBean> data) {
        super(context, data, R.layout.item_test);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        TestBean bean = data.get(position);
    }

    public interface OnClickListener {
        void onTestClick();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
