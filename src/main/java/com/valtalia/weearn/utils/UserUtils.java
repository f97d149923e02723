/*
 * Keeps the login token in preferences under the key "TOKEN"; a user counts as logged in whenever
 * a non-empty token is stored.
 */
package com.valtalia.weearn.utils;

import android.text.TextUtils;

public class UserUtils {
    //判断是否登录
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SPUtils.getString("TOKEN", ""));
    }
    //保存Token
    public static void setToken(String token) {
        SPUtils.saveString("TOKEN", token);
    }
    //获取保存的token
    public static String getToken() {
        return SPUtils.getString("TOKEN", "");
    }
}
