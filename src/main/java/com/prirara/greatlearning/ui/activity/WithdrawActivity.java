/*
 * Withdrawal screen with three pages in a ViewPager: apply (given the balance from the intent),
 * records and receiving. Three text views serve as the tab headers. selectTab and onPageSelected
 * keep the headers and the pager in step in both directions. dispatchTouchEvent hides the keyboard
 * when a touch goes down outside the focused EditText.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.mvp.contract.WithdrawContract;
import com.prirara.greatlearning.mvp.presenter.WithdrawPresenterImpl;
import com.prirara.greatlearning.ui.fragment.ReceivingFragment;
import com.prirara.greatlearning.ui.fragment.WithdrawApplyFragment;
import com.prirara.greatlearning.ui.fragment.WithdrawRecordsFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;

import java.util.ArrayList;

public class WithdrawActivity extends BaseMVPActivity<WithdrawPresenterImpl> implements WithdrawContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.tb3)
    public TextView tb3;
    /**
     * Index i holds the header for pager page i, matching the order of fragmentList.
     */
    public View[] tabViewArray;
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Taken from the "balance" intent extra, 0 when absent, and passed to the apply page.
     */
    public double balance=0;



    /**
     * 选中当前选择的Tab项目
     *
     * @param currentTab 当前选择的TabView
     */
    private void selectTab(View currentTab) {
        // Null until initView builds the array, so calls before that do nothing.
        if (tabViewArray == null)
            return;
        currentTab.setSelected(true);
        // Example: tapping tb2 deselects tb1 and tb3 and jumps to page 1 without animation.
        // onPageSelected then calls selectTab with tb2 again; the pager is already on page 1, so
        // that second call selects nothing new and the calls stop there.
        for (int i = 0; i < tabViewArray.length; i++) {
            if (tabViewArray[i] != currentTab) {
                tabViewArray[i].setSelected(false);
            } else {
                mViewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public WithdrawPresenterImpl createPresenter() {
        return new WithdrawPresenterImpl(this);
    }

    @Override
    public void onRetry() {

    }

    public static void startThis(Context context, double balance) {
        Intent intent = new Intent(context.getApplicationContext(), WithdrawActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    /**
     * Last EditText seen by isShouldHideInput; kept so its focus can be cleared after the keyboard
     * closes.
     */
    public EditText editText;

    /**
     * 点击输入框以外的区域时收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a down event is checked. Other events take the same route as the default Activity
        // dispatch: the window first, then onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev) && getSystemService(INPUT_METHOD_SERVICE) != null) {
                closeKeyBord();
                if (editText != null) {
                    editText.clearFocus();
                }
            }
            // The touch is still delivered after the keyboard closes, so the tapped view gets the
            // click.
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        balance = getIntent().getDoubleExtra("balance",0);
        tabViewArray = new View[]{tb1, tb2, tb3};
        mViewPager.addOnPageChangeListener(this);
        fragmentList.add(WithdrawApplyFragment.newInstance(balance));
        fragmentList.add(WithdrawRecordsFragment.newInstance());
        fragmentList.add(ReceivingFragment.newInstance());
        PagerAdapterHome pagerAdapter = new PagerAdapterHome(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 is above the 2 needed, so all three fragments stay created while switching
        // pages.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // Opens on the apply tab.
        selectTab(tb1);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle. Example: a box with left 40, top 300, width 200 and height 50 spans x
     * 40..240 and y 300..350. A touch at (100, 320) keeps the keyboard; a touch at (100, 400)
     * hides it. A touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            //得到输入框在窗口中上下左右的位置
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tb1, R.id.tb2, R.id.tb3})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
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



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe selects the header at the same index, because tabViewArray follows the page
        // order.
        selectTab(tabViewArray[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }




}
