package com.calvavo.seasonchoice.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.password.ForgetPasswordActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Peek;

/** Steps the account tests share: fresh numbers, typing, waiting for a toast or a started screen. */
final class AccountSteps {

    private static int mobiles;

    private AccountSteps() {
    }

    static String newMobile() {
        return String.valueOf(13510000000L + mobiles++);
    }

    /** A person registered with the given password, not logged in on the device. */
    static String registered(String password) {
        String mobile = newMobile();
        TestServer.register(mobile, password);
        return mobile;
    }

    static String smsCode(String mobile) {
        return Peek.code(TestServer.start(), mobile);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen the activity starts, waiting for the server's reply if need be. */
    static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the number and password into a new LoginActivity and taps "登录". */
    static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_tel, mobile);
        type(login, R.id.et_password, password);
        Screens.click(login.findViewById(R.id.login_sure));
        return login;
    }

    /** Fills RegisterActivity's number, asks for the SMS code, types it and the password twice, and registers. */
    static void register(Activity register, String mobile, String password) {
        type(register, R.id.et_tel, mobile);
        Screens.click(register.findViewById(R.id.get_vercode));
        awaitToast("验证码已发送");
        type(register, R.id.et_code, smsCode(mobile));
        type(register, R.id.et_password, password);
        type(register, R.id.password_again, password);
        Screens.click(register.findViewById(R.id.register_sure));
    }

    /** Takes ForgetPasswordActivity through its first step (number, SMS code, "next") and gives its title. */
    static TextView checkForgotten(ForgetPasswordActivity forget, String mobile) {
        type(forget, R.id.et_tel, mobile);
        Screens.click(forget.findViewById(R.id.get_vercode));
        awaitToast("验证码已发送");
        type(forget, R.id.et_vercode, smsCode(mobile));
        Screens.click(forget.findViewById(R.id.bt_sure));
        TextView title = forget.findViewById(R.id.title);
        TestServer.await(() -> "重置密码".equals(title.getText().toString()));
        return title;
    }
}
