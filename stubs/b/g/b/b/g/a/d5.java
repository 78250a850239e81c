// Stand-in for Google Mobile Ads SDK native-ad-loaded listener wrapper (R8 name b.g.b.b.g.a.d5): a the listener.
package b.g.b.b.g.a;

import b.g.b.b.a.w.j;

public class d5 {
    public final j.a a;

    public d5(j.a a) {
        this.a = a;
    }
}
