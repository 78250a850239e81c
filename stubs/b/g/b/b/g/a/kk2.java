// Stand-in for Google Mobile Ads SDK client singletons (R8 name b.g.b.b.g.a.kk2): c client API, g flag reader.
package b.g.b.b.g.a;

public class kk2 {
    public static final kk2 a = new kk2();
    public final yj2 c = new yj2();
    public final a0 g = new a0();
}
