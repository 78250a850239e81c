// Stand-in for Google Mobile Ads SDK app-open ad orientation parcel.
package com.google.android.gms.internal.ads;

public class AppOpenAdOrientationParcel {
    public final int orientation;

    public AppOpenAdOrientationParcel(int orientation) {
        this.orientation = orientation;
    }
}
