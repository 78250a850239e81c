// Stand-in for Google Mobile Ads SDK mediation adapter creator.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
