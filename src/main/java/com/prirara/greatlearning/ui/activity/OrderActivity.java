/*
 * Order overview screen with three parts: totals loaded once through
 * presenter.pCounselorOrderIndex, statistics for the month held in currentDate, and a ViewPager of
 * unfinished and finished order fragments kept in step with the tb1 and tb2 tabs. The month
 * changes through the left and right arrows or a year-month picker. Each change updates
 * currentDate, dateTv and the enabled state of rightTriangleTv, then calls requestStates. Results
 * arrive in vOrderStats, or in fOrderStats on failure, and both hide the progress bar that
 * requestStates shows. initView must fill tabViewArray before selectTab or the page listener can
 * act.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.OrderIndexBean;
import com.prirara.greatlearning.mvp.contract.OrderContract;
import com.prirara.greatlearning.mvp.presenter.OrderPresenterImpl;
import com.prirara.greatlearning.ui.fragment.FinishedOrderFragment;
import com.prirara.greatlearning.ui.fragment.UnfinishedOrderFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @describe : 订单分页
 */
public class OrderActivity extends BaseMVPActivity<OrderPresenterImpl> implements OrderContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.access_total_tv)
    public TextView accessTotalTv;
    @BindView(R.id.finished_total_tv)
    public TextView finishedTotalTv;
    @BindView(R.id.unfinished_total_tv)
    public TextView unfinishedTotalTv;
    @BindView(R.id.left_triangle_tv)
    public TextView leftTriangleTv;
    @BindView(R.id.right_triangle_tv)
    public TextView rightTriangleTv;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.access_count_tv)
    public TextView accessCountTv;
    @BindView(R.id.access_count_percent_tv)
    public TextView accessCountPercentTv;
    @BindView(R.id.finished_count_tv)
    public TextView finishedCountTv;
    @BindView(R.id.finished_count_percent_tv)
    public TextView finishedCountPercentTv;
    @BindView(R.id.income_tv)
    public TextView incomeTv;
    @BindView(R.id.income_percent_tv)
    public TextView incomePercentTv;
    @BindView(R.id.withdrawal_tv)
    public TextView withdrawalTv;
    @BindView(R.id.withdrawal_percent_tv)
    public TextView withdrawalPercentTv;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * List order fixes the page indices: page 0 holds unfinished orders and page 1 finished ones,
     * matching tb1 and tb2 in tabViewArray.
     */
    public ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * 当前选中的日期
     */
    public long currentDate = System.currentTimeMillis();

    /**
     * Starts the screen through the caller's context with an Intent built on the application
     * context; no extras are passed.
     */
    public static void startThis(Context context) {
        context.startActivity(new Intent(context.getApplicationContext(), OrderActivity.class));
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * Index i is the tab for ViewPager page i; the array is null until initView, and selectTab
     * does nothing while it is null.
     */
    public View[] tabViewArray;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        subscribeMsgEvents();
        tabViewArray = new View[]{tb1, tb2};
        fragmentList.add(UnfinishedOrderFragment.newInstance());
        fragmentList.add(FinishedOrderFragment.newInstance());
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        // A limit of 2 keeps both pages alive, so switching tabs rebuilds neither fragment.
        mViewPager.setOffscreenPageLimit(2);
        // Swipes reach onPageSelected, which moves the tab highlight to match.
        mViewPager.addOnPageChangeListener(this);
        selectTab(tb1);
        //初始化日期
        dateTv.setText(TimeUtils.long2String(currentDate, "yyyy年MM月"));
        //不能选择下个月
        rightTriangleTv.setEnabled(false);

        //获取顶部统计信息
        presenter.pCounselorOrderIndex();
        //request 获取本月数据
        requestStates();
    }

    @OnClick({R.id.tb1, R.id.tb2, R.id.record_left_rl, R.id.record_right_rl, R.id.date_tv})
    public void onClick(View view) {
        // Returns early whenever AntiShake.check returns true for this view id, before any tab,
        // month or picker action runs.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tb1:
                selectTab(tb1);
                break;
            case R.id.tb2:
                selectTab(tb2);
                break;
            case R.id.date_tv:
                initTimePicker();
                break;
            case R.id.record_left_rl:
                currentDate = TimeUtils.getLeftMoth(currentDate);
                dateTv.setText(TimeUtils.long2String(currentDate, "yyyy年MM月"));
                // Going back a month is always allowed, so the right arrow is re-enabled whatever
                // its state.
                rightTriangleTv.setEnabled(true);
                requestStates();

                break;
            case R.id.record_right_rl:
                // A disabled right arrow means the next month cannot be reached, so the click does
                // nothing.
                if (rightTriangleTv.isEnabled()) {

                    // getRightMonth is applied twice to look one step beyond the month being moved
                    // to. If that lies in the future, no further step will be possible, so the
                    // arrow is disabled now. For example, with currentDate in March and today in
                    // April, the check looks at May, finds it later than now, and disables the
                    // arrow as the view moves to April.
                    long nextMonthLastTime = TimeUtils.getRightMonth(TimeUtils.getRightMonth(currentDate));

                    if (nextMonthLastTime > System.currentTimeMillis()) {
                        rightTriangleTv.setEnabled(false);
                    }
                    currentDate = TimeUtils.getRightMonth(currentDate);
                    dateTv.setText(TimeUtils.long2String(currentDate, "yyyy年MM月"));
                    requestStates();
                }
                break;
        }
    }

    /**
     * Opens a year-month picker limited to the span from the start of 1900 through today and
     * preselected at currentDate. A choice updates currentDate, dateTv and the right arrow, then
     * requests that month's statistics.
     */
    private void initTimePicker() {
        long currentTime = System.currentTimeMillis();
        Date startTime = new Date(currentTime);
        // Each pattern ends in a space, which Double.parseDouble tolerates because it trims
        // surrounding whitespace; the values are then cast to int.
        double yearDouble = Double.parseDouble(new SimpleDateFormat("yyyy ").format(startTime));
        double mothDouble = Double.parseDouble(new SimpleDateFormat("MM ").format(startTime));
        double dayDouble = Double.parseDouble(new SimpleDateFormat("dd ").format(startTime));
        int year = (int) yearDouble;
        int moth = (int) mothDouble;
        int day = (int) dayDouble;


        Date date = new Date(currentDate);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        //设置日历的可选范围 startDate 起点年月日 endDate终点年月日
        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.set(1900, 0, 1);
        Calendar endDateCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so the parsed month is lowered by one: April parses as 4
        // and is set as 3.
        endDateCalendar.set(year, moth - 1, day);
        // Only the year and month wheels are shown, and the range set below keeps choices from
        // running past today.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.long2String(date.getTime(), "yyyy年MM月");
                currentDate = date.getTime();
                dateTv.setText(time);

                // The right arrow stays enabled only if getRightMonth of the chosen time is not
                // after now, so picking the current month disables it.
                boolean curMonth = TimeUtils.getRightMonth(currentDate) <= System.currentTimeMillis();
                rightTriangleTv.setEnabled(curMonth);
                requestStates();
            }
        })
                .setTitleText("选择订单月份")
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.color_333333))
                .setTitleSize(16)
                .setDividerColor(0)//设置分割线的颜色
                .setTextColorCenter(0xff000000)//设置选中项的颜色
                .setContentTextSize(18)//滚轮文字大小
                .setDate(selectedDate)
                .setRangDate(startDateCalendar, endDateCalendar)//起始终止年月日设定
                .setBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_main))
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build()
                .show();
    }

    /**
     * Asks the presenter for statistics of the month in currentDate, formatted as year-dash-month,
     * and shows the progress bar until vOrderStats or fOrderStats hides it.
     */
    private void requestStates(){
        //获取日历右半部分数据
        String month = TimeUtils.long2String(currentDate, "yyyy-MM");
        presenter.pOrderStats(month);
        //弹出菊花 loading
        progressBar.setVisibility(View.VISIBLE);
    }
    /**
     * Marks the given tab selected, clears the others and jumps the pager to the tab's index
     * without animation. When this is called from onPageSelected, the pager is already on that
     * page, and ViewPager does not report a page it already shows as selected again, so the two
     * calls do not loop.
     */
    private void selectTab(View view) {
        if (tabViewArray != null) {
            view.setSelected(true);
            for (int i = 0; i < tabViewArray.length; i++) {
                if (tabViewArray[i] == view) {
                    mViewPager.setCurrentItem(i, false);
                } else {
                    tabViewArray[i].setSelected(false);
                }
            }
        }
    }

    @Override
    public OrderPresenterImpl createPresenter() {
        return new OrderPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab highlight in step with swipes; page i maps to tabViewArray[i].
        selectTab(tabViewArray[i]);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    //***********************MVP******************************************

    @Override
    public void vCounselorOrderIndex(OrderIndexBean bean) {
        //顶部统计
        accessTotalTv.setText(String.valueOf(bean.getTotal()));
        // These are the overall totals from the index call made once in initView; getNucompleted
        // supplies the unfinished count.
        finishedTotalTv.setText(String.valueOf(bean.getCompleted()));
        unfinishedTotalTv.setText(String.valueOf(bean.getNucompleted()));
    }

    @Override
    public void vOrderStats(OrderIndexBean bean) {
        //更新右半部分日历 根据日期;
        progressBar.setVisibility(View.GONE);
        //访问订单数
        accessCountTv.setText(String.valueOf(bean.getTotal()));
        accessCountPercentTv.setText(bean.getTotalPercent());
        // Percentage text containing '-' disables the view and any other text enables it, so
        // '-5.00%' is disabled and '12.50%' enabled.
        accessCountPercentTv.setEnabled(!bean.getTotalPercent().contains("-"));
        // Only the exact text '0.00%' hides the view; another zero form such as '0%' stays
        // visible.
        accessCountPercentTv.setVisibility(bean.getTotalPercent().equals("0.00%") ? View.GONE : View.VISIBLE);
        //完结订单数
        finishedCountTv.setText(String.valueOf(bean.getCompleted()));
        finishedCountPercentTv.setText(bean.getCompletedPercent());
        finishedCountPercentTv.setEnabled(!bean.getCompletedPercent().contains("-"));
        finishedCountPercentTv.setVisibility(bean.getCompletedPercent().equals("0.00%") ? View.GONE : View.VISIBLE);
        //累计收益
        incomeTv.setText(bean.getAmount());
        //提现金额
        withdrawalTv.setText(bean.getWithdrawAmount());
    }

    @Override
    public void fOrderStats(String message) {

        // On failure only the progress bar is hidden; figures from the previous request stay on
        // screen.
        progressBar.setVisibility(View.GONE);

    }


}
