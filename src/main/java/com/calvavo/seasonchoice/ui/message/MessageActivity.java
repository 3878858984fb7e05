/*
 * Shows the user's messages in a pull-to-refresh list, loaded twenty at a time through
 * MessageCenterP. A pull down reloads page zero and replaces the list, while a pull up requests
 * the next page and appends it. The page index is shared state. It is set before each request, and
 * setData reads it to choose between replacing and appending. After a failed load-more, loadFailed
 * rolls it back.
 */
package com.calvavo.seasonchoice.ui.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.message.bean.MessageRes;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessageCenterP> implements MessageCenterContract.V {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.title_info)
    TextView titleInfo;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinkRefresh;

    CommonRecyclerAdapter<MessageRes.NotifyListBean> adapter;
    List<MessageRes.NotifyListBean> notifyList = new ArrayList<>();

    /**
     * Zero-based page most recently requested; setData and loadFailed branch on whether it is
     * above zero.
     */
    int index = 0;
    /**
     * Total record count reported by the last response, used to tell whether another page exists.
     */
    int count = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        twinkRefresh.setHeaderView(new SinaRefreshView(getContext()));
        twinkRefresh.setEnableLoadmore(true);
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // More pages exist while the total exceeds the records covered so far. For
                // example, with count 45, index 0 and then index 1 advance (45 > 20, 45 > 40), but
                // index 2 stops (45 > 60 fails) and only shows a toast.
                if (count > (index + 1) * 20) {
                    index++;
                    mP.getMessageData(index);
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    // No request is made on this branch, so the load-more spinner has to be closed
                    // here.
                    twinkRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before the request so that setData takes the replace branch when page zero
                // arrives.
                index = 0;
                mP.getMessageData(index);
            }
        });

        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<MessageRes.NotifyListBean>(this, R.layout.item_message, notifyList) {
            @Override
            protected void convert(ViewHolder holder, MessageRes.NotifyListBean notifyListBean, int position) {
                holder.setText(R.id.tv_msg, notifyListBean.getCMessage());
            }
        };
        rvMessage.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mP.getMessageData(index);
    }

    @Override
    public void setData(MessageRes messageRes) {
        // Updated on every response so paging follows the latest total.
        count = messageRes.getRecordCount();

        if (index > 0) {
            if (messageRes.getNotifyList() != null) {
                notifyList.addAll(messageRes.getNotifyList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishLoadmore();
        } else {
            // Page zero replaces the old content, so a refresh drops messages added by earlier
            // load-mores.
            notifyList.clear();
            if (messageRes.getNotifyList() != null) {
                notifyList.addAll(messageRes.getNotifyList());
            }
            adapter.notifyDataSetChanged();
            twinkRefresh.finishRefreshing();
        }
    }

    @Override
    public void loadFailed() {
        // A failed load-more takes its page back, so the next pull asks for it again.
        if (index > 0) {
            index--;
            twinkRefresh.finishLoadmore();
        } else {
            twinkRefresh.finishRefreshing();
        }
    }

    @Override
    public void setP() {
        mP = new MessageCenterP(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
