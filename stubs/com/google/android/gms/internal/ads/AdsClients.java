// Stand-in for Google Mobile Ads SDK client singletons: clientApi the client API, flags the flag reader.
package com.google.android.gms.internal.ads;

public class AdsClients {
    public static final AdsClients instance = new AdsClients();
    public final ClientApi clientApi = new ClientApi();
    public final AdsFlags flags = new AdsFlags();
}
