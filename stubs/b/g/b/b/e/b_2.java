// Stand-in for Google Mobile Ads SDK ObjectWrapper (R8 name b.g.b.b.e.b_2): wraps a for the SDK's calls.
package b.g.b.b.e;

public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
