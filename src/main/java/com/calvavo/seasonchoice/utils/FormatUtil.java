package com.calvavo.seasonchoice.utils;

public class FormatUtil {

    /**
     * Two decimals, rounded half up: 112.5 gives "112.50".
     */
    public static String formatMoney(double money) {
        return String.format("%.2f", money);
    }
}
