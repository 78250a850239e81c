// Stand-in for Google Mobile Ads SDK AppOpenAd (R8 name b.g.b.b.a.u.a_2): a_3 its load callback.
package b.g.b.b.a.u;

import b.g.b.b.a.m;

public abstract class a_2 {
    public abstract static class a_3 {
        public abstract void b(a_2 ad);

        public abstract void a(m loadAdError);
    }
}
