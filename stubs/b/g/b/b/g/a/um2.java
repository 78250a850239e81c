// Stand-in for Google Mobile Ads SDK initialization listener (R8 name b.g.b.b.g.a.um2).
package b.g.b.b.g.a;

import android.content.Context;

public class um2 {
    public um2(vm2 manager, Context context) {
    }
}
