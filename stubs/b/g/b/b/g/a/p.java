// Stand-in for Google Mobile Ads SDK flag (R8 name b.g.b.b.g.a.p): a its value.
package b.g.b.b.g.a;

public class p<T> {
    public final T a;

    public p(T a) {
        this.a = a;
    }
}
