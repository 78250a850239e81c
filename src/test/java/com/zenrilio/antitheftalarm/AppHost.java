package com.zenrilio.antitheftalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;
import com.zenrilio.antitheftalarm.DbHelper.DocumentDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/**
 * Does the host's part that Robolectric leaves out (the manifest's providers, media info for the
 * tones) and follows the activities the app starts, as Android would.
 */
public final class AppHost {

    public static final String PACKAGE = "com.zenrilio.antitheftalarm";

    public static void setUp() {
        // These providers stand in for the manifest's, and their authorities must match it.
        Robolectric.setupContentProvider(PicassoProvider.class, PACKAGE + ".com.squareup.picasso");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, PACKAGE + ".lifecycle-process");
        // Every source reports 1000 ms of duration and no preparation delay, so players prepare at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each test is a new process: the database of an earlier one is not open.
        if (DocumentDatabase.instance != null) {
            DocumentDatabase.instance.close();
            DocumentDatabase.instance = null;
        }
    }

    /** Launches the manifest's launcher activity and follows the app's own screens to the last. */
    public static Activity launch(List<String> reached) throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Activity activity = null;
        // Ends when a screen starts no further activity of this app; the last one built is
        // returned.
        while (intent != null) {
            // Built with the captured intent, so its extras reach the next screen.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            reached.add(activity.getClass().getSimpleName());
            intent = nextOwnActivity();
        }
        return activity;
    }

    /** The next activity of this app that was started, after the main looper has run. */
    public static Intent nextOwnActivity() {
        // The looper is idled first, so activities started from posted work are recorded too.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents with no component or from another package are consumed and skipped.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(PACKAGE)) {
                return next;
            }
        }
        return null;
    }

    public static void visibleTexts(View view, List<String> texts) {
        // Invisible and gone views are skipped together with all their children, and empty texts
        // are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
