/*
 * Maps a null string to an empty string and returns any other string unchanged, so callers can use
 * the result without a null check.
 */
package com.calvavo.seasonchoice.utils;

public class SafeString {

    public static String getString(String content) {
        if (content == null) {
            return "";
        } else {
            return content;
        }
    }
}
