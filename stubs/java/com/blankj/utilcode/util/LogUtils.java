// Stand-in for LogUtils (library AndroidUtilCode): logs its arguments, joined by spaces, as one error line.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static void a(Object... contents) {
        Log.e("LogUtils", TextUtils.join(" ", contents));
    }
}
