package com.calvavo.seasonchoice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.net.ApiFunction;
import com.calvavo.seasonchoice.net.ApiSubscriber;
import com.calvavo.seasonchoice.ui.register.RegisterM;
import com.calvavo.seasonchoice.ui.register.bean.RegisterReq;
import com.calvavo.seasonchoice.ui.register.bean.RegisterRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeReq;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.utils.EncryptUtil;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.SeasonServer;

/** Starts the server replacement in-process on a free port and points the app's server setting at it. */
public final class TestServer {

    private static SeasonServer server;
    private static int users;

    private TestServer() {
    }

    public static synchronized SeasonServer start() {
        if (server == null) {
            try {
                server = new SeasonServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // each Robolectric sandbox (a test of another graphics mode has its own) has its own server; point at this one
        System.setProperty("seasonchoice.server", server.url());
        return server;
    }

    /** Registers a person with an SMS code through RegisterM, as RegisterActivity does, and gives the token. */
    public static String register(String mobile, String password) {
        start();
        RegisterM model = new RegisterM();
        VercodeReq codeReq = new VercodeReq();
        codeReq.setcMobile(mobile);
        String[] got = new String[1];
        model.getVerCode("0101", codeReq).map(new ApiFunction<>()).subscribe(new ApiSubscriber<VercodeRes>() {
            @Override
            public void onNext(VercodeRes vercodeRes) {
                got[0] = vercodeRes.getVerCode();
            }
        });
        await(() -> got[0] != null);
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
        await(() -> got[0] != null);
        return got[0];
    }

    /** A new person, registered and logged in: the token and the login flag are stored as LoginP stores them. */
    public static void loggedIn() {
        String mobile = String.valueOf(13700000000L + users++);
        String token = register(mobile, "secret");
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "token", token);
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "cMobile", mobile);
        PreferencesUtils.addToSharedPreferences(App.getAppInstance(), "login", true);
    }

    /** Runs the main looper until the condition holds, since replies arrive there from the io thread. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
