// Stand-in for Google Mobile Ads SDK AdRequest's internal request data.
package com.google.android.gms.internal.ads;

public class AdRequestData {
}
