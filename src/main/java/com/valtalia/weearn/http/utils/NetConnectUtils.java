/*
 * Static helpers that ask ConnectivityManager whether any network, Wi-Fi or mobile data is
 * connected. init must store a Context first. Until then, and whenever the needed NetworkInfo is
 * missing, each check returns false.
 */
package com.valtalia.weearn.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 **/
public class NetConnectUtils {

    /**
     * Stays null until init is called, which makes every check return false.
     */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static boolean isNetworkConnected() {
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {

                // For an active network, the result is its availability flag rather than its
                // connected state.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isWifiConnected() {
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 设备可能没有该类型的网络
            NetworkInfo wifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only the CONNECTED state counts, so connecting or suspended Wi-Fi returns false.
            if (wifiInfo != null && NetworkInfo.State.CONNECTED == wifiInfo.getState()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobileConnected() {
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 设备可能没有该类型的网络
            NetworkInfo mobileInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Same rule as Wi-Fi: this is true only when mobile data reports CONNECTED.
            if (mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState()) {
                return true;
            }
        }
        return false;
    }
}
