// Stand-in for Google Mobile Ads SDK mediation initializer: instance the instance, initialize.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MediationInitializer {
    public static MediationInitializer instance;

    public void initialize(Context context, String appId) {
    }
}
