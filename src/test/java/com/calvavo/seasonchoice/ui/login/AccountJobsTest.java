/*
 * Runs each account job end to end from its screen: password and SMS login, QQ binding, person and
 * company registration with a licence photo, and password reset. The steps come from AccountSteps,
 * which hands out a fresh mobile number per call, types into fields and waits on toasts or started
 * intents. Each screen reached by an intent is built from the intent the previous screen started.
 * Outcomes are read from Global, from the shared preferences and from the files the upload left in
 * the cache.
 */
package com.calvavo.seasonchoice.ui.login;

import static com.calvavo.seasonchoice.ui.login.AccountSteps.awaitToast;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.checkForgotten;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.logIn;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.newMobile;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.register;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.registered;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.smsCode;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.started;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.ui.ProtocolActivity;
import com.calvavo.seasonchoice.ui.main.MainActivity;
import com.calvavo.seasonchoice.ui.password.ForgetPasswordActivity;
import com.calvavo.seasonchoice.ui.register.ChooseRegisterTypeActivity;
import com.calvavo.seasonchoice.ui.register.RegisterActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each driven from its screen against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /**
     * Reads a stored preference and gives an empty string when the key is absent, so isEmpty tells
     * whether a token was saved.
     */
    private static String pref(String key) {
        return PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), key, "");
    }

    @Test
    public void passwordLoginStoresTheLoginAndCloses() {
        String mobile = registered("pw1");
        // Set before logging in, so the later check shows that a successful login resets it to 0.
        Global.logout = 1;
        LoginActivity login = logIn(mobile, "pw1");
        TestServer.await(login::isFinishing);
        assertTrue(Global.isLogin());
        assertEquals(mobile, pref("cMobile"));
        assertFalse(pref("token").isEmpty());
        assertEquals(0, Global.logout);
    }

    @Test
    public void smsLoginSendsACodeCountsDownAndLogsInWithTheCode() {
        String mobile = registered("pw2");
        // Kept as a controller so the activity can be taken through the rest of its lifecycle at
        // the end of the test.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.et_tel, mobile);
        TextView sms = login.findViewById(R.id.login_sms);
        Screens.click(sms);
        awaitToast("验证码发送成功");
        // The send control is disabled while the countdown runs, and its text becomes a number of
        // seconds followed by 秒后重发.
        assertFalse(sms.isEnabled());
        TestServer.await(() -> sms.getText().toString().matches("\\d+秒后重发"));
        // The code the server issued for this number is read back and typed into the password
        // field.
        type(login, R.id.et_password, smsCode(mobile));
        Screens.click(login.findViewById(R.id.login_sure));
        TestServer.await(login::isFinishing);
        assertTrue(Global.isLogin());
        controller.pause().stop().destroy();
    }

    @Test
    public void qqLoginOfAnUnboundAccountRegistersToBindItAndThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findViewById(R.id.iv_qq));
        Intent bind = started(login);
        assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());
        // No account is bound to this QQ identity yet, so login hands off to registration with a
        // QQ id and an empty WeChat id.
        assertTrue(bind.getStringExtra("qqID").startsWith("QQ-"));
        assertEquals("", bind.getStringExtra("wechatID"));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        // Binding registers a person, so the company option is hidden.
        assertFalse(register.findViewById(R.id.company_register).isShown());
        register(register, newMobile(), "pw3");
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());

        // The stored login flag is cleared, so the second QQ tap has to log in through the account
        // that is now bound.
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "login", false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(again.findViewById(R.id.iv_qq));
        TestServer.await(again::isFinishing);
        assertTrue(Global.isLogin());
    }

    @Test
    public void personRegistersFromLoginThroughTheTypeChoiceAndLandsInMainLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findViewById(R.id.tv_register));
        // Each screen is built from the intent the one before it started, so the whole chain from
        // login to registration is exercised.
        ChooseRegisterTypeActivity choose = Robolectric.buildActivity(ChooseRegisterTypeActivity.class, started(login)).setup().get();
        Screens.click(choose.findViewById(R.id.ll_type_user));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(choose)).setup().get();
        assertFalse(register.findViewById(R.id.company_name).isShown());

        Screens.click(register.findViewById(R.id.user_protocol));
        Intent protocol = started(register);
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        ProtocolActivity terms = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        // The protocol screen opens with the registration terms, whose text begins 欢迎注册本平台.
        assertTrue(((TextView) terms.findViewById(R.id.protocol_content)).getText().toString().startsWith("欢迎注册本平台"));

        String mobile = newMobile();
        register(register, mobile, "pw4");
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Global.isLogin());
        assertEquals(mobile, pref("cMobile"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs: Luban's JPEG writing needs java.io opened (pom argLine)
    public void companyRegistersWithALicencePhotoFromTheGalleryCompressedAndUploaded() throws IOException {
        // The licence picture is picked from this cache folder, and a 2000 by 1000 PNG is written
        // there first.
        File gallery = new File(App.getAppInstance().getCacheDir(), "gallery");
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "licence.png"))) {
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChooseRegisterTypeActivity choose = Robolectric.buildActivity(ChooseRegisterTypeActivity.class).setup().get();
        Screens.click(choose.findViewById(R.id.ll_type_company));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(choose)).setup().get();
        assertTrue(register.findViewById(R.id.ll_licence).isShown());
        type(register, R.id.company_name, "Harbour Trading");
        type(register, R.id.company_link, "Li Wei");
        // a picture Luban cannot read is told, and nothing is sent
        File broken = new File(gallery, "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("no picture".getBytes());
        }
        Screens.click(register.findViewById(R.id.iv_licence));
        String mobile = newMobile();
        register(register, mobile, "pw5");
        // Luban's error text names the unreadable file, and registration stays on screen.
        awaitToast("Not an image: " + broken);
        assertFalse(register.isFinishing());
        // With the broken file gone, the next tap on the licence picks licence.png.
        broken.delete();
        Screens.click(register.findViewById(R.id.iv_licence));

        Screens.click(register.findViewById(R.id.register_sure));
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertTrue(Global.isLogin());
        // Luban's JPEG, at most 1280 pixels wide, is what went up
        File[] sent = App.getAppInstance().getCacheDir().listFiles((dir, name) -> name.startsWith("luban_"));
        assertEquals(1, sent.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sent[0].getPath(), bounds);
        // The 2000-pixel-wide source went up 1000 pixels wide, half its width and within the 1280
        // limit.
        assertEquals(1000, bounds.outWidth);
        // the account is a company's
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Logging in through the company option finishes the screen here, whereas AccountRulesTest
        // shows a person's account being turned back on this path.
        Screens.click(login.findViewById(R.id.company_login));
        type(login, R.id.et_tel, mobile);
        type(login, R.id.et_password, "pw5");
        Screens.click(login.findViewById(R.id.login_sure));
        TestServer.await(login::isFinishing);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String mobile = registered("old");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findViewById(R.id.forget_pass));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, started(login)).setup().get();
        checkForgotten(forget, mobile);
        // Once the code is checked, the screen replaces the number step with the new password
        // fields.
        assertTrue(forget.findViewById(R.id.et_password).isShown());
        assertFalse(forget.findViewById(R.id.ll_tel).isShown());

        type(forget, R.id.et_password, "new");
        type(forget, R.id.password_again, "new");
        Screens.click(forget.findViewById(R.id.bt_sure));
        TestServer.await(forget::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // After the reset, logging in with the new password must finish the screen.
        LoginActivity again = logIn(mobile, "new");
        TestServer.await(again::isFinishing);
    }
}
