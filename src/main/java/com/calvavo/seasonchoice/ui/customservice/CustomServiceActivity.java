/*
 * Collects an after-sales request for an order and submits it through CustomServiceP. initView
 * builds the goods area from Global.tmpPreData: a single item shows its picture, name, first
 * attribute and price, and several items show a row of up to three thumbnails that opens
 * PreviewListActivity. initData reads the order code from the "soCode" intent extra. Submit checks
 * the three inputs in turn, and only the presenter's applySuccess callback closes the screen with
 * a confirmation toast.
 */
package com.calvavo.seasonchoice.ui.customservice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.order.PreviewListActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.PhoneUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomServiceActivity extends BaseActivity<CustomServiceP> implements CustomServiceContract.V {
    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_taste)
    TextView goodsTaste;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.rv_preview)
    RecyclerView rvPreview;
    @BindView(R.id.goods_count)
    TextView goodsCount;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.rec_name)
    EditText recName;
    @BindView(R.id.rect_tel)
    EditText rectTel;

    /**
     * Stays 0 when Global.tmpPreData is null or empty; then neither goods section has its
     * visibility changed.
     */
    int inventoryCount = 0;
    String soCode = "";

    /**
     * Holds the thumbnail URLs for preAdapter; it is filled in place so the adapter keeps the same
     * list.
     */
    List<String> preViewData = new ArrayList<>();
    CommonRecyclerAdapter<String> preAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_custom_service;
    }

    @Override
    public void initView() {
        rvPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        preAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_preview, preViewData) {
            @Override
            protected void convert(ViewHolder holder, String res, int position) {
                holder.setImageURI(R.id.iv_preview, res);
            }
        };
        rvPreview.setAdapter(preAdapter);

        if (Global.tmpPreData != null && Global.tmpPreData.size() > 0) {
            inventoryCount = Global.tmpPreData.size();
        }
        if (inventoryCount == 1) {
            llPreview.setVisibility(View.GONE);
            rlGoodsInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(Global.tmpPreData.get(0).getCThumPicture()).into(ivGoods);
            goodsName.setText(Global.tmpPreData.get(0).getCInvName());
            List<String> attrs = Global.tmpPreData.get(0).getCAttrs();
            // A null or empty attribute list leaves the text after the label empty instead of
            // throwing.
            goodsTaste.setText("口味：" + (attrs == null || attrs.isEmpty() ? "" : attrs.get(0)));
            // Price and quantity are joined by an X, so a price of 12 and a quantity of 2 give
            // ￥12X2.
            goodsPrice.setText("￥" + Global.tmpPreData.get(0).getIPrice() + "X" + Global.tmpPreData.get(0).getIQuantity());
        } else if (inventoryCount > 1) {
            llPreview.setVisibility(View.VISIBLE);
            rlGoodsInfo.setVisibility(View.GONE);
            // Cleared first so a repeated initView does not add the thumbnails twice.
            preViewData.clear();
            // The loop visits every item, but only the first three add a picture; with five items
            // preViewData ends with three URLs.
            for (int i = 0; i < inventoryCount; i++) {
                if (i < 3) {
                    preViewData.add(Global.tmpPreData.get(i).getCThumPicture());
                }
            }
            preAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        // getStringExtra returns null if the extra is absent, and that value is passed unchanged
        // to the presenter on submit.
        soCode = getIntent().getStringExtra("soCode");
    }

    @Override
    public void setP() {
        mP = new CustomServiceP(this);
    }


    @Override
    public void applySuccess() {
        ToastUtils.showShort(this, "售后服务申请成功，请耐心等待");
        finish();
    }

    @OnClick({R.id.icon_back, R.id.ll_preview, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_preview:
                ActivityUtils.startActivity(this, new Intent(this, PreviewListActivity.class));
                break;
            case R.id.bt_commit:
                // The checks stop at the first failure, so only one prompt shows, in this order:
                // description, contact name, then a phone number that PhoneUtil accepts.
                if (TextUtils.isEmpty(etQuestion.getText())) {
                    ToastUtils.showShort(this, "请您输入问题描述");
                } else if (TextUtils.isEmpty(recName.getText())) {
                    ToastUtils.showShort(this, "请您输入联系人");
                } else if (!PhoneUtil.isPhoneNumber(rectTel.getText().toString())) {
                    ToastUtils.showShort(this, "请您输入正确的联系方式");
                } else {
                    // The text is sent as typed, and the screen stays open until applySuccess is
                    // called.
                    mP.applyCustomerService(soCode, etQuestion.getText().toString(), recName.getText().toString(), rectTel.getText().toString());
                }
                break;
        }
    }
}
