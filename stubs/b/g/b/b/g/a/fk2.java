// Stand-in for Google Mobile Ads SDK AdLoader builder factory (R8 name b.g.b.b.g.a.fk2): b makes the builder.
package b.g.b.b.g.a;

import android.content.Context;

public class fk2 {
    public fk2(yj2 client, Context context, String adUnitId, ya adapterCreator) {
    }

    public vk2 b(Context context, boolean remote) {
        return new vk2();
    }
}
