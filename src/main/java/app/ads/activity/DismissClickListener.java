package app.ads.activity;

import android.content.DialogInterface;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;

/**
 * Closes the intruder-selfie explanation dialog.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is not kept; onClick acts only on the dialog it receives.
     */
    public DismissClickListener(ActiviationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
