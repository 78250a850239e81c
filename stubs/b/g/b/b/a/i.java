// Stand-in for Google Mobile Ads SDK BaseAdView (R8 name b.g.b.b.a.i): an empty banner; b(request) never fills.
package b.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class i extends FrameLayout {
    public c e;

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e != null) {
                e.onAdFailedToLoad(3);
            }
        });
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
