/*
 * Shows a two-column grid of regions and opens the region's list screen when one is tapped. setP
 * creates AbroadP, and initData asks it for regions of the current globalType. The answer comes
 * back through setData, which refills regionList and redraws the grid. The see and buy tabs switch
 * globalType: the see tab reloads the grid, while the buy tab hides the grid behind the empty view
 * and makes no request. A question icon shows a hint popup and dims the activity window until the
 * popup is dismissed.
 */
package com.calvavo.seasonchoice.ui.abroad;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.base.GridItemDecoration;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobaCountryRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class AbroadBuyFragment extends BaseFragment<AbroadP> implements AbroadContract.V {
	Unbinder unbinder;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	@BindView(R.id.rv_country)
	RecyclerView rvCountry;
	@BindView(R.id.see_hint)
	View seeHint;
	@BindView(R.id.buy_hint)
	View buyHint;
	@BindView(R.id.country_buy)
	TextView countryBuy;
	@BindView(R.id.country_see)
	TextView countrySee;
	/**
	 * Backing data for the grid. setData replaces its contents in place, and the item click reads
	 * the tapped region from it by position, so the list and the adapter's positions must stay in
	 * step.
	 */
	List<GlobaCountryRes.RegionListBean> regionList = new ArrayList<>();
	CommonRecyclerAdapter<GlobaCountryRes.RegionListBean> adapter;
	PopupWindow globalHintWindow;
	View contentView;
	/**
	 * Current tab as the type string sent to the server. It starts as "GlobalWatch" to match the
	 * first request in initData and is switched by the tab clicks. It is turned into the int 0 or
	 * 1 that AbroadListActivity expects.
	 */
	String globalType = "GlobalWatch";
	@Override
	public void setP() {
		mP = new AbroadP(this);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_abroad_buy;
	}

	@Override
	protected void initViews(View view) {
		rvCountry.setLayoutManager(new GridLayoutManager(getContext(), 2));
		adapter = new CommonRecyclerAdapter<GlobaCountryRes.RegionListBean>(getContext(), R.layout.item_country_abroad, regionList) {
			@Override
			protected void convert(ViewHolder holder, GlobaCountryRes.RegionListBean regionListBean, int position) {
				holder.setImageURI(R.id.iv_country,regionListBean.getCover());
				holder.setText(R.id.tv_country,regionListBean.getRegionName());
			}
		};
		adapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
			Intent intent = new Intent(getContext(), AbroadListActivity.class);
			intent.putExtra("regionCode",regionList.get(position).getRegionCode());
			// Any value other than "GlobalWatch" maps to 1, so "GlobalBuy" sends 1.
			// AbroadListActivity uses 0 and 1 to pick its adapter and its request code.
			intent.putExtra("globalType",globalType.equals("GlobalWatch")?0:1);
			ActivityUtils.startActivity(getContext(),intent);
		});
		rvCountry.addItemDecoration(new GridItemDecoration(2));
		adapter.setAnimEnable(true);
		rvCountry.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		mP.getCountryData(globalType);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings made in onCreateView. The popup is dismissed so it
		// does not outlive the view it was shown over, and nulling it makes the next question tap
		// build a new one.
		unbinder.unbind();
		if (globalHintWindow != null) {
			globalHintWindow.dismiss();
			globalHintWindow = null;
		}
	}

	@OnClick({R.id.country_buy, R.id.country_see, R.id.iv_question})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// The buy tab only swaps visibility, colours and globalType. No request is made, so
			// the hidden grid keeps whatever regions it last held.
			case R.id.country_buy:
				rvCountry.setVisibility(View.GONE);
				rlEmpty.setVisibility(View.VISIBLE);
				globalType = "GlobalBuy";
				countrySee.setTextColor(Color.BLACK);
				countryBuy.setTextColor(Color.parseColor("#FB8586"));
				seeHint.setVisibility(View.GONE);
				buyHint.setVisibility(View.VISIBLE);
				break;
			case R.id.country_see:
				rvCountry.setVisibility(View.VISIBLE);
				rlEmpty.setVisibility(View.GONE);
				globalType = "GlobalWatch";
				countrySee.setTextColor(Color.parseColor("#FB8586"));
				countryBuy.setTextColor(Color.BLACK);
				seeHint.setVisibility(View.VISIBLE);
				buyHint.setVisibility(View.GONE);
				// Unlike the buy tab, this tab refetches, so each switch back to it reloads the
				// regions for "GlobalWatch".
				mP.getCountryData(globalType);
				break;
			case R.id.iv_question:
				// The popup is built once per view and reused. Its dismiss listener undoes the 0.5
				// dimming that each show applies right after showAtLocation.
				if (globalHintWindow == null) {
					contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_global_hint, null);
					globalHintWindow = new PopupWindow(contentView,
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					globalHintWindow.setFocusable(true);
					globalHintWindow.setBackgroundDrawable(new ColorDrawable());
					globalHintWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							backgroundAlpha(1f);
						}
					});
				}
				globalHintWindow.showAtLocation(countrySee, Gravity.CENTER,0,0);
				backgroundAlpha(0.5f);
				break;
		}
	}

	/**
	 * Changes the alpha of the whole activity window: 0.5 while the popup is up and 1 once it
	 * closes. FLAG_DIM_BEHIND is added on every call.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getActivity().getWindow().setAttributes(lp);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the fields to the root view returned by the base class. The Unbinder is kept so
		// onDestroyView can release the bindings.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void setData(GlobaCountryRes globaCountryRes) {
		// The country call has no paging, so each response replaces the list rather than extending
		// it. The adapter's last-position marker is then reset to -1.
		regionList.clear();
		regionList.addAll(globaCountryRes.getRegionList());
		adapter.notifyDataSetChanged();
		adapter.setmLastPosition(-1);
	}
}
