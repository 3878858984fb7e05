/*
 * Shows one subject. It reads the ACID extra from the launching intent and asks SubjectDetailP for
 * the detail, then loads the returned link into a WebView and lists the attached goods in a
 * two-column grid. The scroll content stays hidden behind the loading layout until the page
 * reports full progress, or is shown at once when there is no link. Tapping a goods cell opens
 * GoodsActivity with that item's cCode.
 */
package com.calvavo.seasonchoice.ui.home.subject;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailActivity extends BaseActivity<SubjectDetailP> implements SubjectDetailContract.V {

    @BindView(R.id.ll_load)
    LinearLayout llLoad;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.scroll_content)
    NestedScrollView scrollContent;
    /**
     * Backing list handed to the adapter by reference; setData refills this same object so the
     * adapter sees the new items.
     */
    List<SubjectDetailRes.ArticleBean.CInvCodesBean> cInvCodes = new ArrayList<>();
    CommonRecyclerAdapter<SubjectDetailRes.ArticleBean.CInvCodesBean> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_subject_detail;
    }

    @Override
    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Keeps navigation inside this WebView: each followed link is loaded here, and returning
        // true marks the URL as handled so it is not passed on.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of 100 counts as ready; any lower value, including the start of a
                // later load, hides the content again behind the loading layout.
                if (newProgress == 100) {
                    scrollContent.setVisibility(View.VISIBLE);
                    llLoad.setVisibility(View.GONE);
                } else {
                    scrollContent.setVisibility(View.GONE);
                    llLoad.setVisibility(View.VISIBLE);
                }
            }
        });
        rvContent.setLayoutManager(new GridLayoutManager(SubjectDetailActivity.this, 2));
        adapter = new CommonRecyclerAdapter<SubjectDetailRes.ArticleBean.CInvCodesBean>
                (SubjectDetailActivity.this, R.layout.item_subject_detail, cInvCodes) {
            @Override
            protected void convert(ViewHolder holder, SubjectDetailRes.ArticleBean.CInvCodesBean cInvCodesBean, int position) {
                holder.setImageURI(R.id.iv_goods, cInvCodesBean.getCThumPicture());
                holder.setText(R.id.goods_name, cInvCodesBean.getCInvName());
                holder.setText(R.id.goods_price, "￥" + cInvCodesBean.getIPrice());
            }
        };
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(SubjectDetailActivity.this, GoodsActivity.class);
            // position indexes cInvCodes, the list the adapter draws from, so the two must stay in
            // step.
            intent.putExtra("cCode", cInvCodes.get(position).getCInvCode());
            ActivityUtils.startActivity(SubjectDetailActivity.this, intent);
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // SubjectFragment puts this extra from the tapped article; if it is absent, cId is null
        // and is passed on unchanged.
        String cId = getIntent().getStringExtra("ACID");
        mP.getSubjectDetail(cId);
    }

    @Override
    public void setP() {
        mP = new SubjectDetailP(this);
    }

    @Override
    public void setData(SubjectDetailRes subjectDetailRes) {
        String url = subjectDetailRes.getArticle().getLink();
        // With a null or empty link no page load starts and the progress callback never comes, so
        // the goods are shown here.
        if (url != null && url.length() != 0) {
            mWebView.loadUrl(url);
        } else {
            scrollContent.setVisibility(View.VISIBLE);
            llLoad.setVisibility(View.GONE);
        }
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds a reference to this list object.
        cInvCodes.clear();
        cInvCodes.addAll(subjectDetailRes.getArticle().getCInvCodes());
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
