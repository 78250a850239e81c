// Stand-in for Google Mobile Ads SDK initialization listener.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class InitializationListener {
    public InitializationListener(MobileAdsSettingManager manager, Context context) {
    }
}
