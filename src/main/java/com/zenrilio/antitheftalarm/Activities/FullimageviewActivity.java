/*
 * Shows one image full screen: the file path comes from the "path" string extra, the stored
 * language is applied before the layout is set, and the file is decoded into the ImageView only if
 * it exists.
 */
package com.zenrilio.antitheftalarm.Activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;

import com.zenrilio.antitheftalarm.R;

import java.io.File;
import java.util.Locale;

public class FullimageviewActivity extends Activity {
    public Analytics eventLogger;
    public PrefsStore prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PrefsStore prefsStore = new PrefsStore(this);
        this.prefs = prefsStore;
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(prefsStore.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);
        setContentView(R.layout.activity_fullimageview);
        Analytics analytics = new Analytics(this);
        this.eventLogger = analytics;
        analytics.logScreenView("View Image Activity : Screen shown");
        ImageView imageView = (ImageView) findViewById(R.id.imgview);
        // A missing "path" extra passes null to the File constructor, which throws; a file that
        // exists but cannot be decoded gives a null bitmap and leaves the view empty.
        File file = new File(getIntent().getStringExtra("path"));
        if (file.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }
}
