// Stand-in for Google Mobile Ads SDK client API (R8 name b.g.b.b.g.a.yj2).
package b.g.b.b.g.a;

public class yj2 {
}
