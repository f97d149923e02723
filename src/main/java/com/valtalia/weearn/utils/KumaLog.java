/*
 * Logs a message at info level under one of four tags. The tags are public non-final statics, so
 * reassigning one changes the tag for every later call.
 */
package com.valtalia.weearn.utils;

import android.util.Log;

public class KumaLog {
    public static String kuma = "kuma_just";
    public static String http = "kuma_http";
    public static String photo = "kuma_photo";
    public static String qiniu = "kuma_qiniu";

    public static void kuma(String string) {
        Log.i(kuma, string);
    }

    public static void http(String string) {
        Log.i(http, string);
    }

    public static void photo(String string) {
        Log.i(photo, string);
    }

    public static void qiniu(String string) { Log.i(qiniu, string); }
}
