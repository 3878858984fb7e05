/*
 * Process-wide static state: a logout flag, a list that carries presale items between screens, and
 * a login check. isLogin reads shared preferences through App.getAppInstance, so it needs
 * App.onCreate to have run first.
 */
package com.calvavo.seasonchoice.app;

import com.calvavo.seasonchoice.ui.order.InventoryListBean;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class Global {
    /**
     * 退出标志
     */
    public static int logout = 0;
    /**
     * 预售数据转移
     */
    public static List<InventoryListBean> tmpPreData = new ArrayList<>();
    /**
     * 检测是否登录
     */
    public static boolean isLogin() {
        return PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "login", false);
    }
}
