package com.zenrilio.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.alarm.helpers.AdRemovalChecker;
import app.alarm.helpers.PrefsStore;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;
import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;
import com.zenrilio.antitheftalarm.Activities.SettingActivity;
import com.zenrilio.antitheftalarm.Activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    private FromPocketActivity options() {
        // Without consent stored, the options screen would route to the privacy screen. The null
        // check confirms setup started no other screen.
        new PrefsStore(app).editor.putBoolean("privacy", true).commit();
        FromPocketActivity activity = Robolectric.buildActivity(FromPocketActivity.class).setup().get();
        assertNull(AppHost.nextOwnActivity());
        return activity;
    }

    private static View labelled(FromPocketActivity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Buttons are found by their shown label. get(0) throws if no view shows the text, and the
        // first match wins if several do.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Each mode button opens the activation screen with its mode id; the settings button opens settings. */
    @Test
    public void modeButtonsOpenActivationWithTheirIdAndSettingsOpensSettings() {
        FromPocketActivity activity = options();
        int[] labels = {R.string.proximity_sensor, R.string.motion_sensor, R.string.charger_disconnect,
                R.string.headphone_disconnect, R.string.wifi_disconnect, R.string.full_battery, R.string.intruder_selfie};
        // Mode ids run from 1 to 7 in the order of the labels array, so the label index is id - 1.
        for (int id = 1; id <= 7; id++) {
            labelled(activity, labels[id - 1]).performClick();
            Intent next = AppHost.nextOwnActivity();
            assertEquals(ActiviationActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(id, next.getIntExtra("id", 0));
        }
        labelled(activity, R.string.settings).performClick();
        assertEquals(SettingActivity.class.getName(), AppHost.nextOwnActivity().getComponent().getClassName());
    }

    private static AlertDialog pressBack(FromPocketActivity activity) {
        // Both key down and key up are sent, so back handling on either event fires.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The cast fails if the latest dialog is not an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Back shows the exit dialog: its back button closes it, its exit button leaves the app. */
    @Test
    public void backShowsExitDialogThatClosesOrLeaves() {
        FromPocketActivity activity = options();
        AlertDialog dialog = pressBack(activity);
        // The button with id btnRateApp is the dialog's back button here. It must close the dialog
        // and leave the activity running.
        dialog.findViewById(R.id.btnRateApp).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        pressBack(activity).findViewById(R.id.btnExitApp).performClick();
        assertTrue(activity.isFinishing());
    }

    /** With no store on the device, tapping remove-ads leaves the ads unpaid. */
    @Test
    public void removeAdsTapStaysUnpaid() {
        options().findViewById(R.id.ivRemoveAd).performClick();
        // Runs the work posted to the main looper before the paid state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new AdRemovalChecker(app).hasRemovedAds());
    }

    /** The app's first start (the process counters of earlier tests undone) requests an app-open ad; a failed load keeps none. */
    @Test
    public void appOpenAdRequestedOnStartAndNoneKeptOnFailure() {
        AppOpenManager manager = null;
        for (Object callback : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
        // ProcessLifecycleOwner is process-wide and keeps its counters across tests. Zeroing the
        // start counter and marking stop as sent makes the next activity start count as the app
        // coming to the foreground.
        ReflectionHelpers.setField(ProcessLifecycleOwner.get(), "mStartedCounter", 0);
        ReflectionHelpers.setField(ProcessLifecycleOwner.get(), "mStopSent", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(manager.loadCallback);
        // Idling delivers the ad load result. With no ad network in the test, it fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
    }
}
