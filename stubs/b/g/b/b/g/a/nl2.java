// Stand-in for Google Mobile Ads SDK settings client (R8 name b.g.b.b.g.a.nl2): I0 adapter creator, p6 initialize.
package b.g.b.b.g.a;

import b.g.b.b.e.b_2;

public class nl2 {
    public void I0(ya adapterCreator) {
    }

    public void p6(String appId, b_2<?> initListener) {
    }
}
