// Stand-in for Google Mobile Ads SDK AdView: the banner view layouts hold (see b.g.b.b.a.i).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import b.g.b.b.a.i;

public class AdView extends i {
    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
