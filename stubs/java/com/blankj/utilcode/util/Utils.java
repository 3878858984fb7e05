// Stand-in for Utils (library AndroidUtilCode): keeps the Application the app starts it with.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }
}
