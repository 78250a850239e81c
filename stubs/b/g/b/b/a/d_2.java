// Stand-in for Google Mobile Ads SDK AdLoader (R8 name b.g.b.b.a.d_2): a(request) never fills.
package b.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.g.b.b.g.a.vk2;

public class d_2 {
    public final vk2 b;

    public d_2(Context context, vk2 loader) {
        this.b = loader;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.a != null) {
                b.a.a.onAdFailedToLoad(3);
            }
        });
    }
}
