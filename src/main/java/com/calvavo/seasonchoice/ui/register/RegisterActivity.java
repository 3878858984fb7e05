/*
 * Collects and checks the fields for a new account, either ordinary (register_type 0) or company
 * (1), and hands the request to RegisterP, which calls back sendVercode or registerSuccess.
 * initData reads the type and third-party IDs from the launching Intent and sets which company
 * fields show, and the two tabs can switch the type afterwards. For a company account the user
 * must first pick a licence image from the gallery. Its path is kept in filePath and sent to the
 * presenter with the request. On success the screen opens MainActivity and finishes.
 */
package com.calvavo.seasonchoice.ui.register;

import android.content.Intent;
import android.graphics.Color;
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
import com.calvavo.seasonchoice.ui.ProtocolActivity;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.ui.register.bean.RegisterReq;
import com.calvavo.seasonchoice.utils.ActivityUtils;
import com.calvavo.seasonchoice.utils.EncryptUtil;
import com.calvavo.seasonchoice.utils.PhoneUtil;
import com.calvavo.seasonchoice.utils.SafeString;
import com.calvavo.seasonchoice.utils.ToastUtils;

public class RegisterActivity extends BaseActivity<RegisterP> implements RegisterContract.V {

    @BindView(R.id.common_register)
    TextView commonRegister;
    @BindView(R.id.company_register)
    TextView companyRegister;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.divider_name)
    View dividerName;
    @BindView(R.id.company_link)
    EditText companyLink;
    @BindView(R.id.divider_link)
    View dividerLink;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.password_again)
    EditText passwordAgain;
    @BindView(R.id.service_code)
    EditText serviceCode;
    @BindView(R.id.iv_licence)
    ImageView ivLicence;
    @BindView(R.id.ll_licence)
    LinearLayout llLicence;

    /**
     * Also decides which code string getVercode and register send; with a value other than 0 or 1,
     * both requests are skipped silently.
     */
    int register_type = 0;//0 普通用户，1 企业用户

    /**
     * These third-party IDs go into the request through SafeString.getString, and if any of them
     * is non-empty, initData hides the type tabs.
     */
    String wechatID = "";
    String alipayID = "";
    String qqID = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        wechatID = intent.getStringExtra("wechatID");
        alipayID = intent.getStringExtra("alipayID");
        qqID = intent.getStringExtra("qqID");

        // Defaults to 0 when the launcher sent no register_type, which gives the ordinary layout.
        register_type = intent.getIntExtra("register_type", 0);

        // When any of the three IDs is present, the tabs that switch type are hidden, so the type
        // stays whatever the chooser passed.
        if (!TextUtils.isEmpty(wechatID) || !TextUtils.isEmpty(alipayID) || !TextUtils.isEmpty(qqID)) {
            commonRegister.setVisibility(View.GONE);
            companyRegister.setVisibility(View.GONE);
        }

        // Only 0 and 1 change visibility; any other value leaves the company fields as the layout
        // declares them.
        if (register_type == 0) {
            companyName.setVisibility(View.GONE);
            dividerName.setVisibility(View.GONE);
            companyLink.setVisibility(View.GONE);
            dividerLink.setVisibility(View.GONE);
            llLicence.setVisibility(View.GONE);
        } else if (register_type == 1) {
            companyName.setVisibility(View.VISIBLE);
            dividerName.setVisibility(View.VISIBLE);
            companyLink.setVisibility(View.VISIBLE);
            dividerLink.setVisibility(View.VISIBLE);
            llLicence.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the presenter with this activity as its view; mP must be set before any click
     * reaches getVercode or register.
     */
    @Override
    public void setP() {
        mP = new RegisterP(this);
    }

    /**
     * Stays empty until a gallery pick stores the chosen image's path. Company registration is
     * refused while it is empty, and ordinary registration always passes an empty path so the
     * presenter sends no photo.
     */
    String filePath = "";

    @OnClick({R.id.common_register, R.id.company_register, R.id.user_protocol, R.id.get_vercode, R.id.register_sure, R.id.register_exit, R.id.iv_licence})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches to ordinary mode by swapping the two tab text colours, hiding the company
            // name, contact, dividers and licence row, and setting register_type to 0;
            // company_register below is its mirror image.
            case R.id.common_register:
                commonRegister.setTextColor(Color.parseColor("#FB8586"));
                companyRegister.setTextColor(Color.parseColor("#938D8D"));

                companyName.setVisibility(View.GONE);
                dividerName.setVisibility(View.GONE);
                companyLink.setVisibility(View.GONE);
                dividerLink.setVisibility(View.GONE);
                llLicence.setVisibility(View.GONE);
                register_type = 0;
                break;
            case R.id.company_register:
                commonRegister.setTextColor(Color.parseColor("#938D8D"));
                companyRegister.setTextColor(Color.parseColor("#FB8586"));

                companyName.setVisibility(View.VISIBLE);
                dividerName.setVisibility(View.VISIBLE);
                companyLink.setVisibility(View.VISIBLE);
                dividerLink.setVisibility(View.VISIBLE);
                llLicence.setVisibility(View.VISIBLE);
                register_type = 1;
                break;
            case R.id.user_protocol:
                ActivityUtils.startActivity(this, new Intent(RegisterActivity.this, ProtocolActivity.class));
                break;
            case R.id.get_vercode:
                // The phone number must pass PhoneUtil.isPhoneNumber before any code is requested,
                // and the type string sent depends on register_type.
                if (PhoneUtil.isPhoneNumber(etTel.getText().toString())) {
                    if (register_type == 0) {
                        //普通用户验证码
                        mP.getVercode("0101", etTel.getText().toString());
                    } else if (register_type == 1) {
                        //企业验证码
                        mP.getVercode("0103", etTel.getText().toString());
                    }
                } else {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                }
                break;
            case R.id.register_sure:
                // Checks run in a fixed order and stop at the first failure with a short toast:
                // phone number, verification code, non-empty password, matching confirmation, then
                // for company accounts the company name, contact person and licence image.
                if (PhoneUtil.isPhoneNumber(etTel.getText().toString())) {
                    if (TextUtils.isEmpty(etCode.getText())) {
                        ToastUtils.showShort(RegisterActivity.this, "请输入验证码");
                    } else {
                        if (TextUtils.isEmpty(etPassword.getText())) {
                            ToastUtils.showShort(RegisterActivity.this, "请输入密码");
                        } else {
                            // Compares the two password fields as plain text; only the first one
                            // is sent.
                            if (etPassword.getText().toString().equals(passwordAgain.getText().toString())) {
                                if (register_type == 0) {
                                    RegisterReq req = new RegisterReq();
                                    req.setcMobile(etTel.getText().toString());
                                    req.setVerCode(etCode.getText().toString());
                                    // Only the EncryptUtil.md5 result of the password goes into
                                    // the request.
                                    req.setPassword(EncryptUtil.md5(etPassword.getText().toString()));
                                    req.setSupportCode(serviceCode.getText().toString());
                                    // SafeString.getString is applied to each third-party ID,
                                    // which may be null after getStringExtra.
                                    req.setWechatID(SafeString.getString(wechatID));
                                    req.setAlipayID(SafeString.getString(alipayID));
                                    req.setQqID(SafeString.getString(qqID));

                                    // With an empty path, the presenter takes its no-photo branch
                                    // and posts the request directly.
                                    mP.register("0102", req, "");
                                } else if (register_type == 1) {

                                    if (TextUtils.isEmpty(companyName.getText())) {
                                        ToastUtils.showShort(RegisterActivity.this, "请输入企业名称");
                                    } else {
                                        if (TextUtils.isEmpty(companyLink.getText())) {
                                            ToastUtils.showShort(RegisterActivity.this, "请输入企业联系人");
                                        } else {
                                            if (TextUtils.isEmpty(filePath)) {
                                                ToastUtils.showShort(RegisterActivity.this, "请上传营业执照");
                                            } else {
                                                // Uses the same fields as the ordinary request plus
                                                // company name and contact person, and the licence
                                                // path goes to the presenter for compression and
                                                // upload.
                                                RegisterReq req = new RegisterReq();
                                                req.setcCusName(companyName.getText().toString());
                                                req.setcLinkMan(companyLink.getText().toString());
                                                req.setcMobile(etTel.getText().toString());
                                                req.setVerCode(etCode.getText().toString());
                                                req.setPassword(EncryptUtil.md5(etPassword.getText().toString()));
                                                req.setSupportCode(serviceCode.getText().toString());
                                                req.setWechatID(SafeString.getString(wechatID));
                                                req.setAlipayID(SafeString.getString(alipayID));
                                                req.setQqID(SafeString.getString(qqID));

                                                mP.register("0104", req, filePath);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showShort(RegisterActivity.this, "两次密码输入不一致");
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                }
                break;
            case R.id.register_exit:
                finish();
                break;
            // Opens the RxGalleryFinal image picker with Glide loading; the result event arrives
            // later, after this click has returned.
            case R.id.iv_licence:
                RxGalleryFinal
                        .with(RegisterActivity.this)
                        .image()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // Takes the original path of the first result and previews it in
                                // ivLicence; a later pick overwrites the previous path.
                                filePath = imageMultipleResultEvent.getResult().get(0).getOriginalPath();

                                Glide.with(RegisterActivity.this).load(filePath).into(ivLicence);
                            }
                        })
                        .openGallery();
                break;
        }
    }

    /**
     * The presenter calls this after a verification code request succeeds; it only shows a toast.
     */
    @Override
    public void sendVercode() {
        ToastUtils.showShort(this, "验证码已发送");
    }

    /**
     * The presenter calls this after the token, mobile number and login flag are stored; it opens
     * MainActivity and finishes, so Back does not return to this form.
     */
    @Override
    public void registerSuccess() {
        ToastUtils.showShort(this, "注册成功");
        ActivityUtils.startActivity(RegisterActivity.this, new Intent(this, MainActivity.class));
        finish();
    }
}
