package app.ads.activity;

import android.content.DialogInterface;

import com.zenrilio.antitheftalarm.Activities.SettingActivity;

/**
 * Stores the language picked in the settings dialog and reopens the screen in it.
 */
public class LanguageSelectListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;

    public LanguageSelectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes both arrays, so languageNames and languageCodes must be in the same order
        // as the dialog's items.
        activity.prefs.editor.putInt("languageIndex", which)
                .putString("language", activity.languageNames[which])
                .putString("languageCode", activity.languageCodes[which]).apply();
        dialog.dismiss();
        // apply updates the values in memory at once, so the recreated screen reads the new code.
        activity.recreate();
    }
}
