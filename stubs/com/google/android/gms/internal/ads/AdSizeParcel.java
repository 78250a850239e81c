// Stand-in for Google Mobile Ads SDK AdSizeParcel: appOpenAdSize the app-open size.
package com.google.android.gms.internal.ads;

public class AdSizeParcel {
    public static AdSizeParcel appOpenAdSize() {
        return new AdSizeParcel();
    }
}
