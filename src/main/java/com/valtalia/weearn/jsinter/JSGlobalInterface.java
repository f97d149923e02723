/*
 * Exposes one method to WebView script, which opens the login screen with the Context given at
 * construction.
 */
package com.valtalia.weearn.jsinter;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valtalia.weearn.activity.LoginActivity;

public class JSGlobalInterface {
    private Context mContext;

    public JSGlobalInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void goLogin() {
        LoginActivity.open(mContext);
    }

}
