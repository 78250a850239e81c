// Stand-in for Google Mobile Ads SDK AdSizeParcel (R8 name b.g.b.b.g.a.oj2): z the app-open size.
package b.g.b.b.g.a;

public class oj2 {
    public static oj2 z() {
        return new oj2();
    }
}
