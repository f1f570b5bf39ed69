/*
 * Shows a paged, searchable list of courses and reports the one the user picks. initView loads
 * page 1 with an empty keyword. Searching, from the search button or the keyboard's search action,
 * and pull-to-refresh both clear the list and reload page 1, while load-more requests the next
 * page for the same keyword. Results come back in vQuickReplyCourse, which appends them and closes
 * the refresh or load state. The progress bar is shown before each request and hidden by either
 * vQuickReplyCourse or fQuickReplyCourse. Selecting a course posts EVENT_COURSE with that course.
 */
package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.CourseSelectAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.CourseBean;
import com.prirara.greatlearning.helper.Contract;
import com.prirara.greatlearning.mvp.contract.TListenContract;
import com.prirara.greatlearning.mvp.presenter.TListenPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TListenFragment extends BaseMVPFragment<TListenPresenterImpl> implements TListenContract.View,
        CourseSelectAdapter.OnCourseSelectListener,
        TextView.OnEditorActionListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search_tv)
    public TextView searchTv;
    @BindView(R.id.editTextMessage)
    public EditText editTextMessage;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * The keyword of the last submitted search, kept so refresh and load-more repeat the same
     * query.
     */
    public String keyWord = "";
    /**
     * Starts at 1 and is reset to 1 on every new search or refresh; vQuickReplyCourse uses it to
     * tell a first page from later ones.
     */
    public int currentPage = 1;
    public List<CourseBean> mData = new ArrayList<>();
    public CourseSelectAdapter mAdapter;

    @Override
    public TListenPresenterImpl createPresenter() {
        return new TListenPresenterImpl(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        editTextMessage.setOnEditorActionListener(this);
        mAdapter = new CourseSelectAdapter(context, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnCourseSelectListener(this);
        progressBarSet(true);
        presenter.pQuickReplyCourse(keyWord, currentPage);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tlisten;
    }

    public static TListenFragment newInstance() {
        return new TListenFragment();
    }

    @Override
    public void fQuickReplyCourse() {
        // Only hides the progress bar; the list and the page counter are left unchanged.
        progressBarSet(false);
    }

    /**
     * progressBar显示
     */
    private void progressBarSet(boolean isStart) {
        progressBar.setVisibility(isStart ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.search_tv})
    public void onClick(@NonNull View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        int resId = view.getId();
        if (resId == R.id.search_tv) {
            closeKeyBord(editTextMessage);
            progressBarSet(true);
            mData.clear();
            // The keyword is read at submit time, not while typing.
            keyWord = editTextMessage.getText().toString();
            currentPage = 1;
            presenter.pQuickReplyCourse(keyWord, currentPage);
        }
    }

    /**
     * 点击搜索任务
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action is handled; returning true consumes it, and any other action
        // returns false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeKeyBord(textView);
            progressBarSet(true);
            mData.clear();
            keyWord = editTextMessage.getText().toString();
            currentPage = 1;
            presenter.pQuickReplyCourse(keyWord, currentPage);
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        progressBarSet(true);
        // 加载更多
        currentPage = currentPage + 1;
        presenter.pQuickReplyCourse(keyWord, currentPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        progressBarSet(true);
        // 重新加载
        mData.clear();
        currentPage = 1;
        presenter.pQuickReplyCourse(keyWord, currentPage);
    }

    @Override
    public void onSelect(CourseBean courseBean) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_COURSE);
        msgEvent.put("courseBean",courseBean);
        RxBus.getInstance().post(msgEvent);
    }

    @Override
    public void vQuickReplyCourse(List<CourseBean> value) {
        progressBarSet(false);
        // An empty first page shows the empty state instead of the list; empty later pages fall
        // through and just add nothing.
        if (currentPage==1&&(value==null||value.isEmpty())) {
            // 第一页没有数据则展示空白页
            showEmpty();
            return;
        }
        mData.addAll(value);
        mAdapter.notifyDataSetChanged();
        // More pages are allowed only when this page is full: a page of exactly Contract.PAGE_SIZE
        // items leaves load-more on, and any shorter page marks the end.
        finishRefreshLoad(true,value.size()==Contract.PAGE_SIZE);
        showContent();
    }
}
