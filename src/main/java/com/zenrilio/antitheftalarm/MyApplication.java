/*
 * Creates the app-open ad manager at startup; its own lifecycle registrations keep that unstored
 * instance reachable.
 */
package com.zenrilio.antitheftalarm;

import android.app.Application;

public class MyApplication  extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        new AppOpenManager(this);
    }
}
