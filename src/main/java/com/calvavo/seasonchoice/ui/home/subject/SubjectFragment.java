/*
 * Shows a paged list of subjects with pull-to-refresh and load-more. SubjectP fetches ten records
 * per page and calls setData, which appends when index is above zero and otherwise replaces the
 * list. Refresh resets index to 0, and load-more advances it only while records remain beyond the
 * loaded pages. Tapping a row opens SubjectDetailActivity with that article's ACID.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectRes;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends BaseFragment<SubjectP> implements SubjectContract.V {
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    List<SubjectRes.ArticleListBean> subjectData = new ArrayList<>();
    CommonRecyclerAdapter<SubjectRes.ArticleListBean> adapter;

    @BindView(R.id.subject_refresh)
    TwinklingRefreshLayout subjectRefresh;
    /**
     * count is the record total from the latest response; index is the zero-based page most
     * recently requested.
     */
    int count = 0, index = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initViews(View view) {
        subjectRefresh.setHeaderView(new SinaRefreshView(getContext()));
        subjectRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With ten records per page, count 25 and index 1 give 25 > 20, so page 2 is
                // requested. With count 20 the check 20 > 20 fails, and the end-of-list toast
                // shows instead.
                if (count > (index + 1) * 10) {
                    index++;
                    mP.getSubjectData(index);
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    // No request is sent on this branch, so setData will not stop the footer; it
                    // is stopped here.
                    subjectRefresh.finishLoadmore();
                }
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting index to 0 makes setData replace the list instead of appending to it.
                index = 0;
                mP.getSubjectData(index);
            }
        });
        rvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonRecyclerAdapter<SubjectRes.ArticleListBean>(getContext(), R.layout.item_subject, subjectData) {
            @Override
            protected void convert(ViewHolder holder, SubjectRes.ArticleListBean articleListBean, int position) {
                holder.setImageURI(R.id.iv_subject, articleListBean.getCCover());
                holder.setText(R.id.subject_title, articleListBean.getCTitle());
                holder.setText(R.id.subject_desc, articleListBean.getCDescription());
            }
        };
        adapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
            Intent intent = new Intent(getContext(), SubjectDetailActivity.class);
            intent.putExtra("ACID", subjectData.get(position).getACID());
            startActivity(intent);
        });
        rvSubject.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mP.getSubjectData(index);
    }

    @Override
    public void setP() {
        mP = new SubjectP(this);
    }

    @Override
    public void setData(SubjectRes subjectRes) {
        // count is updated on every response, so the next load-more check uses the latest total.
        count = subjectRes.getRecordCount();
        // A load-more page is appended and the footer stopped, while page 0 replaces the whole
        // list and stops the header.
        if (index > 0) {
            subjectData.addAll(subjectRes.getArticleList());
            adapter.notifyDataSetChanged();
            subjectRefresh.finishLoadmore();
        } else {
            subjectData.clear();
            subjectData.addAll(subjectRes.getArticleList());
            adapter.notifyDataSetChanged();
            subjectRefresh.finishRefreshing();
        }
    }
}
