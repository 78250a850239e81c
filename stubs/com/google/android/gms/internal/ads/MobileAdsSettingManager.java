// Stand-in for Google Mobile Ads SDK MobileAdsSettingManager: lock, settingsClient the settings client.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();
    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public MobileAdsSettingsClient settingsClient;
    public InitializationStatus initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    public void connect(Context context) {
        settingsClient = new MobileAdsSettingsClient();
    }

    public String getVersionString() {
        return "0.0.0";
    }
}
