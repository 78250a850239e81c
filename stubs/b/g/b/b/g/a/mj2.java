// Stand-in for Google Mobile Ads SDK AdRequestParcel (R8 name b.g.b.b.g.a.mj2): a builds it from a request.
package b.g.b.b.g.a;

import android.content.Context;

public class mj2 {
    public static mj2 a(Context context, nm2 request) {
        return new mj2();
    }
}
