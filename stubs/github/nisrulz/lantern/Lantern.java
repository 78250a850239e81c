// Stand-in for the Lantern flashlight library (github.nisrulz.lantern.Lantern, fields under R8
// names): drives the app's torch parts in app.torch; i blinks the torch every g ms on handler e.
package github.nisrulz.lantern;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.torch.ActivityHolder;
import app.torch.ActivityRef;
import app.torch.CameraPermission;
import app.torch.TorchController;

import java.lang.ref.WeakReference;

public class Lantern {
    public WeakReference<Activity> b;
    public ActivityHolder c;
    public TorchController d;
    public Handler e = new Handler(Looper.getMainLooper());
    public long g;
    public CameraPermission h = new CameraPermission();
    private boolean lit;
    public Runnable i = new Runnable() {
        @Override
        public void run() {
            h(!lit);
            e.postDelayed(this, g);
        }
    };

    public Lantern(Activity activity) {
        b = new WeakReference<Activity>(activity);
        c = new ActivityRef(activity);
    }

    /** Turns the torch on or off; does nothing when no torch was chosen (no flash or no permission). */
    public void h(boolean on) {
        lit = on;
        if (d == null) return;
        if (on) d.turnOn();
        else d.turnOff();
    }

    public void cleanup() {
        e.removeCallbacks(i);
        h(false);
    }
}
