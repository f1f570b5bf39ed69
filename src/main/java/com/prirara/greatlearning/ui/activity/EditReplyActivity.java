/*
 * Hosts three reply-list fragments in a pager behind three tab labels, with a title chosen by the
 * fromType passed to startThis. initView builds the tab array and the fragment list in matching
 * order, so tab index i maps to page i. A click on a tab goes through onClick to selectTab, which
 * marks that tab selected, clears the others and moves the pager.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.activity.BaseCenterActivity;
import com.prirara.greatlearning.ui.fragment.CollectReplyFragment;
import com.prirara.greatlearning.ui.fragment.QuickReplyFragment;
import com.prirara.greatlearning.ui.fragment.RecentReplyFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.widget.UnScrollViewPager;

import java.util.ArrayList;

/**
 * 编辑快捷回复
 */
public class EditReplyActivity extends BaseCenterActivity {


    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.tb3)
    public TextView tb3;
    @BindView(R.id.mViewPager)
    public UnScrollViewPager mViewPager;


    /**
     * Filled in by initView with tb1, tb2 and tb3. selectTab does nothing while this is still
     * null.
     */
    public View[] tabViewArray;
    public ArrayList<Fragment> fragmentList = new ArrayList<>();


    /**
     * Only the title in initView reads this value. It defaults to EDIT when the extra is absent.
     */
    public  int fromType=EDIT;
    public static final int EDIT =1001;
    public static final int REVIEW =1002;


    /**
     * Tabs are matched by reference. A view that is not in the array is still marked selected, but
     * the pager stays where it is.
     */
    private void selectTab(View tabView) {
        if (tabViewArray == null) {
            return;
        }
        tabView.setSelected(true);
        for (int i = 0; i < tabViewArray.length; i++) {
            if (tabViewArray[i] != tabView) {
                tabViewArray[i].setSelected(false);
            } else {
                // Passing false switches pages without a scroll animation.
                mViewPager.setCurrentItem(i, false);
            }
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_reply;
    }

    public static void startThis(Context mContext, int type) {
        Intent intent = new Intent(mContext.getApplicationContext(), EditReplyActivity.class);
        intent.putExtra("fromType", type);
        mContext.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        fromType=getIntent().getIntExtra("fromType",EDIT);
        // Any value other than EDIT, REVIEW included, gives the second title.
        String titleStr=fromType==EDIT?"编辑":"我的回复";
        tvTitle.setText(titleStr);

        //切换的标签
        tabViewArray = new View[]{tb1, tb2, tb3};

        // This order must match tabViewArray: the quick, recent and collected reply fragments
        // belong to tb1, tb2 and tb3.
        fragmentList.add(QuickReplyFragment.newInstance(true));
        fragmentList.add(RecentReplyFragment.newInstance(true));
        fragmentList.add(CollectReplyFragment.newInstance(true));
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        // With three pages and a limit of 3, no fragment is torn down as the tabs change.
        mViewPager.setOffscreenPageLimit(3);
        // Selecting the first tab on open also shows page 0.
        selectTab(tb1);
    }

    @OnClick({R.id.tb1, R.id.tb2, R.id.tb3})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tb1:
                selectTab(tb1);
                break;
            case R.id.tb2:
                selectTab(tb2);
                break;
            case R.id.tb3:
                selectTab(tb3);
                break;

            default:
                break;

        }
    }
}
