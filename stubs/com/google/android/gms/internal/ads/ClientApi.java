// Stand-in for Google Mobile Ads SDK client API.
package com.google.android.gms.internal.ads;

public class ClientApi {
}
