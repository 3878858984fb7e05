package com.calvavo.seasonchoice.utils;

public class PhoneUtil {

    /**
     * Mainland China mobile number: 11 digits starting with 1, e.g. "13800138000".
     */
    public static boolean isPhoneNumber(String phone) {
        return phone.matches("1\\d{10}");
    }
}
