/*
 * Builds a home screen with a banner, several horizontal product rows, a three-slot block that
 * opens GlobalBuyActivity, three seckill tiles, a promotion summary strip and a paged two-column
 * grid of all goods. The presenter made in setP is asked for data in initData and on
 * pull-to-refresh. It answers through the view callbacks setData, setSecKillData, setAllGoods,
 * setExcellence and loadFailed. Each adapter is built once in initViews over a field list, and the
 * callbacks clear and refill that same list before notifying, so click listeners read the tapped
 * item from it. The index and count fields are shared by the load-more handler and setAllGoods to
 * page the grid in steps of 20.
 */
package com.calvavo.seasonchoice.ui.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseFragment;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.net.RetrofitClient;
import com.calvavo.seasonchoice.ui.WebViewActivity;
import com.calvavo.seasonchoice.ui.abroad.buy.GlobalBuyActivity;
import com.calvavo.seasonchoice.ui.goods.GoodsActivity;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SeckillRes;
import com.calvavo.seasonchoice.ui.home.subject.SubjectDetailActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ImageWrap;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.calvavo.seasonchoice.widget.BannerView;
import com.calvavo.seasonchoice.widget.ExcellenceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A view of RecommendContract whose presenter is RecommendP. The host activity must implement
 * OnAbroadSelectedListener, and onAttach enforces this.
 */
public class RecommendFragment extends BaseFragment<RecommendP> implements RecommendContract.V {


