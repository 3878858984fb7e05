package com.calvavo.seasonchoice.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px, rounded: 120dp at density 2.0 gives 240.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
