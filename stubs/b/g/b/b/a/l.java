// Stand-in for Google Mobile Ads SDK InterstitialAd (R8 name b.g.b.b.a.l): b(request) never fills, a() is false.
package b.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    public c listener;

    public l(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
