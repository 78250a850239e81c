package app.alarm.helpers;

import android.content.Context;
import android.util.Log;

/**
 * Records which screens are shown and which controls are used.
 */
public class Analytics {

    public Analytics(Context context) {
    }

    public void logScreenView(String event) {
        // Only writes the event to the log at info level, under the tag Analytics.
        Log.i("Analytics", event);
    }
}
