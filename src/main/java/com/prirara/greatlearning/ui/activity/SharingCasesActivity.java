/*
 * Hosts two case-list fragments, new and hot, in a ViewPager with two tab text views and one
 * search box. Tab clicks and page swipes both go through selectTab, which marks the chosen tab,
 * deselects the other and keeps the pager in step; currentTv records the choice. A search, from
 * the keyboard action or the search button, posts the typed keyword on RxBus under the key
 * sharingSearch, with an event id chosen by the selected tab.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.activity.BaseCenterActivity;
import com.prirara.greatlearning.ui.fragment.HotCasesFragment;
import com.prirara.greatlearning.ui.fragment.NewCasesFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;

import java.util.ArrayList;

/**
 * 分享案例
 */
public class SharingCasesActivity extends BaseCenterActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.search_edt)
    public EditText searchEdt;
    @BindView(R.id.search_tv)
    public TextView searchTv;
    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * The tab currently selected. Searches post EVENT_SHARING_NEW_SEARCH when this is tb1 and
     * EVENT_SHARING_HOT_SEARCH otherwise.
     */
    public View currentTv;

    /**
     * Tabs in pager order: index 0 is tb1 and page 0, index 1 is tb2 and page 1, which must match
     * the order of fragmentList.
     */
    public TextView[] tabViewArray;

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), SharingCasesActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharing_cases;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupBaseViews();

        // Filled before selectTab is first called, since selectTab does nothing while the array is
        // null.
        tabViewArray = new TextView[]{tb1, tb2};
        mViewPager.addOnPageChangeListener(this);
        fragmentList.add(NewCasesFragment.newInstance());
        fragmentList.add(HotCasesFragment.newInstance());
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        // A limit of 2 keeps both fragments alive when they are off screen.
        mViewPager.setOffscreenPageLimit(2);

        //设置默认显示的界面
        selectTab(tb1);
        currentTv = tb1;
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyBord();
                    // An empty box posts an empty keyword.
                    String keyword = String.valueOf(searchEdt.getText());
                    MsgEvent msgEvent = new MsgEvent(currentTv == tb1 ? MsgEvent.EVENT_SHARING_NEW_SEARCH : MsgEvent.EVENT_SHARING_HOT_SEARCH);
                    msgEvent.put("sharingSearch", keyword);
                    RxBus.getInstance().post(msgEvent);
                    return true;
                }
                return false;
            }
        });


    }

    @OnClick({R.id.search_tv, R.id.tb1, R.id.tb2})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.search_tv:
                String keyword = String.valueOf(searchEdt.getText());
                MsgEvent msgEvent = new MsgEvent(currentTv == tb1 ? MsgEvent.EVENT_SHARING_NEW_SEARCH : MsgEvent.EVENT_SHARING_HOT_SEARCH);
                msgEvent.put("sharingSearch", keyword);
                RxBus.getInstance().post(msgEvent);
                closeKeyBord();

                break;

            case R.id.tb1:
                selectTab(tb1);
                break;

            case R.id.tb2:
                selectTab(tb2);
                break;


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 切换TAB 的操作
     */
    private void selectTab(View tabText) {
        // The loop finds the chosen tab's index and moves the pager there without animation.
        // setCurrentItem to another page fires onPageSelected, which calls selectTab again with
        // the same tab; the pager is then already on that page, so the recursion stops.
        if (tabViewArray != null) {
            currentTv = tabText;
            tabText.setSelected(true);
            for (int i = 0; i < tabViewArray.length; i++) {
                if (tabViewArray[i] != tabText) {
                    tabViewArray[i].setSelected(false);
                } else {
                    mViewPager.setCurrentItem(i, false);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight and currentTv in step when the user swipes.
        selectTab(tabViewArray[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
