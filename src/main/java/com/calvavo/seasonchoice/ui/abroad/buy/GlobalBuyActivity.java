/*
 * Shows one group-buy item and lets the user view its parameters, share the app, or start an
 * order. initData reads the "gbCode" extra and asks the presenter to load the item. The
 * presenter's callback setData stores the response in mModel, fills the views and picture list,
 * and derives remian and fullTag. Both popups return early until mModel is set, and each dims the
 * activity window while open, restoring full opacity when dismissed. The purchase popup checks the
 * typed quantity against the minimum-purchase rule and the remaining stock before opening the
 * order screen with the item code and quantity.
 */
package com.calvavo.seasonchoice.ui.abroad.buy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.abroad.buy.bean.BuyDataRes;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.SafeString;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.calvavo.seasonchoice.widget.ProgressHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of GlobalBuyContract; setP creates the presenter that initData calls,
 * and the presenter calls back into setData.
 */
public class GlobalBuyActivity extends BaseActivity<GlobalBuyP> implements GlobalBuyContract.V {
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.new_price)
    TextView newPrice;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.country_name)
    TextView countryName;
    @BindView(R.id.goods_std)
    TextView goodsStd;
    @BindView(R.id.sell_count)
    TextView sellCount;
    @BindView(R.id.buy_status)
    TextView buyStatus;
    @BindView(R.id.progress_hint)
    ProgressHintView progressHint;
    @BindView(R.id.customer_count)
    TextView customerCount;
    @BindView(R.id.together_count)
    TextView togetherCount;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.goods_brand)
    TextView goodsBrand;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;
    @BindView(R.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;
    @BindView(R.id.commit_shopping)
    TextView commitShopping;
    /**
     * Shows each string in goodsDetailList as an image row; setData clears and refills that list,
     * then notifies this adapter.
     */
    CommonRecyclerAdapter<String> detailAdapter;
    List<String> goodsDetailList = new ArrayList<>();
    View contentTypeView;
    /**
     * Created on first use and reused; the inflated content view is kept so later opens overwrite
     * its texts rather than inflating again.
     */
    PopupWindow goodsTypeWindow;

    View contentView;
    /**
     * Built on first use in the same way as goodsTypeWindow, but from the parameters layout.
     */
    PopupWindow goodsParaWindow;

    /**
     * Stays null until setData runs, so both popups do nothing when tapped before the item has
     * loaded.
     */
    BuyDataRes mModel;
    /**
     * Set only when the total is exactly "1"; it then hides the quantity row, skips the quantity
     * checks and fixes the ordered quantity to "1".
     */
    boolean fullTag = false;
    /**
     * Total minus sold, computed in setData; for example, total "50" and sold "45" give 5.
     */
    int remian = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_global_buy;
    }

    @Override
    public void initView() {
        rvGoodsDetail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_goods_detail, goodsDetailList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setImageURI(R.id.iv_detail, s);
            }
        };
        rvGoodsDetail.setAdapter(detailAdapter);
        // Turns off the list's nested scrolling, so its scroll gestures are not passed to a parent
        // as nested scroll events.
        rvGoodsDetail.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // A missing extra gives null, which is passed to the presenter unchanged.
        String gbCode = getIntent().getStringExtra("gbCode");
        mP.getBuyDetail(gbCode);
    }

    @Override
    public void setP() {
        mP = new GlobalBuyP(this);
    }


    @OnClick({R.id.icon_back, R.id.ll_para, R.id.commit_shopping,R.id.icon_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_shopping:
                showShoppingCarWindow();
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_share:
                // The share content is fixed text and a fixed link; no data from the loaded item
                // is included.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setTitle("进口商品一站式购物APP");
                oks.setTitleUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");
                oks.setText("立即下载折折仓");
                oks.setUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");
                oks.setSite(getString(R.string.app_name));
                oks.setSiteUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");

                // 启动分享GUI
                oks.show(this);
                break;
            case R.id.ll_para:
                if (mModel == null) {
                    return;
                }
                // The popup and its view are created once; later taps refill the same views.
                if (goodsParaWindow == null) {
                    contentView = LayoutInflater.from(this).inflate(R.layout.window_globalgoods_para, null);
                    goodsParaWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Focus, background, animation and the dismiss listener are set again on every
                // open; the listener puts the window opacity back to 1.
                goodsParaWindow.setFocusable(true);
                goodsParaWindow.setBackgroundDrawable(new ColorDrawable());
                goodsParaWindow.setAnimationStyle(R.style.pop_window_animate);
                //添加pop窗口关闭事件
                goodsParaWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                // An empty or null validity hides the date row; otherwise the date text is filled
                // in.
                if (TextUtils.isEmpty(mModel.getGobalBuy().getValidity())) {
                    LinearLayout llData = contentView.findViewById(R.id.ll_data);
                    llData.setVisibility(View.GONE);
                } else {
                    TextView paraData = contentView.findViewById(R.id.para_data);
                    paraData.setText(mModel.getGobalBuy().getValidity());
                }
                TextView paraCountry = contentView.findViewById(R.id.para_country);
                paraCountry.setText(mModel.getGobalBuy().getRegionName());
                TextView paraBrand = contentView.findViewById(R.id.para_brand);
                paraBrand.setText(mModel.getGobalBuy().getBrand());
                TextView paraSpec = contentView.findViewById(R.id.para_spec);
                // The spec joins the standard and the unit, e.g. "500" and "g" become "500g".
                paraSpec.setText(mModel.getGobalBuy().getcInvStd() + mModel.getGobalBuy().getUnit());
                contentView.findViewById(R.id.close).setOnClickListener((View v) -> {
                    goodsParaWindow.dismiss();
                });
                // Anchored to the bottom of the window; ivGoods only supplies the window to attach
                // to. The background is then dimmed to half opacity.
                goodsParaWindow.showAtLocation(ivGoods, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);//0.0-1.0
                break;
        }
    }

    @Override
    public void setData(BuyDataRes buyDataRes) {
        mModel = buyDataRes;
        // Integer.valueOf throws NumberFormatException if total or sold is not a whole number, so
        // the screen is left unfilled.
        remian = Integer.valueOf(buyDataRes.getGobalBuy().getTotal()) - Integer.valueOf(buyDataRes.getGobalBuy().getSold());
        Glide.with(this).load(buyDataRes.getGobalBuy().getCover()).into(ivGoods);
        sellCount.setText(buyDataRes.getGobalBuy().getMinimum() + "起购");
        buyStatus.setText(buyDataRes.getGobalBuy().getStatus());
        // Whole-number percentage, truncated: sold 45 of 50 gives 4500 / 50 = 90, and sold 1 of 3
        // gives 33. A total of "0" throws ArithmeticException.
        int progress = Integer.valueOf(mModel.getGobalBuy().getSold()) * 100 / Integer.valueOf(mModel.getGobalBuy().getTotal());
        progressHint.setProgress(progress);
        customerCount.setText(buyDataRes.getGobalBuy().getCount() + "人");
        togetherCount.setText(buyDataRes.getGobalBuy().getSold() + buyDataRes.getGobalBuy().getUnit());
        totalCount.setText(buyDataRes.getGobalBuy().getTotal() + buyDataRes.getGobalBuy().getUnit());
        goodsTitle.setText(buyDataRes.getGobalBuy().getGbName());
        newPrice.setText(buyDataRes.getGobalBuy().getIPrice());
        oldPrice.setText("市场价 ￥" + buyDataRes.getGobalBuy().getIMarketPrice());
        countryName.setText(SafeString.getString(buyDataRes.getGobalBuy().getRegionName()));
        goodsStd.setText("规格：" + buyDataRes.getGobalBuy().getcInvStd() + buyDataRes.getGobalBuy().getUnit());
        goodsBrand.setText(buyDataRes.getGobalBuy().getBrand());
        goodsDesc.setText(buyDataRes.getGobalBuy().getDescribe());
        // The old picture list is replaced, not appended to, so a second load does not duplicate
        // images.
        goodsDetailList.clear();
        goodsDetailList.addAll(buyDataRes.getGobalBuy().getPicturesList());
        detailAdapter.notifyDataSetChanged();
        // This is a string comparison, so only the exact text "1" switches to whole-container
        // purchase; fullTag is never set back to false here.
        if ("1".equals(buyDataRes.getGobalBuy().getTotal())) {
            fullTag = true;
            commitShopping.setText("整柜购买");
        }
    }

    /**
     * 设置popupWindow之外的背景色
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the opacity of the whole activity window: 0.5 while a popup is open, and 1 again
        // on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Refills the cover, price, code and minimum hint on every open, and reattaches the listeners
     * so they see the current mModel.
     */
    private void showShoppingCarWindow() {
        if (mModel == null) {
            return;
        }
        if (goodsTypeWindow == null) {
            contentTypeView = LayoutInflater.from(this).inflate(R.layout.window_globalgoods_type, null);
            goodsTypeWindow = new PopupWindow(contentTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ImageView goodsImg = contentTypeView.findViewById(R.id.iv_goods);
        Glide.with(this).load(mModel.getGobalBuy().getCover()).into(goodsImg);
        TextView goodsPrice = contentTypeView.findViewById(R.id.goods_price);
        goodsPrice.setText("￥" + mModel.getGobalBuy().getIPrice());
        TextView goodsCode = contentTypeView.findViewById(R.id.goods_code);
        goodsCode.setText(mModel.getGobalBuy().getGbCode());
        EditText buyCount = contentTypeView.findViewById(R.id.buy_count);
        buyCount.setHint(mModel.getGobalBuy().getMinimum() + "起购");
        Button commit = contentTypeView.findViewById(R.id.commit_shopping);
        LinearLayout llCount = contentTypeView.findViewById(R.id.ll_count);
        // For a whole-container purchase the quantity input is hidden, because the order quantity
        // is fixed.
        if (fullTag) {
            llCount.setVisibility(View.GONE);
        }
        commit.setOnClickListener((View v) -> {
            // A user who is not logged in is sent to the login screen, and the popup stays open.
            if (!Global.isLogin()) {
                ActivityUtils.startActivity(getContext(), new Intent(this, LoginActivity.class));
            } else {
                if (!fullTag) {
                    if (TextUtils.isEmpty(buyCount.getText())) {
                        ToastUtils.showShort(this, "请填写购买数量");
                        return;
                    }
                    try {
                        // Typing exactly the remaining amount skips every minimum check, so buying
                        // the whole remainder is always accepted. For example, with remian 3 and
                        // minimum "5箱" (unit "箱"), typing 3 passes, while typing 2 fails the
                        // second check.
                        if (remian != Integer.valueOf(buyCount.getText().toString())) {
                            // The minimum is either a money amount ending in "元", compared with
                            // the remainder's value, or a count ending in the unit. For example,
                            // with minimum "200元", price "25" and remian 6, 6 × 25 = 150 < 200, so
                            // the user must buy all 6.
                            if (mModel.getGobalBuy().getMinimum().contains("元") && remian * Double.valueOf(mModel.getGobalBuy().getIPrice())
                                    < Double.valueOf(mModel.getGobalBuy().getMinimum().split("元")[0])) {
                                ToastUtils.showLong(this, "当前拼单量仅剩" + remian + mModel.getGobalBuy().getUnit() + "，请全部购买");
                                return;
                            } else if (mModel.getGobalBuy().getMinimum().contains(mModel.getGobalBuy().getUnit()) &&
                                    remian < Integer.valueOf(mModel.getGobalBuy().getMinimum().split(mModel.getGobalBuy().getUnit())[0])) {
                                ToastUtils.showLong(this, "当前拼单量仅剩" + remian + mModel.getGobalBuy().getUnit() + "，请全部购买");
                                return;
                            } else if (mModel.getGobalBuy().getMinimum().contains("元") && Integer.valueOf(buyCount.getText().toString()) * Double.valueOf(mModel.getGobalBuy().getIPrice())
                                    < Double.valueOf(mModel.getGobalBuy().getMinimum().split("元")[0])) {
                                ToastUtils.showLong(this, "未达到起购价格");
                                return;
                            } else if (mModel.getGobalBuy().getMinimum().contains(mModel.getGobalBuy().getUnit()) &&
                                    Integer.valueOf(buyCount.getText().toString()) < Integer.valueOf(mModel.getGobalBuy().getMinimum().split(mModel.getGobalBuy().getUnit())[0])) {
                                ToastUtils.showLong(this, "购买数量不能低于最低起购数");
                                return;
                            } else if (remian < Integer.valueOf(buyCount.getText().toString())) {
                                ToastUtils.showLong(this, "库存不足");
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(this, "数字格式不正确");
                        return;
                    }
                }
                // Recomputed from the model, giving the same value as remian; the sold-out check
                // applies only to whole-container purchases.
                int remain = Integer.valueOf(mModel.getGobalBuy().getTotal()) - Integer.valueOf(mModel.getGobalBuy().getSold());
                if (fullTag && remain == 0) {
                    ToastUtils.showShort(this, "商品已售罄");
                } else {
                    goodsTypeWindow.dismiss();
                    Intent intent = new Intent(this, CommitOrdersActivity.class);
                    // The order screen receives the item code, the tag, a global flag of 1 and the
                    // quantity as a string.
                    intent.putExtra("global", 1);
                    intent.putExtra("gbCode", mModel.getGobalBuy().getGbCode());
                    if (fullTag) {
                        intent.putExtra("iQuantity", "1");
                    } else {
                        intent.putExtra("iQuantity", buyCount.getText().toString());
                    }
                    intent.putExtra("tag", mModel.getGobalBuy().getTag());
                    ActivityUtils.startActivity(this, intent);
                }
            }
        });
        contentTypeView.findViewById(R.id.close).setOnClickListener((View v) -> {
            goodsTypeWindow.dismiss();
        });
        // These are set on every open, as in the parameters popup; dismissing restores the window
        // opacity through backgroundAlpha.
        goodsTypeWindow.setFocusable(true);
        goodsTypeWindow.setBackgroundDrawable(new ColorDrawable());
        goodsTypeWindow.setAnimationStyle(R.style.pop_window_animate);
        //添加pop窗口关闭事件
        goodsTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        goodsTypeWindow.showAtLocation(ivGoods, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);//0.0-1.0
    }

}
