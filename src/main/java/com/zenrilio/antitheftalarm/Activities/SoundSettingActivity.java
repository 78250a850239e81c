/*
 * Sound settings screen with two pickers opened from the layout. show lists five bundled tunes
 * plus a custom entry and previews the tapped tune on a looping MediaPlayer, and show1 lists alarm
 * durations. The tune index and the duration go into the "antiteft" shared preferences. A custom
 * ringtone chosen in the system picker comes back in onActivityResult and is stored as a URI
 * string through PrefsStore. The single mediaPlayer field is shared by the preview code, the
 * dialog's dismiss listener and onDestroy, and each of those frees it through releasePreview, so
 * no preview keeps playing after the dialog or the screen closes.
 */
package com.zenrilio.antitheftalarm.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;

import com.zenrilio.antitheftalarm.R;

import java.util.Locale;

public class SoundSettingActivity extends AppCompatActivity {

    /**
     * Index of the last tapped tune row, 0 to 5, kept between clicks so the OK button can save it;
     * it starts at 0, matching the row the dialog shows as checked.
     */
    public int selectedTune=0;
    public MediaPlayer mediaPlayer;
    public Analytics analytics;
    public PrefsStore prefs;
    public ImageView finishButton;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one show passes along with the ringtone picker intent.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                // A result without a picked URI, such as the silent choice, leaves the stored tune
                // untouched.
                if (uri == null) {
                    return;
                }
                Ringtone rt = RingtoneManager.getRingtone(this, uri);
                // Stored as the URI string under "tune"; the title lookup afterwards only feeds
                // the log.
                prefs.editor.putString("tune",uri.toString());
                prefs.editor.apply();
                Log.e("ringtone",rt.getTitle(this));

            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=new PrefsStore(this);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The saved language must reach the resources before setContentView so the layout and
        // dialog labels inflate in that language.
        conf.setLocale(new Locale(prefs.getLanguageCode()));
        res.updateConfiguration(conf, dm);
        setContentView(R.layout.activity_sound_setting);

        analytics=new Analytics(this);
        analytics.logScreenView("Sound Setting Activity : Screen shown");

        finishButton=(ImageView)findViewById(R.id.ivFinish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    public void show(View view) {
        analytics.logScreenView("Sound Setting Activity : Tones dialog shown");

        AlertDialog.Builder ab1 = new AlertDialog.Builder(this);

        final CharSequence[] tone = {getString(R.string.vikings),getString(R.string.fantasy),getString(R.string.deep_grove),
                getString(R.string.chronic),getString(R.string.red_alert),getString(R.string.custom)};
            // when item is selected default selected item is 0
            DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        selectedTune = which;
                        // Stops and frees any earlier preview before creating the next one, so
                        // tapping rows one after another never leaves two players looping.
                        if (mediaPlayer != null)
                            mediaPlayer.stop();
                        releasePreview();
                        // Rows 0 to 4 map to the bundled raw tunes in the same order as the tone
                        // labels; row 4 is red_alert.
                        switch (which) {
                            case 0:
                                mediaPlayer = MediaPlayer.create(SoundSettingActivity.this, R.raw.tune1);
                                break;
                            case 1:
                                mediaPlayer = MediaPlayer.create(SoundSettingActivity.this, R.raw.tune2);
                                break;
                            case 2:
                                mediaPlayer = MediaPlayer.create(SoundSettingActivity.this, R.raw.tune3);
                                break;
                            case 3:
                                mediaPlayer = MediaPlayer.create(SoundSettingActivity.this, R.raw.tune4);
                                break;
                            case 4:
                                mediaPlayer = MediaPlayer.create(SoundSettingActivity.this, R.raw.red_alert);
                                break;
                            case 5:
                                // The custom row saves index 5 at once, then opens the system
                                // picker for notification sounds with a Default entry pointing to
                                // the system notification sound. Its result arrives in
                                // onActivityResult under request code 0, and dismissing the dialog
                                // here also runs releasePreview.
                                SharedPreferences prfs1 = getSharedPreferences("antiteft", 0);
                                SharedPreferences.Editor editor1 = prfs1.edit();
                                editor1.putInt("tune", selectedTune);
                                editor1.apply();
                                Intent prev = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                                prev.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                                prev.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                                prev.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                startActivityForResult(prev, 0);
                                dialog.dismiss();
                                break;
                            default:
                                mediaPlayer = MediaPlayer.create(SoundSettingActivity.this, R.raw.red_alert);
                                break;
                        }
                        // The preview loops until another row is tapped, OK stops it, or the
                        // dialog is dismissed.
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    } catch (Exception e) {
                    }
                }
            };
            // Row 0 shows as checked when the dialog opens, whatever tune is stored.
            ab1.setSingleChoiceItems(tone, 0, ocl);
            DialogInterface.OnClickListener ocl1 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // OK stops the preview and saves the last tapped index. With no tap,
                        // selectedTune keeps its earlier value, which is 0 on a fresh screen.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        SharedPreferences prfs1 = getSharedPreferences("antiteft", 0);
                        SharedPreferences.Editor editor1 = prfs1.edit();
                        editor1.putInt("tune", selectedTune);
                        editor1.apply();
                    } catch (Exception e) {
                    }
                    dialogInterface.dismiss();
                }
            };
            ab1.setPositiveButton(getString(R.string.ok), ocl1);
            ab1.setTitle(R.string.select_tune);
            // Runs on every way the dialog closes, including back and outside taps, so the preview
            // is freed even when OK is not pressed.
            ab1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    releasePreview();
                }
            });

        AlertDialog tune = ab1.create();
        tune.show();
    }

    /**
     * Frees the preview player; a closed dialog or screen leaves no tune looping.
     */
    public void releasePreview() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees a preview that is still held when the activity is destroyed.
        releasePreview();
    }

    public void show1(View v) {
        analytics.logScreenView("Sound Setting Activity : Sound duration dialog shown");

        AlertDialog.Builder ab = new AlertDialog.Builder(this);

        // Four durations in rising order; row 0 shows as checked on open, but nothing is saved
        // until a row is tapped.
        CharSequence[] tune = {getString(R.string.seconds_15),getString(R.string.seconds_30),getString(R.string.seconds_45),
        getString(R.string.seconds_60)};
        ab.setSingleChoiceItems(tune, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {


                    SharedPreferences tp = getSharedPreferences("antiteft", MODE_PRIVATE);
                    SharedPreferences.Editor editor = tp.edit();
                    // Saves the displayed label text of the tapped row, not its index, under
                    // "time" the moment a row is tapped, so OK only closes the dialog. The labels
                    // come from resources, so the stored string follows the active language.
                    editor.putString("time", tune[which].toString());
                    editor.apply();

                } catch (Exception e) {
                }
            }
        });
        ab.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        ab.setTitle(R.string.select_time);

        AlertDialog time = ab.create();
        time.show();
    }
}
