/*
 * Static get, put and remove calls for strings and booleans over one private SharedPreferences
 * file named seasonchoice. SeasonWebActivity reads its newToken entry through these calls.
 */
package com.calvavo.seasonchoice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's one preferences file.
 */
public class PreferencesUtils {

    private static final String NAME = "seasonchoice";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void addToSharedPreferences(Context context, String key, String value) {
        // apply() writes to disk in the background but updates memory at once, so a get straight
        // after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void addToSharedPreferences(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getValueOfSharedPreferences(Context context, String key, String defValue) {
        // Returns defValue when the key is absent, including after removeSharedPreferences; a key
        // stored as a boolean makes getString throw ClassCastException.
        return getPreferences(context).getString(key, defValue);
    }

    public static boolean getValueOfSharedPreferences(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void removeSharedPreferences(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
