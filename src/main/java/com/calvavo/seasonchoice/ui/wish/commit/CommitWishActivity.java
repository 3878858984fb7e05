/*
 * Screen for submitting a wish: it checks the text fields, lets the user pick up to four gallery
 * images, and hands a CommitWishReq plus the picked image paths to its presenter. Image picking
 * fills photPath later, through a gallery event, while submitting reads photPath at tap time, so
 * photos only count if they were picked before the submit tap. commitSuccess, the view callback
 * declared in the contract, shows a toast and closes the screen.
 */
package com.calvavo.seasonchoice.ui.wish.commit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.wish.commit.bean.CommitWishReq;
import com.calvavo.seasonchoice.utils.PhoneUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommitWishActivity extends BaseActivity<CommitWishP> implements CommitWishContract.V {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_taste)
    EditText etTaste;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_recname)
    EditText etRecname;
    @BindView(R.id.et_rectel)
    EditText etRectel;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Original file paths of the latest non-empty gallery selection, replaced as a whole on each
     * such selection and passed to the presenter on submit; empty if no photos were picked.
     */
    List<String> photPath = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_commit_wish;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setP() {
        // Builds the presenter with this activity as its view; onViewClicked relies on mP being
        // set.
        mP = new CommitWishP(this);
    }

    @OnClick({R.id.commit_wish, R.id.iv_photo, R.id.icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_wish:
                // Checks run in form order, and each failing check leaves the switch after its
                // toast, so only the first missing field is reported and nothing is sent. Remark
                // is the one text field left unchecked, so an empty remark is sent as an empty
                // string.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtils.showShort(this, "请填写商品名称");
                    break;
                }

                if (TextUtils.isEmpty(etCountry.getText())) {
                    ToastUtils.showShort(this, "请填写所属国家");
                    break;
                }

                if (TextUtils.isEmpty(etBrand.getText())) {
                    ToastUtils.showShort(this, "请填写品牌名称");
                    break;
                }

                if (TextUtils.isEmpty(etTaste.getText())) {
                    ToastUtils.showShort(this, "请填写口味种类");
                    break;
                }

                if (TextUtils.isEmpty(etRecname.getText())) {
                    ToastUtils.showShort(this, "请填写联系人");
                    break;
                }

                // The contact number goes through PhoneUtil.isPhoneNumber rather than an emptiness
                // check, so that method's format rule decides what is accepted.
                if (!PhoneUtil.isPhoneNumber(etRectel.getText().toString())) {
                    ToastUtils.showShort(this, "请填写正确的联系方式");
                    break;
                }

                CommitWishReq req = new CommitWishReq();
                req.setName(etName.getText().toString());
                req.setCountry(etCountry.getText().toString());
                req.setBrand(etBrand.getText().toString());
                req.setTaste(etTaste.getText().toString());
                req.setRemark(etRemark.getText().toString());
                req.setLinkman(etRecname.getText().toString());
                req.setLinktel(etRectel.getText().toString());

                // photPath is passed as it stands at the tap; an empty list sends the wish without
                // photos.
                mP.commitWish(req, photPath);
                break;
            case R.id.iv_photo:
                // Opens a multi-select image picker capped at four images; the result arrives
                // later through the subscribed event, not as a return value.
                RxGalleryFinal.with(this)
                        .image()
                        .multiple()
                        .maxSize(4)
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // A null or empty result leaves the previous preview and photPath
                                // untouched.
                                if (imageMultipleResultEvent.getResult() != null && imageMultipleResultEvent.getResult().size() > 0) {
                                    rvPhoto.setVisibility(View.VISIBLE);
                                    // The layout manager and adapter are rebuilt on every
                                    // selection, so the horizontal preview shows only the latest
                                    // picks.
                                    rvPhoto.setLayoutManager(new LinearLayoutManager(CommitWishActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                    rvPhoto.setAdapter(new CommonRecyclerAdapter<MediaBean>(CommitWishActivity.this, R.layout.item_preview, imageMultipleResultEvent.getResult()) {
                                        @Override
                                        protected void convert(ViewHolder holder, MediaBean mediaBean, int position) {
                                            holder.setImagePath(R.id.iv_preview, mediaBean.getOriginalPath());
                                        }
                                    });

                                    // Cleared first so a new selection replaces earlier picks
                                    // instead of adding to them; for example, picking 3 images and
                                    // then 2 leaves 2 paths.
                                    photPath.clear();
                                    for (MediaBean mediaBean : imageMultipleResultEvent.getResult()){
                                        photPath.add(mediaBean.getOriginalPath());
                                    }
                                }
                            }
                        })
                        .openGallery();
                break;
            case R.id.icon_back:
                finish();
                break;
        }
    }

    @Override
    public void commitSuccess() {
        ToastUtils.showShort(this, "心愿提交成功");
        finish();
    }
}
