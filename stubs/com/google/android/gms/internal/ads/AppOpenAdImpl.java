// Stand-in for Google Mobile Ads SDK AppOpenAd implementation: adManager the ad manager.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdImpl extends AppOpenAd {
    public AdManager adManager;
}
