/*
 * Shows one shop's name, code, introduction, advice and a horizontal strip of picture thumbnails.
 * initData reads the shop code from the launching intent and asks the presenter to load it; the
 * presenter then calls setData with the result. setData splits each picture entry into a thumbnail
 * URL for the strip and a full URL, and tapping a thumbnail opens a full-screen viewer over the
 * full URLs starting at the tapped position.
 */
package com.calvavo.seasonchoice.ui.openshop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.openshop.bean.ShopDetailRes;

import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.config.DiootoConfig;
import net.moyokoo.diooto.interfaces.CircleIndexIndicator;
import net.moyokoo.diooto.interfaces.DefaultCircleProgress;

public class ShopDetailActivity extends BaseActivity<ShopDetailP> implements ShopDetailContract.V{


    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.shop_intro)
    TextView shopIntro;
    @BindView(R.id.shop_advice)
    TextView shopAdvice;
    @BindView(R.id.rv_preview)
    RecyclerView rvPreview;
    CommonRecyclerAdapter<String> preAdapter;
    /**
     * Thumbnail URLs backing preAdapter; the same list object is handed to the adapter, so it is
     * changed in place and never replaced.
     */
    List<String> preViewData =new ArrayList<>();
    /**
     * Full-size URLs read by the click handler, matched to thumbnails by index.
     */
    List<String> realViewData =new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initView() {
        rvPreview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        preAdapter=new CommonRecyclerAdapter<String>(this,R.layout.item_preview,preViewData) {
            @Override
            protected void convert(ViewHolder holder, String picture, int position) {
                holder.setImageURI(R.id.iv_preview,picture);
            }
        };
        // The tapped position is used both as the viewer's starting page and as the index into the
        // full URLs; views() lets the viewer find the thumbnail views inside rvPreview.
        preAdapter.setOnRecyclerViewItemClickListener((view, position) ->{
            String[] strings = realViewData.toArray(new String[realViewData.size()]);
            Diooto diooto = new Diooto(getContext())
                    .urls(strings)
                    .type(DiootoConfig.PHOTO)//数据类型
                    .immersive(false)//是否沉浸
                    .position(position)//初始位置
                    .views(rvPreview, R.id.iv_preview)
                    .setIndicator(new CircleIndexIndicator())//自带指示器
                    .setProgress(new DefaultCircleProgress())//自带进度条
                    .loadPhotoBeforeShowBigImage((sketchImageView, photoPosition) -> sketchImageView.displayImage(strings[photoPosition]));
                    diooto.start();
        });
        rvPreview.setAdapter(preAdapter);
    }

    @Override
    public void initData() {
        String shopCode = getIntent().getStringExtra("shopCode");
        // mP is assigned in setP, so this relies on setP having run before initData.
        mP.getShopDetail(shopCode);
    }

    @Override
    public void setP() {
        mP = new ShopDetailP(this);
    }


    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(ShopDetailRes shopDetailRes) {
        // Example: name Foo and code 12 give "Foo     编号：12", with five spaces between name and
        // label.
        tvInfo.setText(shopDetailRes.getShopInfo().getShopName()+"     "+"编号："+shopDetailRes.getShopInfo().getShopCode());
        shopIntro.setText(shopDetailRes.getShopInfo().getShopIntro());
        shopAdvice.setText(shopDetailRes.getShopInfo().getAdvice());
        preViewData.clear();
        // Each entry must hold at least two URLs: index 0 is the thumbnail and index 1 the full
        // image; a shorter entry throws IndexOutOfBoundsException.
        for (List<String> strings : shopDetailRes.getShopInfo().getLstPicture()) {
            preViewData.add(strings.get(0));
            realViewData.add(strings.get(1));
        }
        // The adapter reads preViewData directly, so notifying is enough to redraw the strip.
        preAdapter.notifyDataSetChanged();
    }
}
