package app.ads.activity;

import android.view.View;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;

/**
 * Closes the exit dialog and stays in the app.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    public final FromPocketActivity activity;

    public DismissDialogClickListener(FromPocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog closes; unlike CloseClickListener, the activity keeps running.
        activity.exitDialog.dismiss();
    }
}
