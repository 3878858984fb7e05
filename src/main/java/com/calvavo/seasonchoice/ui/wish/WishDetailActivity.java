/*
 * Shows one wish's details: initData reads the "wishID" extra and asks WishDetailP for it, and the
 * presenter passes the reply to setData. setData copies the name, country, brand, taste and
 * contact fields into text views, sets the remark only when it is non-empty, and fills a
 * horizontal picture strip only when there is at least one picture.
 */
package com.calvavo.seasonchoice.ui.wish;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.wish.bean.WishDetailRes;

public class WishDetailActivity extends BaseActivity<WishDetailP> implements WishDetailContract.V {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_taste)
    TextView tvTaste;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_recname)
    TextView tvRecname;
    @BindView(R.id.tv_rectel)
    TextView tvRectel;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    /**
     * Replaced in initData by the extra, which is null if the starting intent carried none.
     */
    private String wishID = "";
    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;

    @Override
    public int getContentLayout() {
        return R.layout.activity_wish_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        wishID = getIntent().getStringExtra("wishID");
        mP.getWishDetail(wishID);
    }

    @Override
    public void setP() {
        mP = new WishDetailP(this);
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(WishDetailRes wishDetailRes) {
        tvName.setText(wishDetailRes.getWish().getName());
        tvCountry.setText(wishDetailRes.getWish().getCountry());
        tvBrand.setText(wishDetailRes.getWish().getBrand());
        tvTaste.setText(wishDetailRes.getWish().getTaste());
        // A null or empty remark leaves tvRemark with whatever text the layout gives it.
        if (wishDetailRes.getWish().getRemark() != null && !TextUtils.isEmpty(wishDetailRes.getWish().getRemark())) {
            tvRemark.setText(wishDetailRes.getWish().getRemark());
        }
        if (wishDetailRes.getWish().getPictureData().size() > 0) {
            // rlPicture is made visible only here; with no pictures it keeps the visibility set by
            // the layout.
            rlPicture.setVisibility(View.VISIBLE);
            rvPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvPicture.setAdapter(new CommonRecyclerAdapter<String>(this, R.layout.item_preview, wishDetailRes.getWish().getPictureData()) {
                @Override
                protected void convert(ViewHolder holder, String picture, int position) {
                    // Each string in the picture list is handed to setImageURI as the image
                    // address of one item_preview cell.
                    holder.setImageURI(R.id.iv_preview, picture);
                }
            });
        }
        tvRecname.setText(wishDetailRes.getWish().getLinkman());
        tvRectel.setText(wishDetailRes.getWish().getLinktel());
    }
}
