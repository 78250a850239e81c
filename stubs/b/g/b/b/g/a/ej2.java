// Stand-in for Google Mobile Ads SDK AdListener wrapper (R8 name b.g.b.b.g.a.ej2): a the listener.
package b.g.b.b.g.a;

import b.g.b.b.a.c;

public class ej2 {
    public final c a;

    public ej2(c a) {
        this.a = a;
    }
}
