/*
 * Wraps one private SharedPreferences file holding strings and booleans. init must be called
 * before any other method, since each one reads the static sp set there. Missing strings read as
 * "" and missing booleans as false.
 */
package com.mirifen.youhuijuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

//本地保存的数据
public class ShareData {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("youhuijuan", Context.MODE_PRIVATE);
    }

    public static String getShareStringData(String key) {
        return sp.getString(key, "");
    }

    public static void setShareStringData(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to reads at once.
        sp.edit().putString(key, value).apply();
    }

    public static boolean getShareBooleanData(String key) {
        return sp.getBoolean(key, false);
    }

    public static void setShareBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
