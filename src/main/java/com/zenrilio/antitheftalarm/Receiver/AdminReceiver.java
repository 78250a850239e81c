/*
 * Device-admin callbacks that, on a failed unlock attempt, ask CameraCapture for an intruder photo
 * and store a CapturedSelfie record holding the photo path, the coordinates last stored by
 * CameraService and the current date and time. The record is inserted through the SelfieRepository
 * in the static viewModel field, which CameraService fills when it starts; if it is still null, a
 * repository is built from the application context. Enabling, password changes and successful
 * unlocks only log or do nothing.
 */
package com.zenrilio.antitheftalarm.Receiver;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.alarm.helpers.CameraCapture;
import app.model.CapturedSelfie;
import app.storage.InsertSelfieTask;
import app.storage.SelfieRepository;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;
import com.zenrilio.antitheftalarm.Services.CameraService;

import java.util.Calendar;

public class AdminReceiver extends DeviceAdminReceiver {
    
    /**
     * Replaced with a new CameraCapture on every failed attempt; the delayed runnable reads
     * imagePath from whichever instance is current when it runs.
     */
    public CameraCapture storage;
    public String savedPath;
    /**
     * Static so the repository CameraService assigns is seen by the separate instance the system
     * creates to deliver admin callbacks.
     */
    public static SelfieRepository viewModel;

    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);


    }


    @Override
    public void onEnabled(Context context, Intent intent) {
        // onPasswordChanged is empty, so enabling adds nothing beyond the base class behaviour.
        onPasswordChanged(context, intent);

    }


    @Override
    public void onPasswordChanged(Context context, Intent intent) {
    }


    @Override
    public void onPasswordFailed(final Context context, Intent intent) {

        Log.e("PasswordAdmin", "Failed");
        storage = new CameraCapture(context);

        storage.captureIntruderPhoto();

        // the photo path may not be ready yet, so retry after a short delay
        if ((savedPath = storage.imagePath) == null){
            // Waits 2000 ms and reads imagePath once more; if it is still null, savedPath + ""
            // stores the text "null" as the file path.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    savedPath = storage.imagePath;

                    // Instantiated directly rather than launched; the place is the one CameraService
                    // tracks, kept in static fields.
                    ActiviationActivity activiation = new ActiviationActivity();

                    Log.e("filePath", "" + savedPath);

                    Calendar cal = Calendar.getInstance();
                    CapturedSelfie selfie = new CapturedSelfie();
                    selfie.filePath = savedPath + "";
                    selfie.lat = CameraService.latitude + "";
                    selfie.lng = CameraService.longitude + "";
                    // Day, month and year are joined with backslashes; MONTH is zero-based, so day
                    // 5 with MONTH 2 gives "5\3\" followed by the year.
                    selfie.date = cal.get(Calendar.DAY_OF_MONTH) + "\\" + (cal.get(Calendar.MONTH) + 1) + "\\" + cal.get(Calendar.YEAR);
                    // Minutes are not zero-padded, so 9:05 is stored as "9:5".
                    selfie.time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);

                    if (viewModel==null){
                        Log.e("viewModel","its null");

                        if (activiation.selfieRepository == null) {
                            // The cast requires the application context to be an Application; the
                            // repository is then kept in the static field for later attempts.
                            activiation.selfieRepository = new SelfieRepository((Application) context.getApplicationContext());
                        }

                        viewModel=activiation.selfieRepository;
                    }

                    if (viewModel==null) {
                        Log.e("viewModel", "its null again");
                    }
                    else {

                        // The insert runs on the repository's executor rather than on the
                        // receiver's thread.
                        viewModel.executor.execute(new InsertSelfieTask(viewModel, selfie));
                        Log.e("adminReceiver", "its saved");

                    }
                    // Cleared so the next failed attempt starts without a leftover path.
                    savedPath=null;
                }
            }, 2000);

        }else {

            // Same save sequence as the delayed branch, run at once because the path was already
            // set.
            ActiviationActivity activiation = new ActiviationActivity();

            Calendar cal = Calendar.getInstance();
            CapturedSelfie selfie1 = new CapturedSelfie();
            selfie1.filePath = savedPath + "";
            selfie1.lat = CameraService.latitude + "";
            selfie1.lng = CameraService.longitude + "";
            selfie1.date = cal.get(Calendar.DAY_OF_MONTH) + "\\" + (cal.get(Calendar.MONTH) + 1) + "\\" + cal.get(Calendar.YEAR);
            selfie1.time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
            if (viewModel==null){
                Log.e("viewModel","its null");

                if (activiation.selfieRepository == null) {
                    activiation.selfieRepository = new SelfieRepository((Application) context.getApplicationContext());
                }

                viewModel=activiation.selfieRepository;
            }

            if (viewModel==null) {
                Log.e("viewModel", "its null again");
            }
            else {

                viewModel.executor.execute(new InsertSelfieTask(viewModel, selfie1));
                Log.e("adminReceiver", "its saved");

            }
            // Cleared here too, so both branches leave savedPath null.
            savedPath=null;
        }

    }


    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        Log.e("PasswordAdmin", "Success");
    }


}
