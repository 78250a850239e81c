// Stand-in for Google Mobile Ads SDK AdRequest's internal request data (R8 name b.g.b.b.g.a.nm2).
package b.g.b.b.g.a;

public class nm2 {
}
