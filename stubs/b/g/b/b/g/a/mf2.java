// Stand-in for Google Mobile Ads SDK app-open load callback wrapper (R8 name b.g.b.b.g.a.mf2): a the callback.
package b.g.b.b.g.a;

import b.g.b.b.a.u.a_2;

public class mf2 {
    public final a_2.a_3 a;

    public mf2(a_2.a_3 a) {
        this.a = a;
    }
}
