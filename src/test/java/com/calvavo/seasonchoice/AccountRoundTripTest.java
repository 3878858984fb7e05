/*
 * Logs in against the local TestServer through LoginM, ApiFunction and ApiSubscriber. One test
 * registers an account and expects a token that differs from the one registration returned. The
 * other sends a wrong password and expects the error toast and no token.
 */
package com.calvavo.seasonchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.login.LoginM;
import com.calvavo.seasonchoice.ui.login.bean.LoginReq;
import com.calvavo.seasonchoice.ui.login.bean.LoginRes;
import com.calvavo.seasonchoice.utils.EncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountRoundTripTest {

    /**
     * A one-element array, so the anonymous subscriber can store the token that the test then
     * reads; a plain local variable could not be assigned from inside that subscriber.
     */
    private final String[] got = new String[1];

    @Before
    public void startServer() {
        TestServer.start();
    }

    private void login(String mobile, String password) {
        LoginReq req = new LoginReq();
        req.setcMobile(mobile);
        req.setVerCode("");
        // The password goes out as its MD5 hex text, as EncryptUtil.md5 produces it.
        req.setPassword(EncryptUtil.md5(password));
        req.setLogintype("01");
        // Cleared first so that a token from an earlier login cannot satisfy the wait.
        got[0] = null;
        new LoginM().login("0106", req).map(new ApiFunction<>()).subscribe(new ApiSubscriber<LoginRes>() {
            @Override
            public void onNext(LoginRes loginRes) {
                got[0] = loginRes.getToken();
            }
        });
    }

    @Test
    public void registerThenLogInGivesANewToken() {
        String registered = TestServer.register("13900000001", "secret1");
        login("13900000001", "secret1");
        TestServer.await(() -> got[0] != null);
        assertNotNull(got[0]);
        assertFalse(got[0].equals(registered));
    }

    @Test
    public void aFailedCodeReachesTheErrorPath() {
        TestServer.register("13900000002", "secret2");
        login("13900000002", "wrong");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, got[0]);
    }
}
