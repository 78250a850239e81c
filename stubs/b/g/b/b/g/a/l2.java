// Stand-in for Google Mobile Ads SDK NativeAdOptions parcel (R8 name b.g.b.b.g.a.l2): a the options.
package b.g.b.b.g.a;

import b.g.b.b.a.w.c_2;

public class l2 {
    public final c_2 a;

    public l2(c_2 a) {
        this.a = a;
    }
}
