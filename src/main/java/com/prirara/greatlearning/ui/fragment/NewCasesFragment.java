/*
 * Shows a paged list of shared case records, adding each page the presenter returns to mData,
 * which backs the adapter. A refresh or a search event resets paging to page 1. Load-more asks for
 * `current`, which vCaseList advances only while fewer rows than the reported total are held. Each
 * item click stores `currentPosition` before it calls the presenter or opens an activity. The like
 * and collect results, and the comment, collect and like bus events, then patch the row at that
 * stored index.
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
import com.prirara.greatlearning.mvp.contract.NewCasesContract;
import com.prirara.greatlearning.mvp.presenter.NewCasesPresenterImpl;
import com.prirara.greatlearning.ui.activity.CommentSendActivity;
import com.prirara.greatlearning.ui.activity.SharingCaseDetailActivity;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewCasesFragment extends BaseMVPFragment<NewCasesPresenterImpl> implements NewCasesContract.View, SharingCasesAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public SharingCasesAdapter mAdapter;

    /**
     * The adapter is built on this same list, so rows are changed in place and the adapter is
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    public List<RecordsBean> mData = new ArrayList<>();
    /**
     * Next page to request, starting at 1; onRefresh and the search event reset it to 1, and
     * vCaseList increments it.
     */
    public int current = 1;
    /**
     * Sent unchanged as the type argument of every list request; it stays 0 in this class.
     */
    public int type = 0;
    /**
     * Stays null until a search event sets it, and is passed as it is with every page request.
     */
    public String searchTxt;//搜索内容

    /**
     * 确定当前操作的位置
     */
    public int currentPosition;

    public static NewCasesFragment newInstance() {
        return new NewCasesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_cases;
    }

    @Override
    public NewCasesPresenterImpl createPresenter() {
        return new NewCasesPresenterImpl(this);
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        // Every case except the search case edits the row at currentPosition, so an item handler
        // must have set that index on this instance while mData still holds that row.
        switch (event.getEvent()) {
            case MsgEvent.EVENT_SHARING_NEW_SEARCH:
                // autoRefresh leads to onRefresh, which clears the rows again and requests page 1
                // with the new search text.
                searchTxt = (String) event.get("sharingSearch");
                mData.clear();
                mAdapter.notifyDataSetChanged();
                current = 1;
                refreshLayout.autoRefresh();
                break;
            case MsgEvent.EVENT_SHARING_NEW_COMMENTED:
                mData.get(currentPosition).setReply(mData.get(currentPosition).getReply() + 1);
                mAdapter.notifyItemChanged(currentPosition);
                break;
            case MsgEvent.EVENT_SHARING_NEW_COLLECT_CURRENT:
                // The event must carry isCollect as an Integer and collect as a String; a missing
                // isCollect fails when the cast result is unboxed.
                int isCollect = (int) event.get("isCollect");
                String collect = (String) event.get("collect");
                mData.get(currentPosition).setCollect(collect);
                mData.get(currentPosition).setIsCollect(isCollect);
                mAdapter.notifyItemChanged(currentPosition);
                break;
            case MsgEvent.EVENT_SHARING_NEW_LIKE_CURRENT:
                int isLike = (int) event.get("isLike");
                int like = (int) event.get("likenum");
                mData.get(currentPosition).setLikenum(like);
                mData.get(currentPosition).setIsLike(isLike);
                mAdapter.notifyItemChanged(currentPosition);
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();

        // The adapter must exist before the first request, since vCaseList notifies it.
        mAdapter = new SharingCasesAdapter(context, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The first page is requested directly here, not through autoRefresh.
        presenter.pCaseList(current, type, searchTxt);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRetry() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing first keeps stale rows off screen, and resetting current makes vCaseList take
        // its first-page branch.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pCaseList(current, type, searchTxt);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.pCaseList(current, type, searchTxt);
    }

    @Override
    public void vCaseList(CasesBean bean) {
        // A null or empty first page shows the empty state and closes the refresh with no more
        // pages to load.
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
        // Example: with a total of 25 and pages of 10, the first page leaves 10 < 25, so current
        // becomes 2; after the third page the size is 25, so load-more is turned off and current
        // stays 3.
        mData.addAll(bean.getRecords());
        if (mData.size() < bean.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void vCollectCase(String data) {
        ToastUtil.getInstance().showNormal(context, data);
        // Toggles the flag and moves the count by one, in the opposite direction of the old flag.
        // Example: isCollect 0 with collect "4" becomes 1 with "5". The count is kept as a numeric
        // string, so parseInt throws if it is not one.
        boolean isCollect = mData.get(currentPosition).getIsCollect() == 1;
        mData.get(currentPosition).setIsCollect(isCollect ? 0 : 1);
        String collection = String.valueOf(Integer.parseInt(mData.get(currentPosition).getCollect()) + 1);
        String cancelCollection = String.valueOf(Integer.parseInt(mData.get(currentPosition).getCollect()) - 1);
        mData.get(currentPosition).setCollect(isCollect ? cancelCollection : collection);
        mAdapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void vLikeCase(String data) {
        // Example: isLike 1 with likenum 7 becomes 0 with 6; isLike 0 with 7 becomes 1 with 8.
        boolean isLike = mData.get(currentPosition).getIsLike() == 1;
        mData.get(currentPosition).setIsLike(isLike ? 0 : 1);
        int like = mData.get(currentPosition).getLikenum() + 1;
        int cancelLike = mData.get(currentPosition).getLikenum() - 1;
        mData.get(currentPosition).setLikenum(isLike ? cancelLike : like);
        mAdapter.notifyItemChanged(currentPosition);
    }


    @Override
    public void onCollect(int position) {
        // The position is stored before the request so that vCollectCase later updates this row.
        this.currentPosition = position;
        presenter.pCollectCase(mData.get(position).getId());
    }

    @Override
    public void onPhrase(int position) {
        this.currentPosition = position;
        presenter.pLikeCase(mData.get(position).getId());
    }

    @Override
    public void onComment(RecordsBean item, int position) {
        // The reply count of this row is raised later in onMsgEvent, when a comment event arrives,
        // using this stored index.
        this.currentPosition = position;
        //评论
        CommentSendActivity.startThis(context, KeyWordsHelper.NEW_SHARE_COMMENT, item.getId(), "");
    }

    @Override
    public void onDetails(RecordsBean item, int position) {
        // Stored so that the collect and like events handled in onMsgEvent update this row.
        this.currentPosition = position;
        SharingCaseDetailActivity.startThis(context, KeyWordsHelper.NEW_SHARE_COMMENT, item.getId(), item.getOrdersId());
    }
}
