// Stand-in for Google Mobile Ads SDK mediation initializer (R8 name b.g.b.b.g.a.pa): a the instance, b initialize.
package b.g.b.b.g.a;

import android.content.Context;

public class pa {
    public static pa a;

    public void b(Context context, String appId) {
    }
}
