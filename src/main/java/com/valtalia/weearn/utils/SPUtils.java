/*
 * Wraps one private preferences file in static getters and setters; init stores the handle that
 * every other call uses.
 */
package com.valtalia.weearn.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，使用前须在 BaseApplication 中 init
 */
public class SPUtils {

    private static final String SP_NAME = "weearn";
    private static SharedPreferences mSp;

    public static void init(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        mSp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
