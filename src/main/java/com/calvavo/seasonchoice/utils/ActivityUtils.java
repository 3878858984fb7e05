package com.calvavo.seasonchoice.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    /**
     * Starts the screen in intent from context, an Activity.
     */
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
