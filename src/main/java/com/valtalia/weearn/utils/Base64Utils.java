/*
 * Encodes bytes as a single Base64 line; NO_WRAP leaves out the line breaks that the default flags
 * insert.
 */
package com.valtalia.weearn.utils;

import android.util.Base64;

/**
 * Base64编码
 */
public class Base64Utils {

    private Base64Utils() {
    }

    /**
     * 编码为不换行的Base64字符串
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
