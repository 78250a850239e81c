// Stand-in for Google Mobile Ads SDK app-open ad manager factory (R8 name b.g.b.b.g.a.ek2): b makes the manager.
package b.g.b.b.g.a;

import android.content.Context;

public class ek2 {
    public ek2(yj2 client, Context context, oj2 adSize, String adUnitId, ya adapterCreator) {
    }

    public zk2 b(Context context, boolean remote) {
        return new zk2();
    }
}
