/*
 * Shows two tabs of wish data: the user's wishes in rvWish inside a pull-to-refresh layout, and a
 * second list in rvWanna. MyWishP fetches each list and calls back setWishData, setSeeWish or
 * loadFailed, which copy the results into the lists the adapters share and update visibility. The
 * wish list reloads on every onResume, on pull-down and when its tab is picked; the second list
 * loads only when its tab is picked. Rows open WishDetailActivity or GlobalSeeActivity, and a hint
 * popup dims the window while it is shown.
 */
package com.calvavo.seasonchoice.ui.wish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.abroad.see.GlobalSeeActivity;
import com.calvavo.seasonchoice.ui.wish.bean.SeeWishRes;
import com.calvavo.seasonchoice.ui.wish.bean.WishRes;
import com.calvavo.seasonchoice.ui.wish.commit.CommitWishActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWishActivity extends BaseActivity<MyWishP> implements MyWishContract.V {


    @BindView(R.id.ll_empty_hint)
    LinearLayout llEmptyHint;
    @BindView(R.id.wish_list)
    TextView wishList;
    @BindView(R.id.wanna_buy)
    TextView wannaBuy;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.rv_wish)
    RecyclerView rvWish;
    @BindView(R.id.rv_wanna)
    RecyclerView rvWanna;
    @BindView(R.id.twink_refresh)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.ll_wish)
    LinearLayout llWish;
    /**
     * Backing list shared by reference with wishAdapter; it is updated in place with clear and
     * addAll, so the adapter and the click handler always see the same data.
     */
    List<WishRes.WishListBean> wishData = new ArrayList<>();
    CommonRecyclerAdapter<WishRes.WishListBean> wishAdapter;

    CommonRecyclerAdapter<SeeWishRes.WishListBean> seeAdapter;
    /**
     * Same arrangement for seeAdapter and its click handler.
     */
    List<SeeWishRes.WishListBean> seeWishList = new ArrayList<>();
    /**
     * Created on the first hint tap and then reused for later taps.
     */
    PopupWindow globalHintWindow;
    View contentView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_wish;
    }

    @Override
    public void initView() {
        rvWish.setLayoutManager(new LinearLayoutManager(this));
        wishAdapter = new CommonRecyclerAdapter<WishRes.WishListBean>(this, R.layout.item_wish_list, wishData) {
            @Override
            protected void convert(ViewHolder holder, WishRes.WishListBean wishListBean, int position) {
                holder.setText(R.id.wish_name, wishListBean.getName());
            }
        };
        wishAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(MyWishActivity.this, WishDetailActivity.class);
            // The clicked position indexes wishData directly, which matches the row because the
            // adapter renders that same list.
            intent.putExtra("wishID", wishData.get(position).getWishID());
            ActivityUtils.startActivity(this, intent);
        });
        rvWish.setAdapter(wishAdapter);

        // Only pull-down refresh is enabled; it always reloads the whole list rather than paging.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // setWishData, or loadFailed on a failure, calls finishRefreshing, which ends this
                // refresh.
                mP.getWishData();
            }
        });

        rvWanna.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the wish row layout, filling the same wish_name view from getGwName.
        seeAdapter = new CommonRecyclerAdapter<SeeWishRes.WishListBean>(this, R.layout.item_wish_list, seeWishList) {
            @Override
            protected void convert(ViewHolder holder, SeeWishRes.WishListBean wishListBean, int position) {
                holder.setText(R.id.wish_name, wishListBean.getGwName());
            }
        };
        seeAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Intent intent = new Intent(this, GlobalSeeActivity.class);
            intent.putExtra("gwCode",seeWishList.get(position).getGwCode());
            ActivityUtils.startActivity(this, intent);
        });
        rvWanna.setAdapter(seeAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, such as after CommitWishActivity, and always
        // reloads the wish tab, even when the other tab is visible.
        mP.getWishData();
    }

    @Override
    public void setP() {
        mP = new MyWishP(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A hint popup still showing when the screen closes is dismissed with it.
        if (globalHintWindow != null) {
            globalHintWindow.dismiss();
        }
    }

    @OnClick({R.id.icon_back, R.id.wish_list, R.id.wanna_buy, R.id.bt_commit,R.id.iv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.wish_list:
                // Tab switch: the chosen tab turns #FB8586 and the other gray, then its container
                // becomes visible and its data is fetched again.
                wishList.setTextColor(Color.parseColor("#FB8586"));
                wannaBuy.setTextColor(Color.GRAY);
                llWish.setVisibility(View.VISIBLE);
                rvWanna.setVisibility(View.GONE);
                mP.getWishData();
                break;
            case R.id.wanna_buy:
                wishList.setTextColor(Color.GRAY);
                wannaBuy.setTextColor(Color.parseColor("#FB8586"));
                llWish.setVisibility(View.GONE);
                rvWanna.setVisibility(View.VISIBLE);
                mP.getSeeWishData();
                break;
            case R.id.iv_hint:
                if (globalHintWindow == null) {
                    // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT
                    // values below.
                    contentView = LayoutInflater.from(this).inflate(R.layout.window_wish_hint, null);
                    globalHintWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    globalHintWindow.setFocusable(false);
                    globalHintWindow.setBackgroundDrawable(new ColorDrawable());
                    contentView.findViewById(R.id.cancle_hint).setOnClickListener(v -> globalHintWindow.dismiss());
                    // Runs on every dismissal, whether from the cancel view or from onDestroy, and
                    // restores full window alpha.
                    globalHintWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                        }
                    });
                }
                globalHintWindow.showAtLocation(wishList, Gravity.CENTER, 0, 0);
                // Dimming follows showAtLocation; each tap shows the same popup and dims the
                // window again.
                backgroundAlpha(0.5f);
                break;
            case R.id.bt_commit:
                ActivityUtils.startActivity(this, new Intent(this, CommitWishActivity.class));
                break;
        }
    }

    @Override
    public void setWishData(WishRes wishRes) {
        // Only a non-empty list replaces the data. With a null or empty list, the empty hint shows
        // and the refresh layout hides, but wishData keeps its old rows: 3 wishes followed by an
        // empty reply leave those 3 in the hidden list.
        if (wishRes.getWishList() != null && wishRes.getWishList().size() > 0) {
            wishData.clear();
            wishData.addAll(wishRes.getWishList());
            wishAdapter.notifyDataSetChanged();
            llEmptyHint.setVisibility(View.GONE);
            twinklingRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            llEmptyHint.setVisibility(View.VISIBLE);
            twinklingRefreshLayout.setVisibility(View.GONE);
        }
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void loadFailed() {
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void setSeeWish(SeeWishRes seeWishRes) {
        // A null or empty reply changes nothing here: the previous rows stay on screen, and this
        // tab has no empty hint.
        if (seeWishRes.getWishList() != null && seeWishRes.getWishList().size() > 0) {
            seeWishList.clear();
            seeWishList.addAll(seeWishRes.getWishList());
            seeAdapter.notifyDataSetChanged();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5f while the hint is up, 1f after it is
        // dismissed. FLAG_DIM_BEHIND is added on each call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