    @BindView(R.id.recommend_refresh)
    TwinklingRefreshLayout recommendRefresh;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    /**
     * Each adapter field below is assigned in initViews and is given its matching data list there,
     * so later changes to that list appear after a notify call.
     */
    CommonRecyclerAdapter<RecommendRes.RecommendBean> recommendAdapter;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    CommonRecyclerAdapter<RecommendRes.NewerBean> newerAdapter;
    @BindView(R.id.iv_promotion)
    ImageView ivPromotion;
    @BindView(R.id.rv_promotion)
    RecyclerView rvPromotion;
    CommonRecyclerAdapter<RecommendRes.PromotionBean> promotionAdapter;
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    CommonRecyclerAdapter<RecommendRes.HotBean> hotAdapter;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    CommonRecyclerAdapter<RecommendRes.SubjectBean> subjectAdapter;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.seckill_1)
    ImageView seckill1;
    @BindView(R.id.seckill_2)
    ImageView seckill2;
    @BindView(R.id.seckill_3)
    ImageView seckill3;
    @BindView(R.id.iv_special_offer)
    ImageView ivSpecialOffer;
    @BindView(R.id.rv_special_offer)
    RecyclerView rvSpecialOffer;
    CommonRecyclerAdapter<RecommendRes.SpecialOfferBean> specialOfferAdapter;
    @BindView(R.id.iv_global1)
    ImageView ivGlobal1;
    @BindView(R.id.iv_global2)
    ImageView ivGlobal2;
    @BindView(R.id.iv_global3)
    ImageView ivGlobal3;
    @BindView(R.id.rl_global1)
    RelativeLayout rlGlobal1;
    @BindView(R.id.rl_global2)
    RelativeLayout rlGlobal2;
    @BindView(R.id.rl_global3)
    RelativeLayout rlGlobal3;
    /**
     * Backing lists for the horizontal rows. setData only clears and refills these same objects,
     * because each adapter and each click listener was handed them once in initViews.
     */
    List<RecommendRes.PromotionBean> promotionData = new ArrayList<>();
    List<RecommendRes.NewerBean> newerData = new ArrayList<>();
    List<RecommendRes.RecommendBean> recommendData = new ArrayList<>();
    List<RecommendRes.HotBean> hotData = new ArrayList<>();
    List<RecommendRes.SubjectBean> subjectData = new ArrayList<>();
    List<RecommendRes.SpecialOfferBean> specialOfferData = new ArrayList<>();
    @BindView(R.id.rv_all_goods)
    RecyclerView rvAllGoods;
    CommonRecyclerAdapter<RecommendListRes.InventoryListBean> adapter;
    @BindView(R.id.divider_promotion)
    View dividerPromotion;
    @BindView(R.id.tvExcellence)
    TextView tvExcellence;
    @BindView(R.id.llExcellence)
    LinearLayout llExcellence;
    @BindView(R.id.nest_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.divider_special)
    View dividerSpecial;
    @BindView(R.id.divider_hot)
    View dividerHot;
    @BindView(R.id.divider_recommend)
    View dividerRecommend;
    @BindView(R.id.divider_new)
    View dividerNew;
    @BindView(R.id.global_title1)
    TextView globalTitle1;
    @BindView(R.id.global_desc1)
    TextView globalDesc1;
    @BindView(R.id.global_flag1)
    TextView globalFlag1;
    @BindView(R.id.global_price1)
    TextView globalPrice1;
    @BindView(R.id.global_people1)
    TextView globalPeople1;
    @BindView(R.id.global_title2)
    TextView globalTitle2;
    @BindView(R.id.global_desc2)
    TextView globalDesc2;
    @BindView(R.id.global_flag2)
    TextView globalFlag2;
    @BindView(R.id.global_price2)
    TextView globalPrice2;
    @BindView(R.id.global_people2)
    TextView globalPeople2;
    @BindView(R.id.global_title3)
    TextView globalTitle3;
    @BindView(R.id.global_desc3)
    TextView globalDesc3;
    @BindView(R.id.global_flag3)
    TextView globalFlag3;
    @BindView(R.id.global_price3)
    TextView globalPrice3;
    @BindView(R.id.global_people3)
    TextView globalPeople3;
    @BindView(R.id.global_percent1)
    TextView globalPercent1;
    @BindView(R.id.global_percent2)
    TextView globalPercent2;
    @BindView(R.id.global_percent3)
    TextView globalPercent3;
    @BindView(R.id.ll_abroad)
    LinearLayout llAbroad;

    /**
     * Set from the host activity in onAttach. onClick calls it for the title_aborad view and the
     * rl_subject row, and checks it for null first.
     */
    OnAbroadSelectedListener mListener;


    /* --------------------- override start ----------------------*/
    public interface OnAbroadSelectedListener {
        /**
         * Called from onClick when title_aborad is tapped, in place of opening a list.
         */
        void gotoAbroad();

        /**
         * Called from onClick when rl_subject is tapped.
         */
        void gotoSubject();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommend;
    }


    /**
     * Last summary passed to setExcellence. The llExcellence click opens ExcellenceDialog with it
     * and does nothing while it is still null.
     */
    ExcellenceRes excellence;

    @Override
    protected void initViews(View view) {

        // Load-more is what drives the paging of the all-goods grid through onLoadMore below.
        recommendRefresh.setEnableLoadmore(true);
        recommendRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // A pull-to-refresh reloads only the section data and the seckill tiles, while the
                // all-goods grid, index and count keep their values. setData ends the refresh
                // spinner.
                mP.getRecommendData();

                mP.getSecKillData();
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // Paging uses a fixed page size of 20, and another page exists only while the
                // record count exceeds the items already requested. With count 45: index 0 gives
                // 45 > 20 and requests page 1; index 1 gives 45 > 40 and requests page 2; index 2
                // gives 45 > 60, which is false. In that last case the end-of-list toast shows and
                // load-more is finished here.
                if (count > (index + 1) * 20) {
                    // index is raised before the request is made. loadFailed lowers it again if
                    // the page fails, and setAllGoods reads it to choose between append and
                    // replace.
                    index++;
                    mP.getAllGoodsListData("", index, "");
                } else {
                    ToastUtils.showShort(getContext(), "我是有底线的！");
                    recommendRefresh.finishLoadmore();
                }

                super.onLoadMore(refreshLayout);
            }
        });

        // The recommend, new, promotion, hot, subject and special rows all scroll horizontally.
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new CommonRecyclerAdapter<RecommendRes.RecommendBean>(getContext(), R.layout.item_common_recommend, recommendData) {
            @Override
            protected void convert(ViewHolder holder, RecommendRes.RecommendBean recommendBean, int position) {
                // Only the promotion row shows the goods_flag view. This row and the new, hot and
                // special rows hide it in the shared item layout.
                holder.setViewVisible(R.id.goods_flag, false);
                holder.setImageURI(R.id.goods_img, recommendBean.getCThumPicture());
                holder.setText(R.id.goods_name, recommendBean.getCInvName());
                holder.setText(R.id.new_price, "￥" + recommendBean.getiUnitPrice());
            }
        };

        // The tapped position is looked up in recommendData, the same list the adapter shows, and
        // that item's inventory code goes to GoodsActivity under the cCode key.
        recommendAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            Intent intent = new Intent(getContext(), GoodsActivity.class);
            intent.putExtra("cCode", recommendData.get(position).getCInvCode());
            startActivity(intent);
        });

        rvRecommend.setAdapter(recommendAdapter);

        rvNew.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        newerAdapter = new CommonRecyclerAdapter<RecommendRes.NewerBean>(getContext(), R.layout.item_common_recommend, newerData) {
            @Override
            protected void convert(ViewHolder holder, RecommendRes.NewerBean newerBean, int position) {
                holder.setViewVisible(R.id.goods_flag, false);
                holder.setImageURI(R.id.goods_img, newerBean.getCThumPicture());
                holder.setText(R.id.goods_name, newerBean.getCInvName());
                holder.setText(R.id.new_price, "￥" + newerBean.iUnitPrice);
            }
        };

        // Same lookup as the recommend row, against newerData.
        newerAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            Intent intent = new Intent(getContext(), GoodsActivity.class);
            intent.putExtra("cCode", newerData.get(position).getCInvCode());
            startActivity(intent);
        });

        rvNew.setAdapter(newerAdapter);

        rvPromotion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        promotionAdapter = new CommonRecyclerAdapter<RecommendRes.PromotionBean>(getContext(), R.layout.item_common_recommend, promotionData) {
            @Override
            protected void convert(ViewHolder holder, RecommendRes.PromotionBean promotionBean, int position) {
                holder.setImageURI(R.id.goods_img, promotionBean.getCThumPicture());
                holder.setText(R.id.goods_name, promotionBean.getCInvName());
                holder.setText(R.id.new_price, "￥" + promotionBean.iUnitPrice);
                // The promotion row reuses the shared item layout but fills goods_flag with the
                // item's tag instead of hiding it.
                holder.setText(R.id.goods_flag, promotionBean.getCTag());
            }
        };

        promotionAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            Intent intent = new Intent(getContext(), GoodsActivity.class);
            intent.putExtra("cCode", promotionData.get(position).getCInvCode());
            startActivity(intent);
        });
        rvPromotion.setAdapter(promotionAdapter);

        rvHot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new CommonRecyclerAdapter<RecommendRes.HotBean>(getContext(), R.layout.item_common_recommend, hotData) {
            @Override
            protected void convert(ViewHolder holder, RecommendRes.HotBean hotBean, int position) {
                holder.setViewVisible(R.id.goods_flag, false);
                holder.setImageURI(R.id.goods_img, hotBean.getcThumPicture());
                holder.setText(R.id.goods_name, hotBean.getcInvName());
                holder.setText(R.id.new_price, "￥" + hotBean.iUnitPrice);
                // Hot items also show their sold sum followed by a paid-count suffix in
                // sell_count.
                holder.setText(R.id.sell_count, hotBean.getiSoldSum() + "人已付款");
            }
        };
        hotAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            Intent intent = new Intent(getContext(), GoodsActivity.class);
            intent.putExtra("cCode", hotData.get(position).getcInvCode());
            startActivity(intent);
        });
        rvHot.setAdapter(hotAdapter);

        rvSubject.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Subjects use their own item layout and show only a cover picture and a title.
        subjectAdapter = new CommonRecyclerAdapter<RecommendRes.SubjectBean>(getContext(), R.layout.item_home_subject, subjectData) {
            @Override
            protected void convert(ViewHolder holder, RecommendRes.SubjectBean subjectBean, int position) {
                holder.setImageURI(R.id.subject_img, subjectBean.getCCover());
                holder.setText(R.id.subject_title, subjectBean.getCTitle());
            }
        };
        subjectAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            Intent intent = new Intent(getContext(), SubjectDetailActivity.class);
            // Subject taps open SubjectDetailActivity keyed by ACID, not GoodsActivity.
            intent.putExtra("ACID", subjectData.get(position).getACID());
            startActivity(intent);
        });
        rvSubject.setAdapter(subjectAdapter);

        // The all-goods grid has two columns.
        rvAllGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // inventoryList is declared further down the class. As a field initializer it already
        // holds an empty list when initViews runs, and setAllGoods mutates that same list.
        adapter = new CommonRecyclerAdapter<RecommendListRes.InventoryListBean>(getContext(), R.layout.item_recommend_child, inventoryList) {
            @Override
            protected void convert(ViewHolder holder, RecommendListRes.InventoryListBean inventoryListBean, int position) {
                // The tag badge is hidden when the tag is null or empty and shown with its text
                // otherwise. Both branches are needed because a reused holder keeps whatever
                // visibility the previous item set.
                if (TextUtils.isEmpty(inventoryListBean.getCTag())) {
                    holder.setViewVisible(R.id.child_flag, false);
                } else {
                    holder.setViewVisible(R.id.child_flag, true);
                    holder.setText(R.id.child_flag, inventoryListBean.getCTag());
                }
                holder.setImageURI(R.id.child_img, inventoryListBean.getCThumPicture());
                // Unlike the rows, the grid price is set as given, without the currency sign.
                holder.setText(R.id.child_price, inventoryListBean.iUnitPrice);

                holder.setText(R.id.child_name, inventoryListBean.getCInvName());
                holder.setText(R.id.sell_count, "已售" + inventoryListBean.getiSoldSum() + "件");
            }
        };

        // Grid taps are started through ActivityUtils, as are the seckill and global slot taps,
        // rather than through the fragment's own startActivity.
        adapter.setOnRecyclerViewItemClickListener((v, position) -> {

            Intent intent = new Intent(getContext(), GoodsActivity.class);
            intent.putExtra("cCode", inventoryList.get(position).getCInvCode());
            ActivityUtils.startActivity(getContext(), intent);
        });
        rvAllGoods.setAdapter(adapter);
        // Nested scrolling is off so the grid moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        rvAllGoods.setNestedScrollingEnabled(false);

        rvSpecialOffer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The special-offer row hides goods_flag and shows only picture, name and price.
        specialOfferAdapter = new CommonRecyclerAdapter<RecommendRes.SpecialOfferBean>(getContext(), R.layout.item_common_recommend, specialOfferData) {
            @Override
            protected void convert(ViewHolder holder, RecommendRes.SpecialOfferBean specialBean, int position) {
                holder.setViewVisible(R.id.goods_flag, false);
                holder.setImageURI(R.id.goods_img, specialBean.getcThumPicture());
                holder.setText(R.id.goods_name, specialBean.getcInvName());
                holder.setText(R.id.new_price, "￥" + specialBean.getiUnitPrice());
            }
        };

        specialOfferAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            Intent intent = new Intent(getContext(), GoodsActivity.class);
            intent.putExtra("cCode", specialOfferData.get(position).getcInvCode());
            startActivity(intent);
        });
        rvSpecialOffer.setAdapter(specialOfferAdapter);

        // The strip opens the dialog only once setExcellence has stored a summary.
        llExcellence.setOnClickListener(v -> {
            if (excellence != null) {
                ExcellenceDialog dialog = new ExcellenceDialog(getActivity(), excellence);
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {


        // First load: section data, seckill tiles, page index of the grid with empty filter
        // strings, and the promotion summary. index is still 0 here, so the grid's first page is
        // requested. Each answer comes back through its own view callback.
        mP.getRecommendData();

        mP.getSecKillData();
        mP.getAllGoodsListData("", index, "");
        mP.getExcellenceDta();

    }

    @Override
    public void setP() {
        // Binds the presenter to this view. mP must be set before initData or the refresh
        // listeners use it.
        mP = new RecommendP(this);
    }

    /* --------------------- override end ----------------------*/


    int index = 0;
    /**
     * count is the record count from the latest setAllGoods call and is compared with (index + 1)
     * * 20 in onLoadMore. index is the zero-based number of the last grid page requested.
     */
    int count = 0;
    /**
     * Backing list of the all-goods grid. Page 0 replaces its contents and later pages are
     * appended to it.
     */
    List<RecommendListRes.InventoryListBean> inventoryList = new ArrayList<>();


    /* --------------------- button click start ----------------------*/

    @OnClick({R.id.iv_recommend, R.id.iv_new, R.id.iv_promotion, R.id.iv_hot, R.id.ll_hot, R.id.ll_promotion, R.id.ll_recommend, R.id.ll_new, R.id.ll_all, R.id.iv_special_offer, R.id.title_aborad, R.id.rl_subject, R.id.seckill_1, R.id.seckill_2, R.id.seckill_3})
    public void onClick(View view) {

        // One intent to RecommendListActivity is built up front. The list cases set its cTCode
        // extra and leave the switch to start it, while the listener and seckill cases return
        // before anything starts.
        Intent intent = new Intent(getContext(), RecommendListActivity.class);
        switch (view.getId()) {

            case R.id.iv_recommend:
            case R.id.ll_recommend:
                // Each image and its ll_ header carry the same cTCode, so both open the same list.
                intent.putExtra("cTCode", "0110");
                break;
            case R.id.iv_new:
            case R.id.ll_new:
                intent.putExtra("cTCode", "0104");
                break;
            case R.id.iv_promotion:
            case R.id.ll_promotion:
                intent.putExtra("cTCode", "0103");
                break;
            case R.id.iv_hot:
            case R.id.ll_hot:
                intent.putExtra("cTCode", "0108");
                break;
            // The all-goods header passes an empty cTCode.
            case R.id.ll_all:
                intent.putExtra("cTCode", "");
                break;
            case R.id.iv_special_offer:
                intent.putExtra("cTCode", "0108");
                break;
            // These two cases go through the host activity and never start the prepared intent.
            case R.id.title_aborad:
                if (mListener != null) {
                    mListener.gotoAbroad();
                }
                return;

            case R.id.rl_subject:
                if (mListener != null) {
                    mListener.gotoSubject();
                }
                return;

            // These tiles are listed in @OnClick, but setSecKillData later sets its own click
            // listener on each one. A View keeps a single OnClickListener, so that replaces this
            // handler, and until then a tap ends here with no action.
            case R.id.seckill_1:
            case R.id.seckill_2:
            case R.id.seckill_3:


                return;
        }
        ActivityUtils.startActivity(getContext(), intent);
    }
    /* --------------------- button click end ----------------------*/


    /* ---------------------------------回调-----------------------------------------*/


    /**
     * 初始化首页一些列表数据
     *
     * @param recommendRes
     */
    @Override
    public void setData(RecommendRes recommendRes) {

        // The banner loop is started on every call, even when the banner list below is left
        // unchanged.
        bannerView.startLoop(true);

        List<RecommendRes.BannerBean> bannerDatas = recommendRes.getBannerData();
        // The banner keeps its old pictures when the response has no banner entries. Otherwise
        // each entry becomes an ImageWrap of its picture and URL.
        if (bannerDatas != null && bannerDatas.size() > 0) {
            List<ImageWrap> imageWraps = new ArrayList<>();
            for (RecommendRes.BannerBean bannerData : bannerDatas) {
                ImageWrap imageWrap = new ImageWrap(bannerData.getPicture(), bannerData.getURL());
                imageWraps.add(imageWrap);
            }
            bannerView.setViewList(imageWraps);
        }

        // Header images are replaced only when the response carries a non-empty picture, so an
        // empty field leaves the earlier image in place.
        if (!TextUtils.isEmpty(recommendRes.picture_0102)) {
            Glide.with(this).load(recommendRes.picture_0102).into(ivHot);
        }
        if (!TextUtils.isEmpty(recommendRes.picture_0103)) {
            Glide.with(this).load(recommendRes.picture_0103).into(ivPromotion);
        }
        if (!TextUtils.isEmpty(recommendRes.picture_0104)) {
            Glide.with(this).load(recommendRes.picture_0104).into(ivNew);
        }
        if (!TextUtils.isEmpty(recommendRes.picture_0105)) {
            Glide.with(this).load(recommendRes.picture_0105).into(ivRecommend);
        }
        if (!TextUtils.isEmpty(recommendRes.picture_0108)) {
            Glide.with(this).load(recommendRes.picture_0108).into(ivSpecialOffer);
        }


        // Each row follows the same pattern: its list is refilled only if the response carries it,
        // then visibility follows the list's size afterwards. A null field keeps the previous
        // items and visibility. An empty list hides the header image, the row and its divider.
        if (recommendRes.getSpecialOfferData() != null) {
            specialOfferData.clear();
            specialOfferData.addAll(recommendRes.getSpecialOfferData());
            specialOfferAdapter.notifyDataSetChanged();
        }

        ivSpecialOffer.setVisibility(specialOfferData.size() == 0 ? View.GONE : View.VISIBLE);
        rvSpecialOffer.setVisibility(specialOfferData.size() == 0 ? View.GONE : View.VISIBLE);

        dividerSpecial.setVisibility(specialOfferData.size() == 0 ? View.GONE : View.VISIBLE);


        if (recommendRes.getRecommendData() != null) {
            recommendData.clear();
            recommendData.addAll(recommendRes.getRecommendData());
            recommendAdapter.notifyDataSetChanged();
        }

        ivRecommend.setVisibility(recommendData.size() == 0 ? View.GONE : View.VISIBLE);
        rvRecommend.setVisibility(recommendData.size() == 0 ? View.GONE : View.VISIBLE);

        dividerRecommend.setVisibility(recommendData.size() == 0 ? View.GONE : View.VISIBLE);

        // The block needs exactly three entries, one per fixed slot. Any other count, or a null
        // list, hides the whole block.
        if (recommendRes.getAbroadData() != null && 3 == recommendRes.getAbroadData().size()) {


            llAbroad.setVisibility(View.VISIBLE);

            globalTitle1.setText(recommendRes.getAbroadData().get(0).getGbName());
            globalDesc1.setText(recommendRes.getAbroadData().get(0).getDescribe());

            globalPrice1.setText(recommendRes.getAbroadData().get(0).getIPrice());
            // The count is shown with a supporters suffix, and the price is set as the string
            // given.
            globalPeople1.setText(recommendRes.getAbroadData().get(0).getCount() + "人已支持");
            if (recommendRes.getAbroadData().get(0).getSold() != null && recommendRes.getAbroadData().get(0).getTotal() != null) {

                // Sold and Total are parsed as decimal integers and the share is truncated by
                // integer division. For example, sold 37 of total 120 gives 3700 / 120 = 30, shown
                // as 30%. When either value is null, the percent text is left as it was.
                int percent = (Integer.valueOf(recommendRes.getAbroadData().get(0).getSold()) * 100) / Integer.valueOf(recommendRes.getAbroadData().get(0).getTotal());
                globalPercent1.setText(percent + "%");
            }

            Glide.with(this).load(recommendRes.getAbroadData().get(0).getCPicture()).into(ivGlobal1);


            globalTitle2.setText(recommendRes.getAbroadData().get(1).getGbName());
            globalDesc2.setText(recommendRes.getAbroadData().get(1).getDescribe());

            globalPrice2.setText(recommendRes.getAbroadData().get(1).getIPrice());
            globalPeople2.setText(recommendRes.getAbroadData().get(1).getCount() + "人已支持");
            if (recommendRes.getAbroadData().get(1).getSold() != null && recommendRes.getAbroadData().get(1).getTotal() != null) {
                int percent = (Integer.valueOf(recommendRes.getAbroadData().get(1).getSold()) * 100) / Integer.valueOf(recommendRes.getAbroadData().get(1).getTotal());
                globalPercent2.setText(percent + "%");
            }


            Glide.with(this).load(recommendRes.getAbroadData().get(1).getCPicture()).into(ivGlobal2);


            globalTitle3.setText(recommendRes.getAbroadData().get(2).getGbName());
            globalDesc3.setText(recommendRes.getAbroadData().get(2).getDescribe());

            globalPrice3.setText(recommendRes.getAbroadData().get(2).getIPrice());
            globalPeople3.setText(recommendRes.getAbroadData().get(2).getCount() + "人已支持");
            if (recommendRes.getAbroadData().get(2).getSold() != null && recommendRes.getAbroadData().get(2).getTotal() != null) {
                int percent3 = (Integer.valueOf(recommendRes.getAbroadData().get(2).getSold()) * 100) / Integer.valueOf(recommendRes.getAbroadData().get(2).getTotal());
                globalPercent3.setText(percent3 + "%");
            }


            Glide.with(this).load(recommendRes.getAbroadData().get(2).getCPicture()).into(ivGlobal3);


            // These listeners capture recommendRes, so a tap uses the gbCode from the response
            // that last filled the block. Each call with three entries sets them again.
            rlGlobal1.setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), GlobalBuyActivity.class);
                intent.putExtra("gbCode", recommendRes.getAbroadData().get(0).getGbCode());
                ActivityUtils.startActivity(getContext(), intent);
            });

            rlGlobal2.setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), GlobalBuyActivity.class);
                intent.putExtra("gbCode", recommendRes.getAbroadData().get(1).getGbCode());
                ActivityUtils.startActivity(getContext(), intent);
            });
            rlGlobal3.setOnClickListener((v) -> {
                Intent intent = new Intent(getContext(), GlobalBuyActivity.class);
                intent.putExtra("gbCode", recommendRes.getAbroadData().get(2).getGbCode());
                ActivityUtils.startActivity(getContext(), intent);
            });
        } else {
            llAbroad.setVisibility(View.GONE);
        }


        if (recommendRes.getNewerData() != null) {
            newerData.clear();
            newerData.addAll(recommendRes.getNewerData());
            newerAdapter.notifyDataSetChanged();
        }

        ivNew.setVisibility(newerData.size() == 0 ? View.GONE : View.VISIBLE);
        rvNew.setVisibility(newerData.size() == 0 ? View.GONE : View.VISIBLE);
        dividerNew.setVisibility(newerData.size() == 0 ? View.GONE : View.VISIBLE);

        if (recommendRes.getPromotionData() != null) {

            promotionData.clear();
            promotionData.addAll(recommendRes.getPromotionData());
            promotionAdapter.notifyDataSetChanged();
        }

        ivPromotion.setVisibility(promotionData.size() == 0 ? View.GONE : View.VISIBLE);
        rvPromotion.setVisibility(promotionData.size() == 0 ? View.GONE : View.VISIBLE);

        dividerPromotion.setVisibility(promotionData.size() == 0 ? View.GONE : View.VISIBLE);


        if (recommendRes.getHotData() != null) {
            hotData.clear();
            hotData.addAll(recommendRes.getHotData());
            hotAdapter.notifyDataSetChanged();
        }
        ivHot.setVisibility(hotData.size() == 0 ? View.GONE : View.VISIBLE);
        rvHot.setVisibility(hotData.size() == 0 ? View.GONE : View.VISIBLE);

        dividerHot.setVisibility(hotData.size() == 0 ? View.GONE : View.VISIBLE);

        // The subject list is refilled the same way, but no view's visibility depends on it.
        if (recommendRes.getSubjectData() != null) {
            subjectData.clear();
            subjectData.addAll(recommendRes.getSubjectData());
            subjectAdapter.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh started in onRefresh.
        recommendRefresh.finishRefreshing();
    }

    @Override
    public void setSecKillData(SeckillRes seckillRes) {


        // Each tile takes its picture from a fixed part of the response: leftUpBean, leftDownBean
        // and rightBean, in that order.
        Glide.with(this).load(seckillRes.leftUpBean.cPicture).into(seckill1);
        Glide.with(this).load(seckillRes.leftDownBean.cPicture).into(seckill2);
        Glide.with(this).load(seckillRes.rightBean.cPicture).into(seckill3);

        // A tile tap needs a logged-in user; otherwise a short login prompt toast shows. An
        // isSeckill of "0" opens the plain goods page. Any other value, null included, opens
        // WebViewActivity on the server's Seckill path with that cCode as the query.
        seckill1.setOnClickListener((view) -> {

            if (Global.isLogin()) {
                if ("0".equals(seckillRes.leftUpBean.isSeckill)) {
                    Intent intent = new Intent(getContext(), GoodsActivity.class);
                    intent.putExtra("cCode", seckillRes.leftUpBean.cCode);
                    ActivityUtils.startActivity(getContext(), intent);
                } else {
                    Intent intent2 = new Intent(getContext(), WebViewActivity.class);
                    intent2.putExtra("url", RetrofitClient.serverUrl(getContext()) + "Seckill?cCode=" + seckillRes.leftUpBean.cCode);
                    ActivityUtils.startActivity(getContext(), intent2);
                }

            } else {
                ToastUtils.showShort(getContext(), "请先登录");
            }

        });
        // Same rule as the first tile, using leftDownBean.
        seckill2.setOnClickListener((view) -> {

            if (Global.isLogin()) {
                if ("0".equals(seckillRes.leftDownBean.isSeckill)) {
                    Intent intent = new Intent(getContext(), GoodsActivity.class);
                    intent.putExtra("cCode", seckillRes.leftDownBean.cCode);
                    ActivityUtils.startActivity(getContext(), intent);
                } else {
                    Intent intent2 = new Intent(getContext(), WebViewActivity.class);
                    intent2.putExtra("url", RetrofitClient.serverUrl(getContext()) + "Seckill?cCode=" + seckillRes.leftDownBean.cCode);
                    ActivityUtils.startActivity(getContext(), intent2);
                }

            } else {
                ToastUtils.showShort(getContext(), "请先登录");
            }
        });
        // Same rule as the first tile, using rightBean.
        seckill3.setOnClickListener((view) -> {

            if (Global.isLogin()) {
                if ("0".equals(seckillRes.rightBean.isSeckill)) {
                    Intent intent = new Intent(getContext(), GoodsActivity.class);
                    intent.putExtra("cCode", seckillRes.rightBean.cCode);
                    ActivityUtils.startActivity(getContext(), intent);
                } else {
                    Intent intent2 = new Intent(getContext(), WebViewActivity.class);
                    intent2.putExtra("url", RetrofitClient.serverUrl(getContext()) + "Seckill?cCode=" + seckillRes.rightBean.cCode);
                    ActivityUtils.startActivity(getContext(), intent2);
                }

            } else {
                ToastUtils.showShort(getContext(), "请先登录");
            }
        });

    }

    @Override
    public void setAllGoods(RecommendListRes recommendListRes) {

        // count is refreshed on every page, so the load-more test always compares against the
        // latest record count.
        count = recommendListRes.getRecordCount();

        // A page whose list is present but empty shows a no-data toast and changes no list. A null
        // list falls through to the other branch instead.
        if (recommendListRes.getInventoryList() != null && recommendListRes.getInventoryList().size() == 0) {
            ToastUtils.showShort(getContext(), "暂无数据");
            recommendRefresh.finishLoadmore();

        } else {


            // Pages after the first are appended. The load-more spinner is finished whatever the
            // page holds.
            if (index > 0) {
                if (recommendListRes.getInventoryList() != null) {
                    inventoryList.addAll(recommendListRes.getInventoryList());
                    // The page's items are inserted from index * 20 onward, so for index 2 that is
                    // positions 40 to 59 for a full page.
                    adapter.notifyItemRangeInserted(index * 20, recommendListRes.getInventoryList().size());
                }
                recommendRefresh.finishLoadmore();

            } else {
                // Page 0 replaces the grid's contents rather than appending to them.
                inventoryList.clear();
                if (recommendListRes.getInventoryList() != null) {
                    inventoryList.addAll(recommendListRes.getInventoryList());
                    adapter.notifyDataSetChanged();
                }
            }

        }


    }

    @Override
    public void loadFailed() {
        // A failed load-more page is asked for again on the next push.
        if (index > 0) {
            // The index > 0 guard keeps index from dropping below zero. A failed first page leaves
            // index and the spinners untouched.
            index--;
            recommendRefresh.finishLoadmore();
        }
    }

    @Override
    public void setExcellence(ExcellenceRes excellence) {

        // With no response or no promotion list, the strip is hidden and the previously stored
        // summary is kept.
        if (excellence == null || excellence.getPromotionList() == null) {
            llExcellence.setVisibility(View.GONE);
            return;
        }
        // The whole response is stored before the text is built, so the strip's dialog gets every
        // entry even though only second elements are shown here.
        this.excellence = excellence;
        StringBuilder stringBuilder = new StringBuilder();
        // Only entries with at least two elements contribute, and each contributes its second
        // element followed by a full-width comma. For [["x","A"],["z"],["x","B","y"]] the text
        // becomes "A，B，".
        for (List<String> strs : excellence.getPromotionList()) {
            if (strs.size() > 1) {
                stringBuilder.append(strs.get(1));
                stringBuilder.append("，");
            }
        }
        // substring drops the final character, the trailing full-width comma, so "A，B，" becomes
        // "A，B". An empty builder means no entry had two elements, and in that case the strip is
        // hidden.
        if (stringBuilder.toString().length() > 0) {
            llExcellence.setVisibility(View.VISIBLE);
            tvExcellence.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));


        } else {
            llExcellence.setVisibility(View.GONE);
        }


    }


    //fragment 绑定到activity时执行
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails if the host activity does not implement OnAbroadSelectedListener. The
            // exception is rethrown with its own message, so attaching to any other activity fails
            // at once.
            mListener = (OnAbroadSelectedListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("activity must implement OnFragmentSelectedListener");
        }
    }


}
