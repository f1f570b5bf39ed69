/*
 * Shows a pager of guide pages whose content comes from the presenter, or goes straight to
 * MainActivity instead. initView asks the presenter for the guide data, which answers through
 * vChannel with a GuideBean (one GuideFragment per path entry) or through fChannel, which opens
 * MainActivity. The back key steps back one page at a time. On the first page it needs two presses
 * within 2000 ms to leave, with mExitTime holding the time of the previous press between calls to
 * exit().
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.GuideBean;
import com.prirara.greatlearning.mvp.contract.GuideContract;
import com.prirara.greatlearning.mvp.presenter.GuidePresenterImpl;
import com.prirara.greatlearning.ui.fragment.GuideFragment;
import com.prirara.lib_commom.util.ActivityManager;
import com.prirara.lib_commom.util.ToastUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseMVPActivity<GuidePresenterImpl>
        implements GuideContract.View, ViewPager.OnPageChangeListener {

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * Fragments handed to the pager adapter; vChannel clears and refills this list on each call,
     * so it holds only the latest guide entries.
     */
    public ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint, because the current time minus 0 is far above 2000.
     */
    public long mExitTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public GuidePresenterImpl createPresenter() {
        return new GuidePresenterImpl(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }


    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), GuideActivity.class);
        context.startActivity(intent);

    }


    @Override
    public void onRetry() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Result arrives later in vChannel or fChannel.
        presenter.pChannel();


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Jumps to the selected page without the scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Example: mExitTime is 10000 and back is pressed at 11500; 1500 is not above 2000, so every
     * activity is closed through ActivityManager. A press at 12500 instead (2500 > 2000) shows the
     * hint again and restarts the window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, "再次返回后退出");
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().exit();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled (repeat count 0), so holding back does not
        // walk through several pages; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            int currItem = mViewPager.getCurrentItem();
            // From page 2 back goes to page 1; only on page 0 does it fall through to the
            // two-press exit.
            if (currItem > 0) {
                mViewPager.setCurrentItem(currItem - 1);
            } else {
                exit();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void fChannel() {
        MainActivity.startThis(this);

    }

    @Override
    public void vChannel(GuideBean guideBean) {
        // Cleared first so that a repeated callback replaces the pages instead of appending
        // duplicates.
        fragmentList.clear();

        if (guideBean == null) {
            MainActivity.startThis(this);
        } else {
            for (int i = 0; i < guideBean.getPath().size(); i++) {
                // Only the final index gets true; for three paths the flags are false, false,
                // true.
                fragmentList.add(GuideFragment.newInstance(guideBean.getPath().get(i).getUrl(), (i == guideBean.getPath().size() - 1)));
            }

            mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
            mViewPager.addOnPageChangeListener(this);
        }
    }
}
