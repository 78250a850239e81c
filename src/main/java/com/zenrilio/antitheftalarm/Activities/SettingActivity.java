/*
 * Settings screen that reads and writes alarm preferences through a PrefsStore and links out to
 * other screens and apps. onCreate applies the saved language to the resources before inflating
 * the layout, then wires each row: the flash and vibrate switches and the threshold field write
 * straight to prefs.editor, and the language row opens a single-choice dialog handled by
 * LanguageSelectListener. The rating, more-apps and feedback rows launch outside apps. Unless
 * AdRemovalChecker reports ads removed, onCreate also assembles a native ad loader whose callbacks
 * are built on this activity. Click handlers use the Analytics instance created in onCreate, so
 * they rely on onCreate having run first.
 */
package com.zenrilio.antitheftalarm.Activities;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.alarm.core.listeners.NativeAdCallback;
import app.ads.activity.SettingAdCallback;
import app.ads.activity.LanguageSelectListener;
import app.alarm.helpers.AdRemovalChecker;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.UnifiedNativeAdListenerWrapper;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderFactory;
import com.google.android.gms.internal.ads.AdsClients;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.ClientApi;

import com.zenrilio.antitheftalarm.R;

import java.util.Locale;
import java.util.Objects;

public class SettingActivity extends AppCompatActivity {

    public LinearLayout changePasswordLayout;
    public LinearLayout privacyLayout;
    public LinearLayout soundLayout;
    public Switch vibrateSwitch,flashSwitch;
    public LinearLayout changeLanguageLayout;
    public TextView languageText;
    public EditText thresholdEditText;
    public PrefsStore prefs;
    public AdRemovalChecker premiumChecker;
    public LinearLayout ratingLayout,moreAppsLayout,feedbackLayout;
    public TextView loadingAdText;
    public UnifiedNativeAd nativeAd;
    public Analytics analytics;

    /**
     * Parallel to languageCodes: the name at index i and the code at index i describe the same
     * language, with 22 entries in each, so adding a language means adding to both arrays at the
     * same position. The language dialog shows these names.
     */
    public String[] languageNames={"English","Arabic (عربى)","Spanish (Español)","Portuguese (português)","Indonesian (bahasa Indonesia)","Vietnamese (Tiếng Việt)","French (français)","Russian (русский)",
            "Malay (Bahasa Melayu)","Italian (Italiano)","German (Deutsche)","Hindi (हिंदी)","Bengali (বাংলা)","Turkish (Türk)","Thai (ไทย)","Chinese (中国人)",
            "Dutch (Nederlands)","Danish (dansk)","Polish (Polskie)","Czech (čeština)","Persian (فارسی)","Norwegian (norsk)"};
    /**
     * Language tags for Locale, in the same order as languageNames; "in" is the older Java form
     * for Indonesian.
     */
    public String [] languageCodes={"en","ar","es","pt","in","vi","fr","ru","ms","it","de","hi","bn","tr","th","zh","nl","da","pl","cs","fa","no"};

