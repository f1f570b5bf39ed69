/*
 * Shows a paged, searchable list of shared cases and lets the user like, collect, comment on or
 * open each one. Item callbacks from SharingCasesAdapter record the tapped row in currentPosition
 * before starting a presenter call or another activity. The later presenter reply or MsgEvent then
 * updates that same row in mData and redraws it. Pages are requested with current, type and
 * searchTxt: refresh and a new search clear the list and reset current to 1, and vCaseList appends
 * each page and advances current while rows remain. currentPosition holds only the latest tap, so
 * a reply always updates whichever row was tapped last.
 */
package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.SharingCasesAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.HotCasesContract;
import com.prirara.greatlearning.mvp.presenter.HotCasesPresenterImpl;
import com.prirara.greatlearning.ui.activity.CommentSendActivity;
import com.prirara.greatlearning.ui.activity.SharingCaseDetailActivity;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HotCasesFragment extends BaseMVPFragment<HotCasesPresenterImpl> implements HotCasesContract.View, SharingCasesAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public SharingCasesAdapter mAdapter;
    /**
     * The adapter is built over this same list instance, so every change here must be followed by
     * a notify call on mAdapter.
     */
    public List<RecordsBean> mData = new ArrayList<>();
    public String searchTxt;
    /**
     * Row index of the last item acted on; read by the like and collect replies and by the
     * comment, like and collect events.
     */
    public int currentPosition;
    /**
     * 1-based number of the next page to request; a value of 1 makes vCaseList treat the reply as
     * the first page.
     */
    public int current = 1;
    public int type = 1;

    public static HotCasesFragment newInstance() {
        return new HotCasesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_cases;
    }

    @Override
    public HotCasesPresenterImpl createPresenter() {
        return new HotCasesPresenterImpl(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        mAdapter = new SharingCasesAdapter(context, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        presenter.pCaseList(current, type, searchTxt);
    }

    @Override
    public void onRetry() {
        // A retry reloads the list from page 1 through onRefresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            // A new search clears the rows and resets paging to page 1; searchTxt is then sent
            // with every page request until the next search event.
            case MsgEvent.EVENT_SHARING_HOT_SEARCH:
                searchTxt = (String) event.get("sharingSearch");
                mData.clear();
                mAdapter.notifyDataSetChanged();
                current = 1;
                refreshLayout.autoRefresh();
                break;
            case MsgEvent.EVENT_SHARING_HOT_COMMENTED:
                // A finished comment adds one to the reply count of the row in currentPosition,
                // for example 4 becomes 5.
                mData.get(currentPosition).setReply(mData.get(currentPosition).getReply() + 1);
                mAdapter.notifyItemChanged(currentPosition);
                break;
            case MsgEvent.EVENT_SHARING_HOT_LIKE_CURRENT:
                // Like and collect states from these events are copied as given rather than
                // toggled, so the row matches the values the event carries.
                int isLike = (int) event.get("isLike");
                int likeNum = (int) event.get("likenum");
                mData.get(currentPosition).setLikenum(likeNum);
                mData.get(currentPosition).setIsLike(isLike);
                mAdapter.notifyItemChanged(currentPosition);
                break;
            case MsgEvent.EVENT_SHARING_HOT_COLLECT_CURRENT:
                int isCollect = (int) event.get("isCollect");
                String collect = (String) event.get("collect");
                mData.get(currentPosition).setCollect(collect);
                mData.get(currentPosition).setIsCollect(isCollect);
                mAdapter.notifyItemChanged(currentPosition);
                break;
        }
    }

    @Override
    public void onCollect(int position) {
        currentPosition = position;
        presenter.pCollectCase(mData.get(position).getId());
    }

    @Override
    public void onComment(RecordsBean bean, int position) {
        currentPosition = position;
        CommentSendActivity.startThis(context, KeyWordsHelper.HOT_SHARE_COMMENT, bean.getId(), "");
    }

    @Override
    public void onDetails(RecordsBean bean, int position) {
        currentPosition = position;
        SharingCaseDetailActivity.startThis(context, KeyWordsHelper.HOT_SHARE_COMMENT, bean.getId(), bean.getOrdersId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page held in current, which vCaseList has already advanced past the last
        // loaded page.
        super.onLoadMore(refreshLayout);
        presenter.pCaseList(current, type, searchTxt);
    }

    @Override
    public void onPhrase(int position) {
        currentPosition = position;
        presenter.pLikeCase(mData.get(position).getId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing mData and resetting current before the request makes vCaseList handle the reply
        // as a first page.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pCaseList(current, type, searchTxt);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void vCollectCase(String string) {
        ToastUtil.getInstance().showNormal(context, string);
        int position = currentPosition;
        boolean collect = mData.get(position).getIsCollect() == 1;
        mData.get(position).setIsCollect(!collect ? 1 : 0);
        String sCollect = String.valueOf(Integer.parseInt(mData.get(position).getCollect()) + 1);
        String sCollect2 = String.valueOf(Integer.parseInt(mData.get(position).getCollect()) - 1);
        mData.get(position).setCollect(!collect ? sCollect : sCollect2);
        mAdapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void vLikeCase(String string) {
        int position = currentPosition;
        boolean like = mData.get(position).getIsLike() == 1;
        mData.get(position).setIsLike(!like ? 1 : 0);
        int likenum = mData.get(position).getLikenum() + 1;
        int likenum2 = mData.get(position).getLikenum() - 1;
        mData.get(position).setLikenum(!like ? likenum : likenum2);
        mAdapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void vCaseList(CasesBean bean) {
        if (current == 1) {
            if (bean == null) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            if (bean.getRecords().size() == 0) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            showContent();
        } else if (bean == null) {
            // A later page with no result ends this load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }
        mData.addAll(bean.getRecords());
        if (mData.size() < bean.getTotal()) {
            current += 1;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
