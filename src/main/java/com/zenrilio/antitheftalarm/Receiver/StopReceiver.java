/*
 * Stops one of seven detection services, chosen by the broadcast's action string. These actions
 * are the ones the services attach to the Stop button and content intent of their ongoing
 * notifications, such as "StopCamera" or "StopCharger". Stopping a service runs its onDestroy,
 * which unregisters its receiver or listener and removes its foreground notification. A null or
 * unrecognised action does nothing.
 */
package com.zenrilio.antitheftalarm.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenrilio.antitheftalarm.Services.CameraService;
import com.zenrilio.antitheftalarm.Services.Chargerdisconnect;
import com.zenrilio.antitheftalarm.Services.Fullbattrycharge;
import com.zenrilio.antitheftalarm.Services.HandfreeDisconnect;
import com.zenrilio.antitheftalarm.Services.MotionSensorService;
import com.zenrilio.antitheftalarm.Services.PocketSensorService;
import com.zenrilio.antitheftalarm.Services.WifiDisconnect;

public class StopReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Explicit broadcasts from the notifications always set an action, but the null check
        // below keeps other intents from throwing.
        String action = intent.getAction();
        Intent serviceIntent;


        if (action != null) {
            // "StopProximity" maps to PocketSensorService; the other actions map to the service
            // whose notification sends them.
            if (action.equals("StopProximity")) {
                // Both version branches make the same stopService call, because stopService ends a
                // service whether or not it was started in the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serviceIntent = new Intent(context, PocketSensorService.class);
                    context.stopService(serviceIntent);
                } else {
                    serviceIntent = new Intent(context, PocketSensorService.class);
                    context.stopService(serviceIntent);
                }
            } else if (action.equals("StopMotion")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serviceIntent = new Intent(context, MotionSensorService.class);
                    context.stopService(serviceIntent);
                } else {
                    serviceIntent = new Intent(context, MotionSensorService.class);
                    context.stopService(serviceIntent);
                }
            } else if (action.equals("StopCharger")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serviceIntent = new Intent(context, Chargerdisconnect.class);
                    context.stopService(serviceIntent);
                } else{
                    serviceIntent = new Intent(context, Chargerdisconnect.class);
                    context.stopService(serviceIntent);
                }
            } else if (action.equals("StopHeadphone")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        serviceIntent = new Intent(context, HandfreeDisconnect.class);
                        context.stopService(serviceIntent);
                    } else {
                        serviceIntent = new Intent(context, HandfreeDisconnect.class);
                        context.stopService(serviceIntent);
                    }
            }
            else if (action.equals("StopWifi")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        serviceIntent = new Intent(context, WifiDisconnect.class);
                        context.stopService(serviceIntent);
                    } else{
                        serviceIntent = new Intent(context, WifiDisconnect.class);
                        context.stopService(serviceIntent);
                    }
            }
            else if (action.equals("StopBattery")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serviceIntent = new Intent(context, Fullbattrycharge.class);
                    context.stopService(serviceIntent);
                } else {
                    serviceIntent = new Intent(context, Fullbattrycharge.class);
                    context.stopService(serviceIntent);
                }
            }
            else if (action.equals("StopCamera")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serviceIntent = new Intent(context, CameraService.class);
                    context.stopService(serviceIntent);
                } else {
                    serviceIntent = new Intent(context, CameraService.class);
                    context.stopService(serviceIntent);
                }
            }

        }


    }
}
