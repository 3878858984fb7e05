/*
 * Shows one product's detail page and lets the user pick a variant, add it to the cart, ask for an
 * arrival notice or toggle a favourite. initData reads the product code from the launching Intent
 * and asks the presenter for data, which comes back through setData to fill the banner, prices,
 * promotions, spec summary and detail images. Two bottom popups share page state: the spec popup
 * sets currentPosition and cInvCode and re-renders the header through setSkuData, and the
 * parameter popup reads currentPosition to show variant or product figures. Presenter success
 * callbacks show a toast and close any open popup, and both popups dim the window through
 * backgroundAlpha until dismissed.
 */
package com.calvavo.seasonchoice.ui.goods;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.goods.bean.GoodsRes;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.shoppingcar.GoodsCarActivity;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.SafeString;
import com.calvavo.seasonchoice.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.config.DiootoConfig;
import net.moyokoo.diooto.interfaces.CircleIndexIndicator;
import net.moyokoo.diooto.interfaces.DefaultCircleProgress;

/**
 * View half of GoodsContract, with mP built in setP; setData uses the adapters and views made in
 * initView, so initView must have run before the presenter delivers data.
 */
public class GoodsActivity extends BaseActivity<GoodsP> implements GoodsContract.V {

    @BindView(R.id.goods_banner)
    RecyclerView goodsBanner;
    /**
     * Wraps bannerData, which is declared at the end of the class; field initializers run when the
     * object is constructed, so the list exists before initView builds this adapter.
     */
    CommonRecyclerAdapter<String> bannerAdapter;

    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_hint)
    TextView goodsHint;
    @BindView(R.id.new_price)
    TextView newPrice;
    @BindView(R.id.line_price)
    TextView linePrice;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.single_price)
    TextView singlePrice;
    @BindView(R.id.sell_count)
    TextView sellCount;
    @BindView(R.id.rl_promotion)
    RelativeLayout rlPromotion;

    @BindView(R.id.rv_promotion)
    RecyclerView rvPromotion;
    /**
     * Each promotion row is a list read by position: index 0 is the title and index 1 the info
     * text, so every row needs at least two entries.
     */
    CommonRecyclerAdapter<List<String>> promotionAdapter;

    @BindView(R.id.spec_title)
    TextView specTitle;
    @BindView(R.id.ll_spec)
    LinearLayout llSpec;

    @BindView(R.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;
    CommonRecyclerAdapter<String> detailAdapter;

    @BindView(R.id.country_name)
    TextView countryName;
    @BindView(R.id.goods_std)
    TextView goodsStd;
    @BindView(R.id.goods_brand)
    TextView goodsBrand;
    @BindView(R.id.add_shopping)
    TextView addShopping;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.ll_para)
    LinearLayout llPara;

    /**
     * Spec popup, created on first show and then reused; contentTypeView is its inflated layout,
     * and its listeners and texts are set again on every show.
     */
    PopupWindow goodsTypeWindow;
    View contentTypeView;
    /**
     * One tag per variant, taken from each variant's first attribute in variant order, so a tag's
     * position equals the index of its variant in getSKU().
     */
    List<String> tagData = new ArrayList<>();
    /**
     * Parameter popup, created on first tap of ll_para; contentView holds its layout.
     */
    PopupWindow goodsParaWindow;
    View contentView;
    List<List<String>> promotionList = new ArrayList<>();
    List<String> goodsDetailList = new ArrayList<>();

    GoodsRes goodsModel;
    /**
     * Code from the Intent extra "cCode"; it is sent to the presenter and also compared with each
     * variant's inventory code to pick the default variant.
     */
    String cCode = "";

    /**
     * Product code taken from the response and sent with every favourite request.
     */
    private String cPDCode = "";
    /**
     * Inventory code of the selected variant; it stays empty until the spec popup has been opened,
     * and commit refuses to act while it is empty.
     */
    private String cInvCode = "";
    private int count = 1;
    /**
     * Stock of the selected variant; zero or less switches both action buttons to the
     * arrival-notice label.
     */
    private int remainCount = 0;
    /**
     * Index of the selected variant, with -1 meaning none chosen yet; in that state the parameter
     * popup shows product-level figures and the spec popup works out a default.
     */
    private int currentPosition = -1;
    /**
     * Mirrors the server's collected flag after setData and is flipped by collectSuccess; it
     * decides which code the favourite click sends.
     */
    private boolean isCollected = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_goods;
    }

    @Override
    public void initView() {
        // Horizontal layout together with the PagerSnapHelper below makes every fling settle on
        // exactly one picture, so the list behaves as a pager.
        goodsBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bannerAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_goods_banner, bannerData) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setImageURI(R.id.iv_banner, s);
            }
        };
        // Tapping a banner picture opens a full-screen viewer that starts at the tapped position
        // and can page through all banner pictures.
        bannerAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // The array is built at click time, so the viewer sees the pictures of the latest
            // setData and the load callback can index it by photo position.
            String[] photos = bannerData.toArray(new String[bannerData.size()]);
            new Diooto(getContext())
                    .urls(photos)//图片url数
                    .type(DiootoConfig.PHOTO)//加载模式
                    .immersive(false)//不隐藏statusBar
                    .position(position) //要显示的图片index
                    .views(goodsBanner, R.id.iv_banner) //图片所在父view, 要显示的imageView id
                    .setIndicator(new CircleIndexIndicator())//页码显示view
                    .setProgress(new DefaultCircleProgress())//progress显示
                    //预览图加载回调
                    .loadPhotoBeforeShowBigImage((sketchImageView, photoPosition) -> sketchImageView.displayImage(photos[photoPosition]))
                    .start();
        });
        goodsBanner.setAdapter(bannerAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(goodsBanner);

        rvPromotion.setLayoutManager(new LinearLayoutManager(this));
        promotionAdapter = new CommonRecyclerAdapter<List<String>>(this, R.layout.item_goods_promotion, promotionList) {
            @Override
            protected void convert(ViewHolder holder, List<String> strings, int position) {
                // Fails with an index error if a promotion row has fewer than two strings.
                holder.setText(R.id.promotion_title, strings.get(0));
                holder.setText(R.id.promotion_info, strings.get(1));
            }
        };
        rvPromotion.setAdapter(promotionAdapter);

        rvGoodsDetail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_goods_detail, goodsDetailList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setImageURI(R.id.iv_detail, s);
            }
        };
        rvGoodsDetail.setAdapter(detailAdapter);
        // Stops this list from running its own nested scroll, so dragging over the detail images
        // moves the enclosing page instead.
        rvGoodsDetail.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // getStringExtra gives null when the extra is missing; the default-variant search in
        // showShoppingCarWindow checks for null before comparing.
        cCode = getIntent().getStringExtra("cCode");
        // The product data comes back through setData; goodsModel stays null until then, so the
        // popups depend on that call having happened.
        mP.getGoodsData(cCode);
    }

    @Override
    public void setP() {
        mP = new GoodsP(this);
    }

    @Override
    public void setData(GoodsRes goodsRes) {
        goodsModel = goodsRes;
        cPDCode = goodsRes.getCPDCode();
        // Clearing before adding makes a repeated load replace the pictures instead of appending
        // them.
        bannerData.clear();
        bannerData.addAll(goodsRes.getPictures());
        bannerAdapter.notifyDataSetChanged();

        // Only a product with exactly one variant that has a positive cut-off price shows that
        // variant's own values; for example two variants, or one variant with cut-off 0, fall back
        // to product-level ranges.
        if (goodsRes.getSKU().size() == 1 && goodsRes.getSKU().get(0).getiCutOffPrice() > 0) {
            setSkuData(goodsRes.getSKU().get(0));
        } else {
            setGoodsData(goodsRes);
        }

        // SafeString wraps the country name before it is shown.
        countryName.setText(SafeString.getString(goodsRes.getCCName()));
        goodsStd.setText("整箱毛重：" + goodsRes.getCPDStd());
        goodsBrand.setText("品牌：" + goodsRes.getCPDBrand());
        goodsDesc.setText(goodsRes.getCDescription());

        // 规格与类型
        int size = goodsRes.getSKU().size();
        // Builds the spec summary from each variant's first attribute; attributes A, B, C give the
        // prefix followed by "A、 B、 C", with no separator after the last.
        String spec = "规格     ";
        for (int i = 0; i < size; i++) {
            // Tags are appended without clearing first, so tagData follows this call's variant
            // order.
            tagData.add(goodsRes.getSKU().get(i).getCAttrs().get(0));
            if (i == size - 1) {
                spec = spec + goodsRes.getSKU().get(i).getCAttrs().get(0);
            } else {
                spec = spec + goodsRes.getSKU().get(i).getCAttrs().get(0) + "、 ";
            }
        }
        specTitle.setText(spec);

        // 商品介绍
        goodsDetailList.clear();
        goodsDetailList.addAll(goodsRes.getLstDetail());
        detailAdapter.notifyDataSetChanged();

        // Integer.valueOf throws on a non-numeric flag; values other than 0 or 1 leave isCollected
        // and the icon unchanged.
        int collect = Integer.valueOf(goodsRes.getCollected());
        if (collect == 0) {
            isCollected = false;
            ivCollect.setImageResource(R.drawable.mine_fav);
        } else if (collect ==1) {
            isCollected = true;
            ivCollect.setImageResource(R.drawable.fav_selected);
        }
    }

    /**
     * Fills the header with product-level values, showing ranges when the variants differ in
     * price.
     */
    private void setGoodsData(GoodsRes goodsRes) {
        goodsTitle.setText(goodsRes.getCPDName());
        // Compares with equals, so equal values show one price; min 10 and max 25 show "￥10-25".
        if (goodsRes.getIMinUnitPrice().equals(goodsRes.getIMaxUnitPrice())) {
            newPrice.setText("￥" + goodsRes.getIMinUnitPrice());
        } else {
            newPrice.setText("￥" + goodsRes.getIMinUnitPrice() + "-" + goodsRes.getIMaxUnitPrice());
        }
        // Zero hides the struck-through price, since the product-level view has no single cut-off
        // price.
        setLinePrice(0.0);
        // Reads goodsModel rather than the argument; both are the same object because setData
        // assigns goodsModel before calling here.
        oldPrice.setText("箱规 " + goodsModel.getcPDPackage());
        if (goodsRes.getIMinPrice().equals(goodsRes.getIMaxPrice())) {
            singlePrice.setText("整箱价 ￥" + goodsRes.getIMinPrice());
        } else {
            singlePrice.setText("整箱价 ￥" + goodsRes.getIMinPrice() + "-" + goodsRes.getIMaxPrice());
        }
        sellCount.setText("已售" + goodsRes.getISumSold() + "件");
        // 促销活动
        if (goodsRes.getPromotionList() != null && goodsRes.getPromotionList().size() > 0) {
            // The promotion block shows only when the list is non-null and non-empty, and its rows
            // are replaced rather than appended.
            rlPromotion.setVisibility(View.VISIBLE);
            promotionList.clear();
            promotionList.addAll(goodsRes.getPromotionList());
            promotionAdapter.notifyDataSetChanged();
        } else {
            rlPromotion.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites the same header views as setGoodsData with one variant's values; called from
     * setData for a single cut-off variant, on the first spec-popup show, and on every tag tap.
     */
    private void setSkuData(GoodsRes.SKUBean skuData) {
        goodsTitle.setText(skuData.getCInvName());
        newPrice.setText("￥" + skuData.getIUnitPrice());
        // The variant's cut-off unit price drives the struck-through price, so a cut-off of 0
        // hides it.
        setLinePrice(skuData.getiCutOffUnitPrice());
        oldPrice.setText("箱规 " + skuData.getcPackage());
        singlePrice.setText("整箱价 ￥" + skuData.getIPrice());
        sellCount.setText("已售" + skuData.getISold() + "件");
        // 促销活动
        if (skuData.getPromotionList() != null && skuData.getPromotionList().size() > 0) {
            rlPromotion.setVisibility(View.VISIBLE);
            promotionList.clear();
            promotionList.addAll(skuData.getPromotionList());
            promotionAdapter.notifyDataSetChanged();
        } else {
            rlPromotion.setVisibility(View.GONE);
        }
    }

    /**
     * The comparison unboxes the Double, so price must not be null; 0 hides the view and any other
     * value shows it struck through.
     */
    private void setLinePrice(Double price) {
        if (price == 0) {
            linePrice.setVisibility(View.GONE);
        } else {
            linePrice.setVisibility(View.VISIBLE);
            linePrice.setText("￥" + price);
            // setFlags replaces all paint flags with strike-through alone, which drops
            // anti-aliasing, so the next line switches it back on.
            linePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            linePrice.getPaint().setAntiAlias(true);
        }
    }

    @Override
    public void addToshoppingCarSuccess() {
        // Commit has already dismissed the spec popup, so dismissWindow here only closes a popup
        // that is still showing.
        ToastUtils.showShort(this,"商品已成功添加至购物车");
        dismissWindow();
    }

    @Override
    public void collectSuccess() {
        // The state is toggled locally rather than read back, which assumes the request sent
        // matched isCollected at the time of the click.
        isCollected = !isCollected;
        ToastUtils.showShort(this, isCollected ? "添加收藏成功" : "取消收藏成功");
        ivCollect.setImageResource(isCollected ? R.drawable.fav_selected : R.drawable.mine_fav);
    }

    @Override
    public void noticeSuccess() {
        ToastUtils.showShort(this,"成功添加到货通知");
        dismissWindow();
    }

    @OnClick({R.id.icon_back, R.id.icon_car, R.id.icon_share, R.id.ll_spec,
            R.id.ll_collection, R.id.ll_para, R.id.add_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_car:
                // Users who are not logged in go to the login screen and the cart is not opened.
                if (!Global.isLogin()) {
                    ActivityUtils.startActivity(getContext(), new Intent(this, LoginActivity.class));
                    return;
                }
                ActivityUtils.startActivity(this, new Intent(this, GoodsCarActivity.class));
                break;
            case R.id.icon_share:
                // Opens the one-key share dialog with a fixed title, text, link and the launcher
                // icon as image; nothing in it depends on the product shown.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle("进口商品一站式购物APP");
                // titleUrl跳转链接
                oks.setTitleUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");
                // text是分享文本
                oks.setText("立即下载优品购");
                // url链接
                oks.setUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");
                // site是分享此内容的网站名称
                oks.setSite(getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                oks.setSiteUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");

                oks.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                // 启动分享GUI
                oks.show(this);
                break;
            // Tapping the spec row and tapping the add button both open the same spec popup.
            case R.id.ll_spec:
                showShoppingCarWindow();
                break;
            case R.id.ll_collection:
                // Favourites need a login, so a logged-out user is sent to the login screen.
                if (!Global.isLogin()) {
                    ActivityUtils.startActivity(getContext(), new Intent(this, LoginActivity.class));
                    return;
                }
                // The code depends on the current state: a collected product sends the first code
                // and an uncollected one the second; isCollected changes only in collectSuccess.
                if (isCollected) {
                    mP.collectGoods(cPDCode, "0208");
                } else {
                    mP.collectGoods(cPDCode, "0207");
                }
                break;
            case R.id.ll_para:
                // The popup is built once, but its listener and every text below are set again on
                // each open, so later variant changes show up.
                if (goodsParaWindow == null) {
                    contentView = LayoutInflater.from(this).inflate(R.layout.window_goods_para, null);
                    goodsParaWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                goodsParaWindow.setFocusable(true);
                // A non-null background combined with focus lets touches outside the popup and the
                // back key close it.
                goodsParaWindow.setBackgroundDrawable(new ColorDrawable());
                goodsParaWindow.setAnimationStyle(R.style.pop_window_animate);
                goodsParaWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                // With no validity text the validity row is hidden; otherwise its text is filled
                // in.
                if (TextUtils.isEmpty(goodsModel.getValidity())) {
                    LinearLayout linearLayout = contentView.findViewById(R.id.ll_data);
                    linearLayout.setVisibility(View.GONE);
                } else {
                    TextView paraData = contentView.findViewById(R.id.para_data);
                    paraData.setText(goodsModel.getValidity());
                }
                TextView paraType = contentView.findViewById(R.id.para_type);
                paraType.setText(goodsModel.getCPDCName());
                TextView paraCountry = contentView.findViewById(R.id.para_country);
                paraCountry.setText(goodsModel.getCCName());
                TextView paraBrand = contentView.findViewById(R.id.para_brand);
                paraBrand.setText(goodsModel.getCPDBrand());
                TextView unitWeight = contentView.findViewById(R.id.para_unit_weight);
                // Once a variant is chosen in the spec popup, that variant's figures replace the
                // product-level ones.
                if (currentPosition != -1) {
                    unitWeight.setText(goodsModel.getSKU().get(currentPosition).getCPackageStd());
                } else {
                    unitWeight.setText(goodsModel.getCPDPackageStd());
                }
                TextView paraWeight = contentView.findViewById(R.id.para_weight);
                if (currentPosition != -1) {
                    paraWeight.setText(goodsModel.getSKU().get(currentPosition).getCInvStd());
                } else {
                    paraWeight.setText(goodsModel.getCPDStd());
                }
                TextView paraSize = contentView.findViewById(R.id.para_size);
                if (currentPosition != -1) {
                    // Length 600, width 400 and height 300 show as "600mm * 400mm * 300".
                    paraSize.setText(goodsModel.getSKU().get(currentPosition).getCPackageLength() + "mm * "
                            + goodsModel.getSKU().get(currentPosition).getCPackageWidth() + "mm * "
                            + goodsModel.getSKU().get(currentPosition).getCPackageHeight());
                } else {
                    paraSize.setText(goodsModel.getCPDPackageLength() + "mm * "
                            + goodsModel.getCPDPackageWidth() + "mm * "
                            + goodsModel.getCPDPackageHeight());
                }
                LinearLayout llPackage = contentView.findViewById(R.id.ll_package);
                TextView paraPackage = contentView.findViewById(R.id.para_package);
                View packageHint = contentView.findViewById(R.id.package_hint);
                if (currentPosition != -1) {
                    // A package count of 0 hides both the package row and its hint.
                    if (goodsModel.getSKU().get(currentPosition).getcPackage() == 0) {
                        llPackage.setVisibility(View.GONE);
                        packageHint.setVisibility(View.GONE);
                    } else {
                        llPackage.setVisibility(View.VISIBLE);
                        packageHint.setVisibility(View.VISIBLE);
                        paraPackage.setText("" + goodsModel.getSKU().get(currentPosition).getcPackage());
                    }
                } else {
                    if (goodsModel.getcPDPackage() == 0) {
                        llPackage.setVisibility(View.GONE);
                        packageHint.setVisibility(View.GONE);
                    } else {
                        llPackage.setVisibility(View.VISIBLE);
                        packageHint.setVisibility(View.VISIBLE);
                        paraPackage.setText("" + goodsModel.getcPDPackage());
                    }
                }
                contentView.findViewById(R.id.close).setOnClickListener(v -> {
                    goodsParaWindow.dismiss();
                });
                // Anchored to the parameter row at the bottom of the screen; dimming happens after
                // showing and is undone by the dismiss listener.
                goodsParaWindow.showAtLocation(llPara, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                break;
            case R.id.add_shopping:
                showShoppingCarWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Builds or reuses the spec popup, fills it from the selected or default variant, wires
     * quantity, tag and commit handlers, then shows it dimmed; the first call also fixes
     * currentPosition and switches the page header to that variant.
     */
    private void showShoppingCarWindow() {
        if (goodsTypeWindow == null) {
            contentTypeView = LayoutInflater.from(this).inflate(R.layout.window_goods_type, null);
            goodsTypeWindow = new PopupWindow(contentTypeView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        ImageView goodsImg = contentTypeView.findViewById(R.id.iv_goods);
        TextView goodsPrice = contentTypeView.findViewById(R.id.goods_price);
        TextView goodsRemain = contentTypeView.findViewById(R.id.goods_remain);
        TextView goodsCode = contentTypeView.findViewById(R.id.goods_code);
        TagFlowLayout goodsTag = contentTypeView.findViewById(R.id.flow_type);
        EditText goodsCount = contentTypeView.findViewById(R.id.goods_count);
        Button commit = contentTypeView.findViewById(R.id.commit_shopping);
        // Setting a listener replaces the previous one, so each show leaves exactly one handler
        // per button.
        contentTypeView.findViewById(R.id.count_minus).setOnClickListener(v -> {
            if (TextUtils.isEmpty(goodsCount.getText())) {
                ToastUtils.showShort(this, "请输入正确的数量");
            } else {
                // The quantity is read again from the field, so typed values count;
                // Integer.valueOf throws on text that is not a number, and the minus button never
                // goes below 1.
                count = Integer.valueOf(goodsCount.getText().toString());
                if (count > 1) {
                    count--;
                    goodsCount.setText("" + count);
                }
            }
        });
        contentTypeView.findViewById(R.id.count_plus).setOnClickListener(v -> {
            if (TextUtils.isEmpty(goodsCount.getText())) {
                ToastUtils.showShort(this, "请输入正确的数量");
            } else {
                count = Integer.valueOf(goodsCount.getText().toString());
                // Only a positive count is incremented, so a typed 0 stays at 0.
                if (count > 0) {
                    count++;
                    goodsCount.setText("" + count);
                }
            }
        });
        commit.setOnClickListener(v -> {
                    if (!Global.isLogin()) {
                        ActivityUtils.startActivity(getContext(), new Intent(this, LoginActivity.class));
                        return;
                    }
                    if (TextUtils.isEmpty(goodsCount.getText())) {
                        ToastUtils.showShort(this, "请输入正确的数量");
                        return;
                    }
                    // The popup closes before the checks below, so a validation toast appears with
                    // the popup already gone.
                    goodsTypeWindow.dismiss();
                    count = Integer.valueOf(goodsCount.getText().toString());
                    // The action follows the button label set from stock: the cart label adds to
                    // the cart and the arrival-notice label asks for a notice.
                    if (commit.getText().equals("加入购物车")) {
                        // A quantity below 1 or no selected variant blocks the cart request; an
                        // arrival notice needs only the variant.
                        if (cInvCode.isEmpty() || count < 1) {
                            ToastUtils.showShort(this, "请选择商品规格");
                        } else {
                            mP.addToShoppingCar(cInvCode, count);
                        }
                    } else if (commit.getText().equals("到货提醒")) {
                        if (cInvCode.isEmpty()) {
                            ToastUtils.showShort(this, "请选择商品规格");
                        } else {
                            mP.arrivalGoods(cInvCode);
                        }
                    }
                }
        );
        contentTypeView.findViewById(R.id.close).setOnClickListener(v -> goodsTypeWindow.dismiss());

        // The default is the last variant whose inventory code equals cCode, or variant 0 if none
        // match; with cCode matching the third of three variants, index becomes 2.
        int index = 0;
        for (int i = 0; i < goodsModel.getSKU().size(); i++) {
            if (cCode != null && cCode.equals(goodsModel.getSKU().get(i).getCInvCode())) {
                index = i;
            }
        }
        // A variant chosen earlier wins over the default, so reopening keeps the user's choice.
        if (currentPosition != -1) {
            index = currentPosition;
        }
        Glide.with(this).load(goodsModel.getSKU().get(index).getCThumPicture()).into(goodsImg);
        goodsPrice.setText("￥" + goodsModel.getSKU().get(index).getIPrice());
        // Stock arrives as a string and is parsed; 150 shows as ">99" while 7 shows as is.
        if (Integer.valueOf(goodsModel.getSKU().get(index).getIStock()) > 99) {
            goodsRemain.setText("库存>99");
        } else {
            goodsRemain.setText("库存" + goodsModel.getSKU().get(index).getIStock());
        }
        goodsCode.setText("商品条码" + goodsModel.getSKU().get(index).getCBarCode());
        cInvCode = goodsModel.getSKU().get(index).getCInvCode();
        remainCount = Integer.valueOf(goodsModel.getSKU().get(index).getIStock());
        // Zero or negative stock relabels both the popup button and the page's add button for an
        // arrival notice.
        if (remainCount <= 0) {
            commit.setText("到货提醒");
            addShopping.setText("到货提醒");
        } else {
            commit.setText("加入购物车");
            addShopping.setText("加入购物车");
        }

        // A new adapter over tagData is built on each show; since tag positions match variant
        // indices, a tag position can index getSKU().
        TagAdapter adapter = new TagAdapter<String>(tagData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(GoodsActivity.this).inflate(R.layout.flowtag_tv, goodsTag, false);
                tv.setText(s);
                return tv;
            }
        };
        // On the first open the default becomes the selection and the header switches from product
        // ranges to that variant's values.
        if (currentPosition == -1) {
            currentPosition = index;
            // 设置商品默认规格
            setSkuData(goodsModel.getSKU().get(currentPosition));
        }
        // Marks the selected variant's tag before the adapter is attached.
        adapter.setSelectedList(currentPosition);
        goodsTag.setAdapter(adapter);
        // A tag tap repeats the fill steps above for the tapped variant, updates the header and
        // returns true to report the tap as handled; the typed quantity is kept.
        goodsTag.setOnTagClickListener((tagView, position, parent) -> {
            currentPosition = position;
            Glide.with(this).load(goodsModel.getSKU().get(position).getCThumPicture()).into(goodsImg);
            goodsPrice.setText("￥" + goodsModel.getSKU().get(position).getIPrice());
            if (Integer.valueOf(goodsModel.getSKU().get(position).getIStock()) > 99) {
                goodsRemain.setText("库存>99");
            } else {
                goodsRemain.setText("库存" + goodsModel.getSKU().get(position).getIStock());
            }
            goodsCode.setText("商品条码" + goodsModel.getSKU().get(position).getCBarCode());
            cInvCode = goodsModel.getSKU().get(position).getCInvCode();
            remainCount = Integer.valueOf(goodsModel.getSKU().get(position).getIStock());
            if (remainCount <= 0) {
                commit.setText("到货提醒");
                addShopping.setText("到货提醒");
            } else {
                commit.setText("加入购物车");
                addShopping.setText("加入购物车");
            }
            // 点击标签切换商品规格
            setSkuData(goodsModel.getSKU().get(position));
            return true;
        });

        goodsTypeWindow.setFocusable(true);
        goodsTypeWindow.setBackgroundDrawable(new ColorDrawable());
        goodsTypeWindow.setAnimationStyle(R.style.pop_window_animate);
        // Dismissing by any route restores full window opacity.
        goodsTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        goodsTypeWindow.showAtLocation(llSpec, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popups still attached are closed so they do not outlive the activity's window.
        if (goodsTypeWindow != null) {
            goodsTypeWindow.dismiss();
            goodsTypeWindow = null;
        }
        if (goodsParaWindow != null) {
            goodsParaWindow.dismiss();
            goodsParaWindow = null;
        }
    }

    /**
     * Sets the whole activity window's alpha: 0.5 while a popup shows and 1 after it closes; the
     * dim-behind flag is added on every call, both dimming and restoring.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;// 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first, checking the spec popup before the parameter popup, and
        // leaves the page only when neither is showing.
        if (goodsTypeWindow != null && goodsTypeWindow.isShowing()) {
            goodsTypeWindow.dismiss();
        } else if (goodsParaWindow != null && goodsParaWindow.isShowing()) {
            goodsParaWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes whichever popups are currently showing; the presenter success callbacks use it.
     */
    private void dismissWindow(){
        if(goodsTypeWindow != null && goodsTypeWindow.isShowing()){
            goodsTypeWindow.dismiss();
        }
        if(goodsParaWindow != null && goodsParaWindow.isShowing()){
            goodsParaWindow.dismiss();
        }
    }

    /**
     * Shares a fixed webpage, with the app name as text, straight to the platform named by
     * Wechat.NAME without the share dialog.
     */
    private void shareWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享类型
        sp.setText(getString(R.string.app_name));   //分享文本
        sp.setUrl("https://www.baidu.com/");   //分享链接
        sp.setTitle("你要分享的文本");  //分享标题
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        //执行图文分享
        wechat.share(sp);
    }

    /**
     * Same fixed webpage share as shareWechat, sent to the platform named by WechatMoments.NAME.
     */
    private void shareWechatMom() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享类型
        sp.setText(getString(R.string.app_name));   //分享文本
        sp.setUrl("https://www.baidu.com/");   //分享链接
        sp.setTitle("你要分享的文本");  //分享标题
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        //执行图文分享
        wechat.share(sp);
    }

    /**
     * Same fixed webpage share, sent to the platform named by QQ.NAME.
     */
    private void shareQQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享类型
        sp.setText(getString(R.string.app_name));   //分享文本
        sp.setUrl("https://www.baidu.com/");   //分享链接
        sp.setTitle("你要分享的文本");  //分享标题
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        //执行图文分享
        qq.share(sp);
    }

    /**
     * Picture URLs for the banner; setData replaces its contents, and the click handler copies it
     * into an array for the viewer.
     */
    List<String> bannerData = new ArrayList<>();
}
