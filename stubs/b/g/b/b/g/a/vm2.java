// Stand-in for Google Mobile Ads SDK MobileAdsSettingManager (R8 name b.g.b.b.g.a.vm2): c lock, d settings client.
package b.g.b.b.g.a;

import android.content.Context;

public class vm2 {
    private static final vm2 instance = new vm2();
    public final Object c = new Object();
    public boolean e;
    public boolean f;
    public nl2 d;
    public wm2 i;

    public static vm2 c() {
        return instance;
    }

    public void b(Context context) {
        d = new nl2();
    }

    public String a() {
        return "0.0.0";
    }
}
