/*
 * Broadcast receiver for user-present, screen-off and screen-on actions. On unlock it compares an
 * in-object counter with a stored "threshold" preference. When the counter reaches it,
 * CameraCapture takes an intruder photo and the counter goes back to 1. On API 24 and above, each
 * broadcast also shows a toast with the device's failed password attempt count. The screen actions
 * are only logged.
 */
package com.zenrilio.antitheftalarm.Helpers;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.alarm.helpers.CameraCapture;
import app.alarm.helpers.PrefsStore;

public class PhoneUnlockedReceiver extends BroadcastReceiver {

    public CameraCapture capturer;
    public PrefsStore prefs;
    /**
     * Counts unlocks only while the same receiver object gets successive broadcasts. A new
     * instance starts again at 1.
     */
    public int unlockCount = 1;

    public PhoneUnlockedReceiver() {
        super();
    }
    public String filePath;

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Reloaded on every broadcast, so a changed threshold applies on the next unlock.
        prefs = new PrefsStore(context);
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            int count = dpm.getCurrentFailedPasswordAttempts();
            String toastText = "receive" + String.valueOf(count);
            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        }



        // getAction() is used unchecked here and below, so a broadcast without an action throws.
        Log.e("action", intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

            // A photo is taken when the unlock count reaches the stored threshold (default 1);
            // otherwise the count grows.
            if (unlockCount >= prefs.prefs.getInt("threshold",1)){
                capturer = new CameraCapture(context);
                capturer.captureIntruderPhoto();
                // imagePath may still be null if the capture has not finished by the time this
                // line runs.
                filePath = capturer.imagePath;
                Log.e("filePathRec1", ""+filePath);

                // With no path yet, the path is read and logged again 2000 ms later on the
                // receiving thread's looper. Then the count resets and filePath is cleared. Either
                // branch leaves unlockCount at 1.
                if (filePath==null){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            filePath =  capturer.imagePath;
                            Log.e("filePathRec2", ""+filePath);
                            unlockCount = 1;
                            filePath = null;
                        }
                    }, 2000);
                }else {
                    unlockCount = 1;
                }
            }else {
                // Below the threshold; >= above covers a lowered threshold, which == would not match
                // again until the instance is recreated.
                unlockCount++;
            }



        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.e("asdaxxx", "Phone locked");
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Log.e("asdaxxx", "Power On");
        }
    }

}
