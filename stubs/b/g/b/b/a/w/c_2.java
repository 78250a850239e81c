// Stand-in for Google Mobile Ads SDK NativeAdOptions (R8 name b.g.b.b.a.w.c_2): a_2 its Builder (d video options).
package b.g.b.b.a.w;

import b.g.b.b.a.t;

public class c_2 {
    public static class a_2 {
        public t d;

        public c_2 a() {
            return new c_2();
        }
    }
}
