// Stand-in for Google Mobile Ads SDK InitializationStatus (R8 name b.g.b.b.g.a.wm2).
package b.g.b.b.g.a;

public class wm2 {
    public wm2(vm2 manager) {
    }
}
