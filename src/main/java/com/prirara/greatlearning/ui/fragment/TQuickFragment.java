/*
 * Holds three reply lists in a ViewPager: quick replies, recent replies and collected replies.
 * Three tab labels are kept in step with the pages. A tab click calls selectTab, which marks the
 * tab, clears the others and jumps the pager without animation. A swipe arrives in onPageSelected,
 * which maps the page index back to its tab. The edit row opens EditReplyActivity in EDIT mode.
 */
package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.fragment.BaseFragment;
import com.prirara.greatlearning.ui.activity.EditReplyActivity;
import com.prirara.greatlearning.util.clickCheck.AntiShake;

import java.util.ArrayList;

public class TQuickFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.tb3)
    public TextView tb3;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab order must match the order of fragmentList, because index i is used both for
     * tabViewArray and for the pager page.
     */
    public View[] tabViewArray;  //tab数组

    @OnClick({R.id.tb1, R.id.tb2, R.id.tb3, R.id.edit_rl})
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
            case R.id.edit_rl:
                EditReplyActivity.startThis(context,EditReplyActivity.EDIT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index chooses the tab directly, so page 1 selects tb2.
        selectTab(tabViewArray[i]);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Filled before the first selectTab call, which returns early while the array is null.
        tabViewArray = new View[]{tb1,tb2,tb3};
        mViewPager.addOnPageChangeListener(this);
        // Each page is created with isQuick false, so for example the recent page keeps its
        // item-click handler.
        fragmentList.add(QuickReplyFragment.newInstance(false));
        fragmentList.add(RecentReplyFragment.newInstance(false));
        fragmentList.add(CollectReplyFragment.newInstance(false));
        mViewPager.setAdapter(new PagerAdapterHome(getChildFragmentManager(), fragmentList));
        // With three pages, a limit of 3 keeps every page's fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        selectTab(tb1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tquick;
    }

    public static TQuickFragment newInstance() {
        return new TQuickFragment();
    }

    /**
     * 选中的tab
     */
    private void selectTab(View tab) {
        if (tabViewArray == null) return;
        tab.setSelected(true);
        // Each tab other than the chosen one is deselected, and the chosen tab's index becomes the
        // pager's current item.
        for (int i = 0; i < tabViewArray.length; i++) {
            if (tabViewArray[i] != tab) {
                tabViewArray[i].setSelected(false);
            } else {
                mViewPager.setCurrentItem(i, false);
            }
        }
    }
}
