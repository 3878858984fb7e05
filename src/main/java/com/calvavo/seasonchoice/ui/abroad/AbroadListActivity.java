/*
 * Lists one region's items in one of two forms, chosen by the int globalType extra: 0 uses the gw
 * list and gwAdapter, 1 uses the gb list and adapter. initData sends the region code with page
 * index 0 through AbroadListP. The TwinklingRefreshLayout drives paging: pulling down resets to
 * page 0, and pushing up asks for the next page while recordCount says more records exist. Each
 * answer lands in setData, which appends or replaces depending on index, and loadFailed rolls the
 * index back. Tapping a row opens GlobalBuyActivity or GlobalSeeActivity with that row's code.
 */
package com.calvavo.seasonchoice.ui.abroad;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalListRes;
import com.calvavo.seasonchoice.ui.abroad.buy.GlobalBuyActivity;
import com.calvavo.seasonchoice.ui.abroad.see.GlobalSeeActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AbroadListActivity extends BaseActivity<AbroadListP> implements AbroadListContract.V {
	@BindView(R.id.abroad_title)
	TextView abroadTitle;
	@BindView(R.id.rv_content)
	RecyclerView rvContent;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	@BindView(R.id.twink_refresh)
	TwinklingRefreshLayout twinkRefresh;
	/**
	 * Both lists exist on every screen, but only the one matching globalType is attached and
	 * filled.
	 */
	List<GlobalListRes.GbListBean> gbList = new ArrayList<>();
	List<GlobalListRes.GwListBean> gwList = new ArrayList<>();
	CommonRecyclerAdapter<GlobalListRes.GbListBean> adapter;
	CommonRecyclerAdapter<GlobalListRes.GwListBean> gwAdapter;
	/**
	 * Set from the intent in initData and reused by every refresh and load-more request.
	 */
	String regionCode = "";
	/**
	 * Zero-based number of the last requested page. setData treats 0 as a replace and any higher
	 * value as an append.
	 */
	int index = 0;
	/**
	 * Total record count from the last response. onLoadMore compares it with pages of 20 to decide
	 * whether another page exists.
	 */
	int count = 0;
	/**
	 * Defaults to 0 when the extra is missing. Values other than 0 or 1 leave the title and
	 * adapter unset and make no request.
	 */
	int globalType = 0;

	@Override
	public int getContentLayout() {
		return R.layout.activity_abroad_list;
	}

	@Override
	public void initView() {
		globalType = getIntent().getIntExtra("globalType", 0);
		if (globalType == 0) {
			abroadTitle.setText("全球看");
		} else if (globalType == 1) {
			abroadTitle.setText("全球购");
		}
		rvContent.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CommonRecyclerAdapter<GlobalListRes.GbListBean>(this, R.layout.item_global_bug, gbList) {
			@Override
			protected void convert(ViewHolder holder, GlobalListRes.GbListBean gbListBean, int position) {
				holder.setImageURI(R.id.iv_global_buy, gbListBean.getCover());
				holder.setText(R.id.global_tag, gbListBean.getTag());
				holder.setText(R.id.global_name, gbListBean.getGbName());
				holder.setText(R.id.global_desc, gbListBean.getDescribe());
				holder.setText(R.id.price, "￥" + gbListBean.getIPrice() + " / " + gbListBean.getUnit());
				holder.setText(R.id.min_count, gbListBean.getMinimum() + "起购");
				// Percent sold comes from the string fields with integer division. For example,
				// sold "3" of total "8" gives 300 / 8 = 37.
				int progress = Integer.valueOf(gbListBean.getSold()) * 100 / Integer.valueOf(gbListBean.getTotal());
				holder.setProgress(R.id.global_progress, progress);
				// Remaining stock is total minus sold, followed by the unit. With the same
				// numbers, 8 - 3 = 5.
				holder.setText(R.id.global_status, gbListBean.getCount() + "人已支持   剩余" + (Integer.valueOf(gbListBean.getTotal()) - Integer.valueOf(gbListBean.getSold())) + gbListBean.getUnit());
			}
		};
		adapter.setOnRecyclerViewItemClickListener((view, position) -> {
			Intent intent = new Intent(AbroadListActivity.this,GlobalBuyActivity.class);
			intent.putExtra("gbCode",gbList.get(position).getGbCode());
			ActivityUtils.startActivity(AbroadListActivity.this,intent);
		});
		gwAdapter = new CommonRecyclerAdapter<GlobalListRes.GwListBean>(this, R.layout.item_global_see, gwList) {
			@Override
			protected void convert(ViewHolder holder, GlobalListRes.GwListBean gwListBean, int position) {
				holder.setImageURI(R.id.iv_see, gwListBean.getCover());
				holder.setText(R.id.tv_title, gwListBean.getGwName());
				holder.setText(R.id.tv_desc, gwListBean.getDescribe());
				holder.setText(R.id.expect_price, "预估价" + gwListBean.getEstimatedPrice() + "/" + gwListBean.getUnit());
			}
		};
		gwAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
			Intent intent = new Intent(AbroadListActivity.this,GlobalSeeActivity.class);
			intent.putExtra("gwCode",gwList.get(position).getGwCode());
			ActivityUtils.startActivity(AbroadListActivity.this,intent);
		});
		// Only the adapter for the current type is attached, so setData must fill the matching
		// list.
		if (globalType == 0) {
			rvContent.setAdapter(gwAdapter);
		} else if (globalType == 1) {
			rvContent.setAdapter(adapter);
		}
		twinkRefresh.setHeaderView(new SinaRefreshView(this));
		twinkRefresh.setBottomView(new BallPulseView(this));
		twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				// The page size here must match the 20 that AbroadListP sends. With count 45,
				// index 0 passes (45 > 20) and loads page 1, and index 1 passes (45 > 40) and
				// loads page 2. Index 2 fails (45 > 60 is false), so the end toast shows and the
				// footer closes.
				if (count > (index + 1) * 20) {
					index++;
					// Type 0 requests with code "0522" and type 1 with "0502". The same pairing is
					// repeated in onRefresh and initData.
					if (globalType == 0) {
						mP.getCountryBuyData(regionCode, index, "0522");
					} else if (globalType == 1) {
						mP.getCountryBuyData(regionCode, index, "0502");
					}
				} else {
					ToastUtils.showShort(getContext(), "我是有底线的！");
					twinkRefresh.finishLoadmore();
				}
				super.onLoadMore(refreshLayout);
			}

			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				// Resetting to page 0 makes setData clear the list instead of appending. A load-more
				// still under way is ended by this request, so its footer ends here.
				index = 0;
				twinkRefresh.finishLoadmore();
				if (globalType == 0) {
					mP.getCountryBuyData(regionCode, index, "0522");
				} else if (globalType == 1) {
					mP.getCountryBuyData(regionCode, index, "0502");
				}
			}
		});
	}

	@Override
	public void initData() {
		// Stored so refresh and load-more can repeat it. A missing extra leaves it null.
		regionCode = getIntent().getStringExtra("regionCode");
		if (globalType == 0) {
			mP.getCountryBuyData(regionCode, index, "0522");
		} else if (globalType == 1) {
			mP.getCountryBuyData(regionCode, index, "0502");
		}
	}

	@Override
	public void setP() {
		mP = new AbroadListP(this);
	}

	@OnClick(R.id.left_back)
	public void onViewClicked() {
		finish();
	}

	@Override
	public void setData(GlobalListRes globalListRes) {
		// count is taken from every response, so a changed total changes where paging stops.
		count = globalListRes.getRecordCount();
		if (globalType == 0) {
			// For a page above 0, the page is appended and the footer is closed. A null page adds
			// nothing but still ends the load.
			if (index > 0) {
				if (globalListRes.getGwList() != null) {
					gwList.addAll(globalListRes.getGwList());
					gwAdapter.notifyDataSetChanged();
				}
				twinkRefresh.finishLoadmore();
			} else {
				gwList.clear();
				if (globalListRes.getGwList() != null) {
					gwList.addAll(globalListRes.getGwList());
				}
				gwAdapter.notifyDataSetChanged();
				twinkRefresh.finishRefreshing();
			}
		}else if(globalType == 1){
			// The gb list follows the same append-or-replace rule as the gw list above.
			if (index > 0) {
				if (globalListRes.getGbList() != null) {
					gbList.addAll(globalListRes.getGbList());
					adapter.notifyDataSetChanged();
				}
				twinkRefresh.finishLoadmore();
			} else {
				gbList.clear();
				if (globalListRes.getGbList() != null) {
					gbList.addAll(globalListRes.getGbList());
				}
				adapter.notifyDataSetChanged();
				twinkRefresh.finishRefreshing();
			}
		}
		// Only type 0 toggles the empty view, and only from this response. A null or empty gw list
		// hides the refresh layout and shows rlEmpty.
		if(globalType==0){
			if (globalListRes.getGwList()==null || globalListRes.getGwList().size()==0){
				twinkRefresh.setVisibility(View.GONE);
				rlEmpty.setVisibility(View.VISIBLE);
			}else{
				twinkRefresh.setVisibility(View.VISIBLE);
				rlEmpty.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void loadFailed() {
		// A failed load-more page is asked for again on the next push; a failed refresh ends its
		// spinner.
		if (index > 0) {
			index--;
			twinkRefresh.finishLoadmore();
		} else {
			twinkRefresh.finishRefreshing();
		}
	}


}
