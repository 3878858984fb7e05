/*
 * Application subclass that starts the third-party SDKs once per process and keeps a static
 * reference to itself for code that has no Context. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate then sets up, in order: MobSDK, WeChat registration, the utility
 * library, the X5 web core, CrashReport and JPush.
 */
package com.calvavo.seasonchoice.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

public class App extends Application {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static Application appInstance;//全局context
    private IWXAPI iwxapi;//微信开放平台

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
        // This must come before Utils.init below, which is passed this static field. Until this
        // line runs, getAppInstance returns null.
        appInstance = this;
        regToWeChat();//微信注册
        Utils.init(appInstance);//工具类
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback()
        {
            @Override
            public void onViewInitFinished(boolean arg0)
            {
                //x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5內核初始化接口
        if (!QbSdk.isTbsCoreInited()) {
            // preinit只需要调用一次
            QbSdk.preInit(getApplicationContext(), null);
        }
        // This runs whether or not preInit was called. cb's callbacks are empty, so nothing reacts
        // when the core finishes loading.
        QbSdk.initX5Environment(getApplicationContext(), cb);
        // 配置腾讯Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //极光推送调试模式
        JPushInterface.setDebugMode(true);
        //极光推送注册
        JPushInterface.init(this);
    }

    public static Application getAppInstance() {
        return appInstance;
    }


    private void regToWeChat() {
        iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        iwxapi.registerApp(WECHAT_APP_ID);//注册微信的app id
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here loads the secondary dex files before onCreate touches any class that
        // lives in them.
        MultiDex.install(this);
    }
}
