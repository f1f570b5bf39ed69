/*
 * A bottom dialog holding a five-row wheel picker of BaseWheelIm items. showThis copies the
 * caller's items and start position into fields, which initView feeds to the WheelView along with
 * a fixed Holo style. A confirm tap reports the selected item, the dialog's tag and the position
 * to the listener, then closes the dialog. A cancel tap only scrolls the wheel back to the first
 * item.
 */
package com.prirara.greatlearning.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.WheelAdapter;
import com.prirara.greatlearning.base.dialog.BaseBottomDialog;
import com.prirara.greatlearning.entity.base.BaseWheelIm;
import com.prirara.greatlearning.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MultipleBottomDialog<T extends BaseWheelIm> extends BaseBottomDialog {
    /**
     * The start index applied to the wheel in initView; showThis sets it, and it defaults to 0.
     */
    public int selectPosition = 0;
    public List<T> dataList = new ArrayList<>();
    public WheelView<T> mWheelView;
    public OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void initView(View view) {
        mWheelView = view.findViewById(R.id.mWheelview);
        mWheelView.setWheelAdapter(new WheelAdapter<T>(getContext()));//自定义的WheelAdapter
        mWheelView.setSkin(WheelView.Skin.Holo);//皮肤
        mWheelView.setWheelData(dataList);//数据集合
        mWheelView.setWheelSize(5);//选项个数
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 15;
        style.textSize = 15;
        style.backgroundColor = ContextCompat.getColor(context,R.color.window_bg);
        style.holoBorderColor = ContextCompat.getColor(context,R.color.color_DDDDDD);//分割线颜色
        style.textColor = ContextCompat.getColor(context,R.color.color_999999);
        style.selectedTextColor = ContextCompat.getColor(context,R.color.color_main);
        mWheelView.setStyle(style);
        // Selects the position given to showThis; for example, 2 highlights the third item of
        // dataList.
        mWheelView.setSelection(selectPosition);
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectListener != null) {
                    // Reports the item and index now under the wheel, along with the tag given to
                    // showThis.
                    onSelectListener.onSetect(mWheelView.getSelectionItem(), getTag(), mWheelView.getCurrentPosition());
                    // The argument passed is whether the fragment is currently resumed.
                    dismissThis(isResumed());
                }
            }
        });
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the dialog open and only moves the wheel back to index 0.
                mWheelView.setSelection(0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_multiple_bottom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void showThis(FragmentManager fragmentManager, String tag, List<T> dataList, int position) {
        super.showThis(fragmentManager, tag);
        // Clearing and refilling the existing list keeps the same list object the wheel was given,
        // while later changes to the caller's list do not reach it.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.selectPosition = position;
    }

    public interface OnSelectListener<T> {
        void onSetect(T item, String tag, int position);
    }
}