    /**
     * Opens this app's own store page, building the link from getPackageName so it follows the
     * installed package id. The market: scheme reaches an installed store app; when no activity
     * handles it, the ActivityNotFoundException branch retries with the web listing, which a
     * browser can open. The flags launch the store in its own task that does not stay in the back
     * stack.
     */
    public static void openStoreListing(SettingActivity activity){
        Uri uri=Uri.parse("market://details?id="+activity.getPackageName());
        Intent rate=new Intent(Intent.ACTION_VIEW,uri);
        rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try{
            activity.startActivity(rate);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=new PrefsStore(this);

        // The locale must be set on the resources before setContentView, otherwise the layout
        // inflates with the device language; updateConfiguration changes these Resources, so later
        // getString calls in this activity follow the chosen language too.
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(prefs.getLanguageCode()));
        res.updateConfiguration(conf, dm);

        setContentView(R.layout.activity_setting);
        flashSwitch=(Switch)findViewById(R.id.switchFlash);
        languageText=(TextView)findViewById(R.id.tvLanguage);

        changeLanguageLayout=(LinearLayout)findViewById(R.id.layChangeLanguage);

        changeLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder changeLanguageDialog=new AlertDialog.Builder(SettingActivity.this);
                changeLanguageDialog.setTitle(getString(R.string.change_language));
                // Preselects the stored index, 0 (the first entry, English) when none is saved.
                int languageIndex=prefs.prefs.getInt("languageIndex",0);
                changeLanguageDialog.setSingleChoiceItems(languageNames, languageIndex, new LanguageSelectListener(SettingActivity.this));
                changeLanguageDialog.create().show();
            }
        });

        // Shows the stored language label, falling back to "English" when nothing has been chosen
        // yet.
        languageText.setText(prefs.prefs.getString("language","English"));
        // Writes the switch state only after a user toggle; apply saves without blocking the UI
        // thread.
        flashSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flashSwitch.isChecked())
                {
                    prefs.editor.putBoolean("flash",true);

                }
                else
                {
                    prefs.editor.putBoolean("flash",false);
                }
                prefs.editor.apply();
            }
        });
        vibrateSwitch=(Switch) findViewById(R.id.switchVibrate);
        vibrateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(vibrateSwitch.isChecked())
                {
                    prefs.editor.putBoolean("Vibrate",true);

                }
                else
                {
                    prefs.editor.putBoolean("Vibrate",false);
                }
                prefs.editor.apply();
            }
        });
        // Restores both switches after the listeners are attached; setChecked does not fire click
        // listeners, so this restore writes nothing back. Flash defaults to on when no value is
        // stored.
        vibrateSwitch.setChecked(prefs.isVibrateEnabled());
        flashSwitch.setChecked(prefs.prefs.getBoolean("flash",true));
        thresholdEditText=(EditText)findViewById(R.id.etThreshold);
        thresholdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text occurs while the user clears the field; returning here keeps the
                // stored threshold unchanged instead of parsing an empty string.
                if(charSequence.toString().equals("")){
                    return;
                }

                int threshold=Integer.parseInt(thresholdEditText.getText().toString());
                // Only positive values are saved: typing 5 stores 5, while typing 0 shows the
                // minimum-limit error and leaves the previous value in place.
                if(threshold>0){
                    prefs.editor.putInt("threshold",threshold);
                    prefs.editor.apply();
                }
                else{
                    thresholdEditText.setError(getString(R.string.minimum_limit));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Runs after the watcher is attached, so onTextChanged fires with the stored value (1 when
        // none is saved) and writes that same value back.
        thresholdEditText.setText(""+prefs.prefs.getInt("threshold",1));
        analytics=new Analytics(this);
        analytics.logScreenView("Setting Activity : Screen shown");

        premiumChecker=new AdRemovalChecker(this);

        ratingLayout=(LinearLayout)findViewById(R.id.lrnrating);
        moreAppsLayout=(LinearLayout)findViewById(R.id.lrnmoreapp);
        feedbackLayout=(LinearLayout)findViewById(R.id.layFeedback);

        ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logScreenView("Setting Activity : Rate app clicked");
                openStoreListing(SettingActivity.this);
            }
        });

        // Like the rating row, this opens this app's own store page through openStoreListing; only
        // the logged event differs.
        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logScreenView("Setting Activity : More app clicked");
                openStoreListing(SettingActivity.this);
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logScreenView("Setting Activity : Feedback clicked");
                // SENDTO with the mailto: URI limits the chooser to mail apps. Any exception here is
                // swallowed, so the click can't crash the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@alarmapp.example"));
                    // The subject is a fixed phrase followed by the app name from resources.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Rating From "+getString(R.string.app_name));
                    startActivity(Intent.createChooser(intent,getString(R.string.send_us_email)));
                }catch (Exception e){}
            }
        });

        loadingAdText=(TextView)findViewById(R.id.tvLoadingAd);

        // The whole native ad setup runs only when ads have not been removed, so users who removed
        // them never issue a request.
        if(!premiumChecker.hasRemovedAds()) {
            // Build the native ad loader and request an ad
            String adUnitId = getString(R.string.nativeAd);
            Objects.requireNonNull(this, "context cannot be null");
            ClientApi clientFactory = AdsClients.instance.clientApi;
            AdapterCreator adapterCreator = new AdapterCreator();
            AdLoaderBuilder loaderBuilder = new AdLoaderBuilderFactory(clientFactory, this, adUnitId, adapterCreator).create(this, false);
            // NativeAdCallback is built on this activity and is registered as the unified native
            // ad listener just below.
            NativeAdCallback nativeAdCallback = new NativeAdCallback(this);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.setUnifiedNativeAdListener(new UnifiedNativeAdListenerWrapper(nativeAdCallback));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to add google native ad listener", e);
            }
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Video inside the native ad starts muted; the options reach the loader wrapped in a
            // NativeAdOptionsParcel.
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
            nativeOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions nativeAdOptions = nativeOptionsBuilder.build();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(nativeAdOptions));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to specify native ad options", e);
            }
            // A second listener, SettingAdCallback, also built on this activity, is attached as
            // the loader's general ad listener alongside the native one.
            SettingAdCallback adCallback = new SettingAdCallback(this);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.setAdListener(new AdListenerWrapper(adCallback));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // If building the loader throws, adLoader is set to null and the check below skips
                // the request, so the screen still works without an ad.
                adLoader = new AdLoader(this, loaderBuilder.build());
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.error("Failed to build AdLoader.", e);
                adLoader = null;
            }
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }

        changePasswordLayout=(LinearLayout)findViewById(R.id.lrnchangepassword);
        changePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logScreenView("Setting Activity : Change password clicked");
                startActivity(new Intent(SettingActivity.this,SetPasswordActivity.class));

            }
        });

        privacyLayout=(LinearLayout)findViewById(R.id.lrnprivacypoliy);
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logScreenView("Setting Activity : Privacy clicked");
                startActivity(new Intent(SettingActivity.this,PrivacyActivity.class));
                // finish removes settings from the back stack, so leaving the privacy screen does
                // not return here; the password and sound rows keep this screen open.
                finish();
            }
        });

        soundLayout=(LinearLayout)findViewById(R.id.lrnsound);
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logScreenView("Setting Activity : Sound setting clicked");
                startActivity(new Intent(SettingActivity.this, SoundSettingActivity.class));
            }
        });
    }
    /**
     * Public with one View parameter, the signature an android:onClick handler in layouts
     * needs; selfiview follows the same rule.
     */
    public void finishthis(View view){
        // Logs before finish so the back-button event is recorded while the activity is still
        // alive.
        analytics.logScreenView("Setting Activity : Back button clicked");
        finish();
    }

    /**
     * Like finishthis, takes the clicked View so a layout can bind it; it opens the selfie viewer
     * and keeps this screen in the back stack.
     */
    public void selfiview(View view){
        analytics.logScreenView("Setting Activity : View selfie clicked");
        startActivity(new Intent(this, SelfiViewActivity.class));
    }

}
