// Stand-in for Google Mobile Ads SDK InitializationStatus.
package com.google.android.gms.internal.ads;

public class InitializationStatus {
    public InitializationStatus(MobileAdsSettingManager manager) {
    }
}
