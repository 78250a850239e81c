// Stand-in for Google Mobile Ads SDK app-open ad manager factory: create makes the manager.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AppOpenAdManagerFactory {
    public AppOpenAdManagerFactory(ClientApi client, Context context, AdSizeParcel adSize, String adUnitId, AdapterCreator adapterCreator) {
    }

    public AdManager create(Context context, boolean remote) {
        return new AdManager();
    }
}
