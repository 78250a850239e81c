// Stand-in for Google Mobile Ads SDK AdLoader builder factory: create makes the builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdLoaderBuilderFactory {
    public AdLoaderBuilderFactory(ClientApi client, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public AdLoaderBuilder create(Context context, boolean remote) {
        return new AdLoaderBuilder();
    }
}
