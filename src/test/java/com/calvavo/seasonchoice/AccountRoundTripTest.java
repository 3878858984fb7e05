package com.calvavo.seasonchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.login.LoginM;
import com.calvavo.seasonchoice.ui.login.bean.LoginReq;
import com.calvavo.seasonchoice.ui.login.bean.LoginRes;
import com.calvavo.seasonchoice.ui.register.RegisterM;
import com.calvavo.seasonchoice.ui.register.bean.RegisterReq;
import com.calvavo.seasonchoice.ui.register.bean.RegisterRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.utils.EncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountRoundTripTest {

    private final String[] got = new String[1];

    @Before
    public void startServer() {
        TestServer.start();
    }

    private String register(String mobile, String password) {
        RegisterM model = new RegisterM();
        VercodeReq codeReq = new VercodeReq();
        codeReq.setcMobile(mobile);
        model.getVerCode("0101", codeReq).map(new ApiFunction<>()).subscribe(new ApiSubscriber<VercodeRes>() {
            @Override
            public void onNext(VercodeRes vercodeRes) {
                got[0] = vercodeRes.getVerCode();
            }
        });
        TestServer.await(() -> got[0] != null);
        RegisterReq req = new RegisterReq();
        req.setcMobile(mobile);
        req.setVerCode(got[0]);
        req.setPassword(EncryptUtil.md5(password));
        got[0] = null;
        model.register("0102", req, null).map(new ApiFunction<>()).subscribe(new ApiSubscriber<RegisterRes>() {
            @Override
            public void onNext(RegisterRes registerRes) {
                got[0] = registerRes.getToken();
            }
        });
        TestServer.await(() -> got[0] != null);
        return got[0];
    }

    private void login(String mobile, String password) {
        LoginReq req = new LoginReq();
        req.setcMobile(mobile);
        req.setVerCode("");
        req.setPassword(EncryptUtil.md5(password));
        req.setLogintype("01");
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
        String registered = register("13900000001", "secret1");
        login("13900000001", "secret1");
        TestServer.await(() -> got[0] != null);
        assertNotNull(got[0]);
        assertFalse(got[0].equals(registered));
    }

    @Test
    public void aFailedCodeReachesTheErrorPath() {
        register("13900000002", "secret2");
        login("13900000002", "wrong");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, got[0]);
    }
}
