// Stand-in for Google Mobile Ads SDK LoadAdError: the error handed to failure callbacks.
package com.google.android.gms.ads;

public class LoadAdError {
}
