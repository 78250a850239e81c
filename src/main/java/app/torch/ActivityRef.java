/*
 * Holds an Activity through a weak reference, so this holder alone does not keep the Activity from
 * being garbage collected.
 */
package app.torch;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityRef implements ActivityHolder {

    public WeakReference<Activity> activityRef;

    public ActivityRef(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }
}
