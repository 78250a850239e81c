// Stand-in for Google Mobile Ads SDK mediation adapter creator (R8 name b.g.b.b.g.a.ya).
package b.g.b.b.g.a;

public class ya {
}
