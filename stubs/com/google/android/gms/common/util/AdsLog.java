// Stand-in for Google Mobile Ads SDK log helper: logs via android.util.Log.
package com.google.android.gms.common.util;

import android.util.Log;

public class AdsLog {
    public static void error(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void warn(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void info(String msg) {
        Log.i("Ads", msg);
    }
}
