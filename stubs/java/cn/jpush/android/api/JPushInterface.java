// Stand-in for JPushInterface (library JPush, the push service): start-up calls that do nothing, since no push service is reached.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
