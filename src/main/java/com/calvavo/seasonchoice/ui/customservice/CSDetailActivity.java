/*
 * Shows one after-sales request: its description, contact name and phone, plus the goods it
 * covers. initData reads the request id from the launching intent and asks CSDetailP for the
 * detail, which arrives in setData. The layout then switches between a single-goods row and a
 * horizontal strip of thumbnails, depending on how many goods the request lists.
 */
package com.calvavo.seasonchoice.ui.customservice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.customservice.bean.CSDetailRes;

import java.util.ArrayList;
import java.util.List;

public class CSDetailActivity extends BaseActivity<CSDetailP> implements CSDetailContract.V {
    /**
     * Filled from the aftersalesID intent extra, which CSListActivity puts there when its detail
     * button is tapped.
     */
    String aftersalesID = "";


    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_taste)
    TextView goodsTaste;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.rv_preview)
    RecyclerView rvPreview;
    @BindView(R.id.goods_count)
    TextView goodsCount;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.rec_name)
    TextView recName;
    @BindView(R.id.rect_tel)
    TextView rectTel;
    int inventoryCount = 0;
    CommonRecyclerAdapter<String> preAdapter;
    /**
     * Thumbnail URLs for the preview strip, at most three.
     */
    List<String> preViewData = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_csdetail;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {

        aftersalesID = getIntent().getStringExtra("aftersalesID");
        mP.getCSDetail(aftersalesID);
    }

    @Override
    public void setP() {
        mP = new CSDetailP(this);
    }


    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(CSDetailRes csDetailRes) {
        tvQuestion.setText(csDetailRes.getAftersales().getDescription());
        recName.setText(csDetailRes.getAftersales().getLinkMan());
        rectTel.setText(csDetailRes.getAftersales().getMobile());
        inventoryCount = csDetailRes.getAftersales().getInventoryList().size();
        // With exactly one item, the single-goods row shows its image, name and first attribute; a
        // null or empty attribute list leaves only the label prefix.
        if (inventoryCount == 1) {
            llPreview.setVisibility(View.GONE);
            rlGoodsInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(csDetailRes.getAftersales().getInventoryList().get(0).getCThumPicture()).into(ivGoods);
            goodsName.setText(csDetailRes.getAftersales().getInventoryList().get(0).getCInvName());
            List<String> attrs = csDetailRes.getAftersales().getInventoryList().get(0).getCAttrs();
            goodsTaste.setText("口味：" + (attrs == null || attrs.isEmpty() ? "" : attrs.get(0)));


        } else if (inventoryCount > 1) {
            // With several items, the strip shows thumbnails while the count text gives the full
            // number, so 5 items read as 5 next to three thumbnails.
            llPreview.setVisibility(View.VISIBLE);
            rlGoodsInfo.setVisibility(View.GONE);
            // Cleared first so a repeated setData does not add to the previous thumbnails.
            preViewData.clear();
            goodsCount.setText(String.format("共%d件商品",inventoryCount));
            for (int i = 0; i < inventoryCount; i++) {
                // Caps the strip at three entries: for 5 items, indexes 0 to 2 are added and 3 and
                // 4 are skipped.
                if (i < 3) {
                    preViewData.add(csDetailRes.getAftersales().getInventoryList().get(i).getCThumPicture());
                }
            }
            rvPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // A new adapter wrapping preViewData is built on each call.
            preAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_preview, preViewData) {
                @Override
                protected void convert(ViewHolder holder, String url, int position) {
                    holder.setImageURI(R.id.iv_preview, url);
                }
            };
            rvPreview.setAdapter(preAdapter);
        }

    }
}
