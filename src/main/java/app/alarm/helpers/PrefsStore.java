package app.alarm.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: language, switches, threshold, consent and the custom tune URI. The
 * tune index and the password live in the separate "antiteft" file.
 */
public class PrefsStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // One editor is shared by every caller, and its puts take effect only at apply or commit.
        editor = prefs.edit();
    }

    public String getLanguageCode() {
        // Defaults when unset: language code "en", and vibration on.
        return prefs.getString("languageCode", "en");
    }

    public boolean isVibrateEnabled() {
        return prefs.getBoolean("Vibrate", true);
    }

    public void setIntruderFlag(boolean intruder) {
        editor.putBoolean("intruder", intruder).apply();
    }
}
