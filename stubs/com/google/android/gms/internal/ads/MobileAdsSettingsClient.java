// Stand-in for Google Mobile Ads SDK settings client: setAdapterCreator, initialize.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

public class MobileAdsSettingsClient {
    public void setAdapterCreator(AdapterCreator adapterCreator) {
    }

    public void initialize(String appId, ObjectWrapper<?> initListener) {
    }
}
