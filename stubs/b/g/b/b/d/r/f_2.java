// Stand-in for Google Mobile Ads SDK log helper (R8 name b.g.b.b.d.r.f_2): logs via android.util.Log.
package b.g.b.b.d.r;

import android.util.Log;

public class f_2 {
    public static void a2(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void O1(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void U1(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void n2(String msg) {
        Log.i("Ads", msg);
    }
}
