/*
 * Shows the signed-in user's profile and routes each tapped row to a screen that edits that part
 * of it. Every onResume asks the presenter for fresh data, and the presenter answers through
 * setData. setData fills the views, keeps the response in mMdodel and copies name, mobile and
 * support details into public static fields. Tapping the head picks a gallery image and hands its
 * path to the presenter, which compresses and uploads it. On success the presenter calls
 * uploadSuccess, which loads the profile again. The company and third-account rows read mMdodel,
 * so they do nothing until the first load has arrived.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import android.content.Intent;
import android.view.View;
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
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity extends BaseActivity<UserP> implements UserContract.V {
    /**
     * These are static, so they outlive any instance and any class can read them. setData
     * overwrites name and mobile on each load but overwrites the support fields only when the
     * response has a support code; otherwise those keep earlier values.
     */
    public static String name = "";
    public static String mobile = "";
    public static String supportCode = "";
    public static String supportName = "";// 支持人
    public static String supportNo = "";
    public static String supportTel = "";
    /**
     * Becomes true once a load carries a non-empty support code and is never set back to false
     * here; it decides which screen the service row opens.
     */
    private boolean isSupported = false;

    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.user_service)
    TextView userService;
    @BindView(R.id.company_status)
    TextView companyStatus;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on the edit screens this activity starts,
        // once the user comes back.
        mP.getUserData();
    }

    @Override
    public void setP() {
        mP = new UserP(this);
    }

    /**
     * Holds the last profile passed to setData and stays null until the first load, which is why
     * two rows in onClick check it before use.
     */
    public UserRes mMdodel;

    @Override
    public void setData(UserRes model) {
        // When the photo is empty the head view is left as it was, showing the layout's image or
        // the previous photo.
        if (!model.getPhoto().isEmpty()) {
            Glide.with(this)
                    .load(model.getPhoto())
                    .into(userHead);
        }
        mMdodel = model;
        name = model.getName();
        userName.setText(model.getName());
        mobile = model.getMobile();
        userTel.setText(mobile);
        // If the support code is null or empty, the service text, isSupported and the static
        // support fields are all left unchanged.
        if (model.getSupportCode() != null && !model.getSupportCode().isEmpty()) {
            userService.setText(model.getSupportName());
            isSupported = true;
            supportCode = model.getSupportCode();
            supportName = model.getSupportName();
            supportNo = model.getSupportNo();
            supportTel = model.getSupportTel();
        }
        // Calling equals on the literal keeps a null class value safe: anything other than "03" or
        // "01", null included, hides the status view.
        if ("03".equals(model.getCusClass()) || "01".equals(model.getCusClass())) {
            companyStatus.setVisibility(View.VISIBLE);
        } else companyStatus.setVisibility(View.GONE);
    }

    @Override
    public void uploadSuccess() {
        ToastUtils.showShort(this, "头像修改成功");
        // Fetches the profile again so the newly uploaded head image is shown.
        mP.getUserData();
    }

    @OnClick({R.id.icon_back, R.id.ll_name, R.id.ll_mobile, R.id.ll_company, R.id.ll_service,
            R.id.ll_login_pass, R.id.ll_others, R.id.ll_head})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_head:
                // Only the first selected image's original path is sent on; the presenter does the
                // compression and the upload.
                RxGalleryFinal.with(this)
                        .image()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent)
                                    throws Exception {
                                mP.loadPhoto(imageMultipleResultEvent.getResult().get(0).getOriginalPath());
                            }
                        })
                        .openGallery();
                break;

            case R.id.ll_name:
                intent = new Intent(this, ModifyUserNameActivity.class);
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.ll_mobile:
                intent = new Intent(this, ModifyTelActivity.class);
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.ll_company:
                // Returning here has the same effect as break, because nothing follows the switch.
                if (mMdodel == null) return;
                intent = new Intent(this, ImproveCompanyActivity.class);
                // The company fields travel as string-keyed extras, so the receiving screen must
                // read them under these same keys.
                intent.putExtra("cusClass", mMdodel.getCusClass());
                intent.putExtra("company", mMdodel.getCompanyName());
                intent.putExtra("linkMan", mMdodel.getCompanyLinkman());
                intent.putExtra("addr", mMdodel.getAddress());
                intent.putExtra("linkTel", mMdodel.getLinkTel());
                intent.putExtra("licenseURL", mMdodel.getLicenseURL());
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.ll_service:
                if (isSupported) {
                    intent = new Intent(this, SupportInfoActivity.class);
                    ActivityUtils.startActivity(this, intent);
                } else {
                    intent = new Intent(this, BindSupportActivity.class);
                    ActivityUtils.startActivity(this, intent);
                }
                break;
            case R.id.ll_login_pass:
                intent = new Intent(this, ModifyPasswordActivity.class);
                ActivityUtils.startActivity(this, intent);
                break;

            case R.id.ll_others:
                if (mMdodel == null) return;
                intent = new Intent(this, ThirdAccountActivity.class);
                intent.putExtra("wechatID", mMdodel.getWechatID());
                intent.putExtra("alipayID", mMdodel.getAlipayID());
                intent.putExtra("qqID", mMdodel.getQqID());
                // This row starts the screen with plain startActivity instead of ActivityUtils,
                // unlike the other rows.
                startActivity(intent);
                break;

        }
    }
}
