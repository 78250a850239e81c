package com.zenrilio.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;
import com.zenrilio.antitheftalarm.Activities.PrivacyActivity;
import com.zenrilio.antitheftalarm.Activities.SelfiViewActivity;
import com.zenrilio.antitheftalarm.Activities.SetPasswordActivity;
import com.zenrilio.antitheftalarm.Activities.SettingActivity;
import com.zenrilio.antitheftalarm.Activities.SoundSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Settings, sound settings, set password and the test screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The field is set when the runner creates the test instance, before setUp runs; the
     * Robolectric application already exists by then.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    private SharedPreferences antiteft() {
        // Mode 0 is MODE_PRIVATE. Tune index, duration and password live in this store, while the
        // other settings live in PrefsStore.
        return app.getSharedPreferences("antiteft", 0);
    }

    private SharedPreferences settings() {
        return new app.alarm.helpers.PrefsStore(app).prefs;
    }

    private static void tap(Activity a, int text) {
        ArrayList<View> views = new ArrayList<>();
        // Content descriptions are matched too, so image-only buttons can be found by their label.
        a.getWindow().getDecorView().findViewsWithText(views, a.getString(text),
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.get(0).performClick();
    }

    private static AlertDialog pick(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are passed as the same number; no item view is supplied.
        dialog.getListView().performItemClick(null, item, item);
        return dialog;
    }

    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains every queued start of the app's own activities. The result is empty when none
        // were started.
        for (Intent i; (i = AppHost.nextOwnActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private static SoundSettingActivity sound() {
        return Robolectric.buildActivity(SoundSettingActivity.class).setup().get();
    }

    private static SettingActivity setting() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void toneDialogPlaysTappedTuneAndOkSavesIt() {
        SoundSettingActivity a = sound();
        tap(a, R.string.select_tune);
        pick(1);
        MediaPlayer first = a.mediaPlayer;
        AlertDialog dialog = pick(2);
        MediaPlayer second = a.mediaPlayer;
        // Picking another tune must release the earlier preview player, so only one plays at a
        // time.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(second.isPlaying());
        assertEquals(R.raw.tune3, shadowOf(second).getSourceResId());
        // OK must store the picked index and release the playing preview.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertEquals(2, antiteft().getInt("tune", -1));
    }

    /** Leaving the screen while a tune previews frees the player. */
    @Test
    public void leavingSoundScreenFreesPreview() {
        ActivityController<SoundSettingActivity> screen = Robolectric.buildActivity(SoundSettingActivity.class).setup();
        tap(screen.get(), R.string.select_tune);
        pick(1);
        MediaPlayer preview = screen.get().mediaPlayer;
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
    }

    @Test
    public void customTuneStoresIndexOpensPickerAndKeepsPickedUri() {
        SoundSettingActivity a = sound();
        tap(a, R.string.select_tune);
        // Item 5 is the custom entry. It must close the dialog at once and open the ringtone
        // picker.
        assertFalse(pick(5).isShowing());
        assertEquals(5, antiteft().getInt("tune", -1));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // A result without a picked URI must leave "tune" unset in PrefsStore, while "antiteft"
        // still holds index 5.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertFalse(settings().contains("tune"));
        Uri uri = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
        assertEquals(uri.toString(), settings().getString("tune", null));
    }

    @Test
    public void durationDialogSavesTappedText() {
        SoundSettingActivity a = sound();
        tap(a, R.string.select_time);
        pick(1);
        // The shown text of the item is stored, not its index. Item 1 is the 30-second entry.
        assertEquals(a.getString(R.string.seconds_30), antiteft().getString("time", null));
    }

    @Test
    public void languageIsStoredAndScreensUseIt() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        controller.get().findViewById(R.id.layChangeLanguage).performClick();
        // Item 2 is Spanish. Index, display name and language code are all stored.
        pick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, settings().getInt("languageIndex", -1));
        assertEquals("Spanish (Español)", settings().getString("language", null));
        assertEquals("es", settings().getString("languageCode", null));
        // After idling, the controller holds the screen as it stands once the language is applied,
        // which must show the new name and locale.
        SettingActivity again = controller.get();
        assertEquals("Spanish (Español)", ((TextView) again.findViewById(R.id.tvLanguage)).getText().toString());
        assertEquals("es", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        again.findViewById(R.id.layChangeLanguage).performClick();
        // The dialog must preselect the stored index.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void switchesShowAndSaveFlashAndVibrate() {
        // The stored values differ from what the switches would otherwise show, which proves the
        // screen reads them. The vibrate key is "Vibrate", with a capital V.
        settings().edit().putBoolean("flash", false).putBoolean("Vibrate", true).commit();
        SettingActivity a = setting();
        Switch flash = a.findViewById(R.id.switchFlash);
        Switch vibrate = a.findViewById(R.id.switchVibrate);
        assertFalse(flash.isChecked());
        assertTrue(vibrate.isChecked());
        flash.performClick();
        vibrate.performClick();
        assertTrue(settings().getBoolean("flash", false));
        assertFalse(settings().getBoolean("Vibrate", true));
    }

    @Test
    public void thresholdSavesPositiveRefusesZeroIgnoresEmpty() {
        SettingActivity a = setting();
        EditText threshold = a.findViewById(R.id.etThreshold);
        // The value is saved on every text change, with no confirm step.
        threshold.setText("5");
        assertEquals(5, settings().getInt("threshold", -1));
        // Zero is refused with an error and must not overwrite the saved 5.
        threshold.setText("0");
        assertEquals(a.getString(R.string.minimum_limit), threshold.getError().toString());
        // Empty text is ignored and keeps the previous value.
        threshold.setText("");
        assertEquals(5, settings().getInt("threshold", -1));
    }

    @Test
    public void rateAndMoreAppsOpenStoreListingAndFeedbackMails() {
        SettingActivity a = setting();
        a.findViewById(R.id.lrnrating).performClick();
        assertEquals("market://details?id=" + AppHost.PACKAGE, shadowOf(a).getNextStartedActivity().getDataString());
        // With checking on, starting an intent with no handler throws. The unregistered market
        // intent fails, and the screen must fall back to the web listing registered below.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + AppHost.PACKAGE));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        a.findViewById(R.id.lrnmoreapp).performClick();
        assertEquals(web.getDataString(), shadowOf(a).getNextStartedActivity().getDataString());
        // Checking is turned off again so the mail chooser below can start without a registered
        // handler.
        shadowOf(app).checkActivities(false);
        a.findViewById(R.id.layFeedback).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent uses a mailto URI with ACTION_SENDTO, not a generic send.
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void navigationOpensScreensAndFinishes() {
        SettingActivity a = setting();
        a.findViewById(R.id.lrnchangepassword).performClick();
        a.findViewById(R.id.lrnsound).performClick();
        tap(a, R.string.intruder_selfie);
        // These three taps must leave the settings screen open; only the privacy policy entry
        // finishes it.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.lrnprivacypoliy).performClick();
        assertTrue(a.isFinishing());
        // Compared as a set, because the start order is not part of the contract.
        assertEquals(Set.of(SetPasswordActivity.class.getName(), SoundSettingActivity.class.getName(),
                SelfiViewActivity.class.getName(), PrivacyActivity.class.getName()), new HashSet<>(started()));
        SettingActivity b = setting();
        tap(b, R.string.back);
        assertTrue(b.isFinishing());
    }

    @Test
    public void fourDigitsSavePasswordAndClose() {
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        for (int id : new int[] {R.id.one, R.id.two, R.id.three}) {
            a.findViewById(id).performClick();
        }
        // After three digits, the screen must neither save nor close.
        assertFalse(a.isFinishing() || antiteft().contains("userpassword"));
        a.findViewById(R.id.four).performClick();
        assertEquals("1234", antiteft().getString("userpassword", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void activationAsksForPasswordOnlyWhileNoneIsSet() {
        Robolectric.buildActivity(ActiviationActivity.class).setup();
        // This class stores no password in setUp, so the first activation must ask for one.
        assertTrue(started().contains(SetPasswordActivity.class.getName()));
        antiteft().edit().putString("userpassword", "1234").commit();
        Robolectric.buildActivity(ActiviationActivity.class).setup();
        assertFalse(started().contains(SetPasswordActivity.class.getName()));
    }

    @Test
    public void testScreenStoresFieldText() {
        Robolectric.buildActivity(TestActivity.class).setup();
        // An empty field is stored as an empty string, not left absent; the default of null would
        // fail the check.
        assertEquals("", app.getSharedPreferences("myapppref", 0).getString("username2", null));
    }
}
