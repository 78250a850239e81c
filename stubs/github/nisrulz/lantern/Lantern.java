// Stand-in for the Lantern flashlight library (github.nisrulz.lantern.Lantern): drives the app's
// torch parts in app.torch; blinkRunnable blinks the torch every blinkDelay ms on handler.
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
    public WeakReference<Activity> activityWeakRef;
    public ActivityHolder activityHolder;
    public TorchController torch;
    public Handler handler = new Handler(Looper.getMainLooper());
    public long blinkDelay;
    public CameraPermission cameraPermission = new CameraPermission();
    private boolean lit;
    public Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            enableTorchMode(!lit);
            handler.postDelayed(this, blinkDelay);
        }
    };

    public Lantern(Activity activity) {
        activityWeakRef = new WeakReference<Activity>(activity);
        activityHolder = new ActivityRef(activity);
    }

    /** Turns the torch on or off; does nothing when no torch was chosen (no flash or no permission). */
    public void enableTorchMode(boolean on) {
        lit = on;
        if (torch == null) return;
        if (on) torch.turnOn();
        else torch.turnOff();
    }

    public void cleanup() {
        handler.removeCallbacks(blinkRunnable);
        enableTorchMode(false);
    }
}
