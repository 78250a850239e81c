// Stand-in for Google Mobile Ads SDK AdRequest: requestData its request data; Builder builds it.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdRequestData;

public class AdRequest {
    public final AdRequestData requestData = new AdRequestData();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
