// Stand-in for Google Mobile Ads SDK flags (R8 name b.g.b.b.g.a.a0): y2 the initialization flag; a(flag) reads one.
package b.g.b.b.g.a;

import android.content.Context;

public class a0 {
    public static final p<Boolean> y2 = new p<>(true);

    public static void a(Context context) {
    }

    public <T> T a(p<T> flag) {
        return flag.a;
    }
}
