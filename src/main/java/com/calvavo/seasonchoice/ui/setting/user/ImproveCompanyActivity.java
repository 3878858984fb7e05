/*
 * Screen for viewing or completing company details. initData fills the fields from Intent extras,
 * and the cusClass value decides whether the form is read-only or editable. The licence row opens
 * a gallery picker whose first image is kept and previewed. The save button validates the fields
 * before passing the texts and picked path to ImproveCompanyP, and improveSuccess closes the
 * screen once the presenter reports success.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bumptech.glide.Glide;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class ImproveCompanyActivity extends BaseActivity<ImproveCompanyP> implements ImproveCompanyContract.V {
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.company_link)
    EditText companyLink;
    @BindView(R.id.company_mobile)
    EditText companyMobile;
    @BindView(R.id.company_addr)
    EditText companyAddr;
    @BindView(R.id.iv_licence)
    ImageView ivLicence;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_licence)
    LinearLayout llLicence;
    /**
     * Local path of the licence image picked in the gallery; it stays empty until a pick, and an
     * empty value makes the presenter send no photo.
     */
    String filePath = "";
    /**
     * Copied from the cusClass extra; only "02" and "03" change the form's layout.
     */
    String cusClass = "";

    String company = "";
    String linkMan = "";
    String addr = "";
    String linkTel = "";
    /**
     * Licence address passed in by the caller; a non-empty value satisfies the licence check on
     * save even when no new image was picked.
     */
    String licenseURL = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_improve_company;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        cusClass = intent.getStringExtra("cusClass");
        company = intent.getStringExtra("company");
        linkMan = intent.getStringExtra("linkMan");
        addr = intent.getStringExtra("addr");
        linkTel = intent.getStringExtra("linkTel");
        licenseURL = intent.getStringExtra("licenseURL");
        companyName.setText(company);
        companyLink.setText(linkMan);
        // With "02" every input is disabled and save is hidden, so details can only be viewed.
        // With "03" phone, address and licence are also prefilled but stay editable. Any other
        // value, including a missing extra, fills only name and contact person.
        if ("02".equals(cusClass)){
            tvSave.setVisibility(View.GONE);
            companyMobile.setText(linkTel);
            companyAddr.setText(addr);
            companyMobile.setEnabled(false);
            companyAddr.setEnabled(false);
            Glide.with(this).load(licenseURL).into(ivLicence);
            llLicence.setEnabled(false);
            companyName.setEnabled(false);
            companyLink.setEnabled(false);
        }else if ("03".equals(cusClass)){
            companyMobile.setText(linkTel);
            companyAddr.setText(addr);
            Glide.with(this).load(licenseURL).into(ivLicence);
        }
    }

    @Override
    public void setP() {
        mP = new ImproveCompanyP(this);
    }

    @OnClick({R.id.icon_back, R.id.ll_licence, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_licence:
                RxGalleryFinal.with(this)
                        .image()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // Only the first selected image is used, and its original path
                                // replaces any earlier pick.
                                filePath = imageMultipleResultEvent.getResult().get(0).getOriginalPath();
                                Glide.with(ImproveCompanyActivity.this).load(filePath).into(ivLicence);
                            }
                        }).openGallery();
                break;
            case R.id.tv_save:
                // Checks run in order and stop at the first empty field with one toast. The
                // licence check passes if either a new image was picked or a URL came with the
                // Intent.
                if (TextUtils.isEmpty(companyName.getText())){
                    ToastUtils.showShort(this,"请输入企业名称");
                }else if(TextUtils.isEmpty(companyLink.getText())){
                    ToastUtils.showShort(this,"请输入企业联系人");
                }else if (TextUtils.isEmpty(companyMobile.getText())){
                    ToastUtils.showShort(this,"请输入联系方式");
                }else if (TextUtils.isEmpty(companyAddr.getText())){
                    ToastUtils.showShort(this,"请输入企业地址");
                }else if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(licenseURL)){
                    ToastUtils.showShort(this,"请上传营业执照");;
                }else{
                    // The licence URL itself is not sent, only a newly picked path. With an empty
                    // path the save goes out without a photo.
                    mP.improveCompanyInfo(companyName.getText().toString(),companyLink.getText().toString(),
                            companyAddr.getText().toString(),companyMobile.getText().toString(),filePath);
                }
                break;
        }
    }

    @Override
    public void improveSuccess() {
        ToastUtils.showShort(this,"完善企业信息成功");
        finish();
    }
}
