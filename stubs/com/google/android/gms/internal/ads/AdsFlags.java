// Stand-in for Google Mobile Ads SDK flags: initializationEnabled the initialization flag; get(flag) reads one.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdsFlags {
    public static final Flag<Boolean> initializationEnabled = new Flag<>(true);

    public static void initialize(Context context) {
    }

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
