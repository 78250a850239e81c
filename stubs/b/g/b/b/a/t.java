// Stand-in for Google Mobile Ads SDK VideoOptions (R8 name b.g.b.b.a.t): a_2 its Builder (a startMuted).
package b.g.b.b.a;

public class t {
    public static class a_2 {
        public boolean a;

        public t a() {
            return new t();
        }
    }
}
