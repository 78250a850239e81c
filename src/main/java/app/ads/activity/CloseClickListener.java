package app.ads.activity;

import android.view.View;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;

/**
 * Exit button of the exit dialog: closes the dialog and leaves the app.
 */
public class CloseClickListener implements View.OnClickListener {

    public final FromPocketActivity activity;

    public CloseClickListener(FromPocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so its window is gone before finishAffinity closes this
        // activity and those below it.
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
