/*
 * Shows the message list page by page, with pull-to-refresh and load-more. initData asks
 * MessageCenterPresenter for page mPage of mPageNumber items, and the presenter answers through
 * onSuccess or basicFailure. refreshSatus tells the answers apart: 1 rebuilds the list and adapter
 * from the first page, and 2 appends a further page to the existing adapter. mPage and
 * refreshSatus are shared between the swipe listener, the load-more listener and these callbacks.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenvifen.httpclient.network.model.MessageCenterResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.MessageCenterListener;
import com.lib.jiabao_w.presenter.MessageCenterPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.MessageCenterAdapter;
import com.lib.jiabao_w.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends MutualBaseActivity implements MessageCenterListener {
    @BindView(R.id.recyclerview_message)
    RecyclerView recyclerviewMessage;
    @BindView(R.id.tb_title_bar)
    TitleBar titleBar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.empty_view_iv)
    ImageView emptyViewIv;
    @BindView(R.id.empty_view_msg)
    TextView emptyViewMsg;
    @BindView(R.id.empty_view_normal)
    LinearLayout emptyViewNormal;

    private MessageCenterAdapter mAdapter;
    private MessageCenterPresenter messageCenterPresenter;
    /**
     * This is the backing list handed to the adapter, so appending here and calling
     * notifyDataSetChanged shows a new page. refreshSatus is set to 1 by the swipe listener and to
     * 2 only by the load-more listener.
     */
    private List<MessageCenterResponse.DataBean.ListBean> mMessageList = new ArrayList<>();
    //刷新状态（上啦，下拉）
    private int refreshSatus = 1;
    // 当前页数
    private int mPage = 1;
    //一页多少条数据
    private int mPageNumber = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_center);
        // Views must be bound before initData, which writes to emptyViewMsg.
        ButterKnife.bind(this);
        initData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from the first page and switches back to replace
                // mode.
                refreshSatus = 1;
                mPage = 1;
                initData();
            }
        });
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // initData depends on this presenter, so initVariables has to run before any fetch.
        messageCenterPresenter = new MessageCenterPresenter(this, Injection.provideUserRepository(this));
    }

    private void initData() {
        emptyViewMsg.setText("你还没有收到消息喔");
        messageCenterPresenter.messageList(mPage, mPageNumber);
    }

    private void setAdapter(MessageCenterResponse t) {
        switch (refreshSatus) {
            case 1:
                // An empty first page leaves the old list and adapter as they were; onSuccess
                // shows the empty view instead.
                if (t.getData().getList().size() > 0) {
                    mMessageList.clear();
                    mMessageList.addAll(t.getData().getList());
                    mAdapter = new MessageCenterAdapter(R.layout.itemview_message_center, mMessageList);
                    recyclerviewMessage.setLayoutManager(new LinearLayoutManager(this));
                    recyclerviewMessage.setAdapter(mAdapter);
                    // With totalPage 3, load-more stays on after pages 1 and 2. When page 3
                    // arrives, mPage equals 3 and load-more is turned off.
                    if (mPage < t.getTotalPage()) {
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.setOnLoadMoreListener(() -> {
                            refreshSatus = 2;
                            mPage++;
                            initData();
                        });
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }

                }
                break;
            case 2:
                // Case 2 only happens after case 1 has built mAdapter, since only its load-more
                // listener sets refreshSatus to 2.
                mAdapter.loadMoreComplete();
                mMessageList.addAll(t.getData().getList());
                mAdapter.notifyDataSetChanged();
                if (mPage < t.getTotalPage()) {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.setOnLoadMoreListener(() -> {
                        refreshSatus = 2;
                        mPage++;
                        initData();
                    });
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
                break;
        }
    }


    @Override
    public void onSuccess(MessageCenterResponse response) {
        // An empty or missing page hides the list only in refresh mode; during load-more the list
        // already on screen stays visible.
        if (response.getData() != null && response.getData().getList().size() != 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        } else if (refreshSatus == 1) {
            refreshLayout.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshing(false);
        // A response with null data changes only visibility and the refresh spinner.
        if (response.getData() != null) {
            setAdapter(response);
        }
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
        refreshLayout.setRefreshing(false);
        if (refreshSatus == 2 && mAdapter != null) {
            mAdapter.loadMoreComplete();
            // Rolls back the increment made by the load-more listener, so the next load-more asks
            // for the same page again. For example, if page 3 fails, mPage returns to 2 and the
            // retry requests 3.
            mPage--;
        }
    }
}
