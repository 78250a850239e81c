// Stand-in for Google Mobile Ads SDK app-open ad orientation parcel (R8 name b.g.b.b.g.a.tj2).
package b.g.b.b.g.a;

public class tj2 {
    public final int a;

    public tj2(int orientation) {
        this.a = orientation;
    }
}
