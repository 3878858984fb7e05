/*
 * Shows one overseas item, looked up by the gwCode intent extra, and lets the user submit it as a
 * wish, open a parameter popup or share the app. initData passes gwCode to the presenter. The
 * presenter's result arrives in setData, which keeps it in mModel and fills the header views and
 * the detail image list. The commit button sends the same gwCode, and commitSuccess shows a toast
 * and closes the screen. setP must create mP before initData uses it, and the popup reads mModel,
 * so the popup opens only after setData has run.
 */
package com.calvavo.seasonchoice.ui.abroad.see;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.abroad.see.bean.SeeDataRes;
import com.calvavo.seasonchoice.utils.SafeString;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：环球心愿
 */
public class GlobalSeeActivity extends BaseActivity<GlobalSeeP> implements GlobalSeeContract.V{
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.new_price)
    TextView newPrice;
    @BindView(R.id.country_name)
    TextView countryName;
    @BindView(R.id.goods_std)
    TextView goodsStd;
    @BindView(R.id.goods_brand)
    TextView goodsBrand;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;
    @BindView(R.id.ll_para)
    LinearLayout llPara;
    @BindView(R.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;
    @BindView(R.id.commit_shopping)
    TextView commitShopping;

    /**
     * Stays null until setData runs, which is why the parameter click returns early while it is
     * unset.
     */
    SeeDataRes mModel;

    /**
     * Replaced in initData by the intent extra, which is null if the caller set no "gwCode" extra;
     * that null then reaches both presenter calls.
     */
    String gwCode="";//商品的ID

    /**
     * Backs detailAdapter directly, so setData refills this same list in place rather than
     * assigning a new one, or the adapter would keep showing the old list.
     */
    List<String> goodsDetailList=new ArrayList<>();

    CommonRecyclerAdapter<String> detailAdapter;

    /**
     * Built on the first parameter click and reused on later clicks; contentView keeps its
     * inflated layout so each click can look up and refresh the same child views.
     */
    PopupWindow goodsParaWindow;

    View contentView;
    @Override
    public int getContentLayout() {
        return R.layout.activity_global_see;
    }

    @Override
    public void initView() {
        rvGoodsDetail.setLayoutManager(new LinearLayoutManager(this));
        // Each row holds one picture string from the detail list, bound into iv_detail through the
        // holder's setImageURI.
        detailAdapter=new CommonRecyclerAdapter<String>(this,R.layout.item_goods_detail, goodsDetailList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setImageURI(R.id.iv_detail,s);
            }
        };
        rvGoodsDetail.setAdapter(detailAdapter);
        rvGoodsDetail.setNestedScrollingEnabled(false);//滚动不卡顿
    }

    @Override
    public void initData() {
        // Must run after setP, because mP is used on the next line.
        gwCode=getIntent().getStringExtra("gwCode");
        mP.getSeeDetail(gwCode);
    }

    @Override
    public void setP() {
        mP=new GlobalSeeP(this);
    }

    @Override
    public void setData(SeeDataRes seeDataRes) {
        mModel=seeDataRes;
        // Every line here calls getGobalWatch() on the response, so a response without that object
        // would throw before any view is filled.
        Glide.with(GlobalSeeActivity.this).load(seeDataRes.getGobalWatch().getCover()).into(ivGoods);
        goodsTitle.setText(seeDataRes.getGobalWatch().getGwName());
        // Joins price and unit with a slash, for example 99 and "box" give "99/box"; a null part
        // is printed as the text "null".
        newPrice.setText(seeDataRes.getGobalWatch().getEstimatedPrice()+"/"+seeDataRes.getGobalWatch().getUnit());

        countryName.setText(SafeString.getString(seeDataRes.getGobalWatch().getRegionName()));
        // Puts the spec label in front of the spec and unit with no space, for example "500" and
        // "g" give "规格：500g".
        goodsStd.setText("规格："+seeDataRes.getGobalWatch().getCInvStd()+seeDataRes.getGobalWatch().getUnit());
        goodsBrand.setText(seeDataRes.getGobalWatch().getBrand());
        goodsDesc.setText(seeDataRes.getGobalWatch().getDescribe());

        // Clearing first keeps pictures from an earlier response from piling up; addAll throws if
        // the pictures list is null.
        goodsDetailList.clear();
        goodsDetailList.addAll(seeDataRes.getGobalWatch().getPicturesList());
        // A full refresh is used because the whole list was replaced, not single rows.
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void commitSuccess() {

        ToastUtils.showShort(GlobalSeeActivity.this, "心愿提交成功，可至 心愿单--想买记录 查看");
        finish();

    }

    @OnClick({R.id.icon_back, R.id.ll_para, R.id.commit_shopping,R.id.icon_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_shopping://确认提交
                // Needs only gwCode, so a wish can be submitted even before the detail has loaded.
                mP.commitGlobalSee(gwCode);
                break;
            case R.id.icon_back://返回
                finish();
                break;
            case R.id.icon_share:
                showShare();
                break;
            case R.id.ll_para:
                // The popup fills its fields from mModel, so nothing opens until the detail has
                // arrived.
                if (mModel == null) {
                    return;
                }
                // Inflating the layout with a null parent means the PopupWindow sets the size:
                // full width, with height wrapping the content.
                if(goodsParaWindow==null){
                    contentView = LayoutInflater.from(this).inflate(R.layout.window_globalgoods_para,null);

                    goodsParaWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                //点击外部隐藏创建它Window对象的view
                goodsParaWindow.setFocusable(true);
                // A non-null background together with focus lets a tap outside the popup or the
                // back key dismiss it.
                goodsParaWindow.setBackgroundDrawable(new ColorDrawable());
                goodsParaWindow.setAnimationStyle(R.style.pop_window_animate);
                //添加pop窗口关闭事件
                goodsParaWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // Runs on every kind of dismissal (close button, outside tap or back key),
                        // so the dim added when the popup opened is always removed.
                        backgroundAlpha(1f);
                    }
                });

                // With no validity value, the whole ll_data row is hidden rather than left showing
                // an empty label.
                if (TextUtils.isEmpty(mModel.getGobalWatch().getValidity())) {
                    contentView.findViewById(R.id.ll_data).setVisibility(View.GONE);
                } else {
                    TextView paraData = contentView.findViewById(R.id.para_data);
                    paraData.setText(mModel.getGobalWatch().getValidity());

                }
                TextView paraCountry = contentView.findViewById(R.id.para_country);
                paraCountry.setText(mModel.getGobalWatch().getRegionName());

                TextView paraBrand = contentView.findViewById(R.id.para_brand);
                paraBrand.setText(mModel.getGobalWatch().getBrand());
                TextView paraSpec = contentView.findViewById(R.id.para_spec);
                // Same spec and unit text as the header, but without the label.
                paraSpec.setText(mModel.getGobalWatch().getCInvStd()+mModel.getGobalWatch().getUnit());

                //点击关闭退出
                contentView.findViewById(R.id.close).setOnClickListener(v -> goodsParaWindow.dismiss());
                // ivGoods is used only to reach the window token; Gravity.BOTTOM with zero offsets
                // places the popup at the bottom edge of the window, after which the activity is
                // dimmed to half alpha.
                goodsParaWindow.showAtLocation(ivGoods, Gravity.BOTTOM, 0, 0);

                //设置自身背景为半透明
                backgroundAlpha(0.5f);
                break;

            default:
                break;
        }
    }

    /**
     * 手机当前界面设置成半透明
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Window attributes are changed on the object returned here and only take effect once
        // setAttributes writes them back.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the reset to 1f.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }


    //分享
    private void showShare() {
        // Builds a OnekeyShare with fixed title and text, the same landing link for the title,
        // content and site fields, and the app name as the site name, then opens the share UI over
        // this activity.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("进口商品一站式购物APP");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("立即下载折折仓");
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://aliapp.open.uc.cn/qrcode/landing?code=u1v%2FpUw7j8BVVAfE0Q7mwA%3D%3D");

        // 启动分享GUI
        oks.show(GlobalSeeActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open popup from outliving the activity's window; it is then set
        // to null.
        if(null!=goodsParaWindow){
            goodsParaWindow.dismiss();
            goodsParaWindow=null;
        }
    }


}
