/*
 * Covers the refusals around the account jobs: checks made on the device before any request, the
 * server's rejections, an unreachable server, the switch between person and company login, and the
 * close and back paths. Each test starts the test server first and uses AccountSteps for numbers,
 * typing and waiting on toasts.
 */
package com.calvavo.seasonchoice.ui.login;

import static com.calvavo.seasonchoice.ui.login.AccountSteps.awaitToast;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.checkForgotten;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.logIn;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.newMobile;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.registered;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.smsCode;
import static com.calvavo.seasonchoice.ui.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.Global;
import com.calvavo.seasonchoice.ui.password.ForgetPasswordActivity;
import com.calvavo.seasonchoice.ui.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks, branches and refusals the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void loginChecksTheNumberAndThePasswordBeforeAsking() {
        // Seven digits fail the number check, so the toast comes without any request.
        LoginActivity login = logIn("1234567", "pw");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, newMobile());
        type(login, R.id.et_password, "");
        // An empty password is also caught on the device.
        Screens.click(login.findViewById(R.id.login_sure));
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts means one per local check, and the screen stays open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPersonLoggingInAsACompanyIsToldAndSwitchedBack() {
        String mobile = registered("pw");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findViewById(R.id.company_login));
        // Choosing company login hides the other login options.
        assertFalse(login.findViewById(R.id.ll_others).isShown());
        type(login, R.id.et_tel, mobile);
        type(login, R.id.et_password, "pw");
        Screens.click(login.findViewById(R.id.login_sure));
        // The server answers that the number belongs to a person; the screen then switches back to
        // person login and shows the options again, while the user stays logged out.
        awaitToast("该账号是个人用户");
        assertTrue(login.findViewById(R.id.ll_others).isShown());
        assertFalse(Global.isLogin());
        // The same tap, now made as a person, logs in.
        Screens.click(login.findViewById(R.id.login_sure));
        TestServer.await(login::isFinishing);
    }

    @Test
    public void aLoginTheServerCannotBeReachedForIsTold() {
        String mobile = registered("pw");
        // Nothing listens at this address, so the login request fails and only an error toast
        // follows.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        LoginActivity login = logIn(mobile, "pw");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        assertFalse(Global.isLogin());
    }

    @Test
    public void closeAndBackLeaveTheLoginMarkedAsLeft() {
        // Reset before each screen, so the close button and back are each shown to set it to 1.
        Global.logout = 0;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findViewById(R.id.login_exit));
        assertEquals(1, Global.logout);
        assertTrue(login.isFinishing());
        Global.logout = 0;
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.onBackPressed();
        assertEquals(1, Global.logout);
    }

    @Test
    public void theServerRefusesAWrongPasswordAWrongCodeAndATakenNumber() {
        String mobile = registered("pw");
        logIn(mobile, "other");
        awaitToast("密码错误");

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_tel, mobile);
        // A number that is already registered is refused before any code is sent.
        Screens.click(register.findViewById(R.id.get_vercode));
        awaitToast("该手机号已注册");

        String fresh = newMobile();
        type(register, R.id.et_tel, fresh);
        Screens.click(register.findViewById(R.id.get_vercode));
        awaitToast("验证码已发送");
        // Types a code the server did not issue: 111111 if the real one happens to be 000000,
        // otherwise 000000.
        type(register, R.id.et_code, "000000".equals(smsCode(fresh)) ? "111111" : "000000");
        type(register, R.id.et_password, "pw");
        type(register, R.id.password_again, "pw");
        Screens.click(register.findViewById(R.id.register_sure));
        awaitToast("验证码错误");
        // After the wrong code, no screen is started and no login is stored.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(Global.isLogin());
    }

    @Test
    public void forgottenPasswordWantsARegisteredNumberAndStepsBack() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A new number has no account, so no code is sent.
        type(forget, R.id.et_tel, newMobile());
        Screens.click(forget.findViewById(R.id.get_vercode));
        awaitToast("该手机号未注册");

        String mobile = registered("pw");
        TextView title = checkForgotten(forget, mobile);
        // Back from the reset step returns to the number step and restores its title and fields; a
        // second back leaves the screen.
        Screens.click(forget.findViewById(R.id.icon_back));
        assertEquals("找回密码", title.getText().toString());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_tel).getVisibility());
        assertEquals(View.GONE, forget.findViewById(R.id.et_password).getVisibility());
        assertFalse(forget.isFinishing());
        Screens.click(forget.findViewById(R.id.icon_back));
        assertTrue(forget.isFinishing());
    }
}
