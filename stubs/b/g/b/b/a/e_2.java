// Stand-in for Google Mobile Ads SDK AdRequest (R8 name b.g.b.b.a.e_2): a its request data; a_2 its Builder.
package b.g.b.b.a;

import b.g.b.b.g.a.nm2;

public class e_2 {
    public final nm2 a = new nm2();

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
