/*
 * Lets the user enter a numeric PIN on an on-screen keypad and stores it once it reaches four
 * characters. Keypad clicks append digits by resetting the whole text, and a touch on the field's
 * right-hand drawable deletes the last character. The TextWatcher sees every such change. At four
 * characters it saves the text under "userpassword" in the "antiteft" preferences file and closes
 * the screen, with no separate confirm step.
 */
package com.zenrilio.antitheftalarm.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;

import com.zenrilio.antitheftalarm.R;

import java.util.Locale;

public class SetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText passwordEditText;
    public Analytics logger;
    public PrefsStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        preferences = new PrefsStore(SetPasswordActivity.this);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(preferences.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);

        setContentView(R.layout.activity_set_password);

        logger = new Analytics(SetPasswordActivity.this);
        logger.logScreenView("Set password Activity : Screen shown");

        Toast.makeText(this, "Set password", Toast.LENGTH_SHORT).show();

        passwordEditText = (EditText) findViewById(R.id.confirmpasswordedittext);
        // Deleting happens by touching the field itself rather than through a keypad case.
        passwordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // If the field has no right-hand drawable, getCompoundDrawables()[2] is null;
                    // the exception is swallowed and the touch falls through to return false.
                    try {
                        // Index 2 is the right-hand compound drawable
                        if (motionEvent.getRawX() >= (passwordEditText.getRight() - passwordEditText.getCompoundDrawables()[2]
                                .getBounds().width())) {

                            // Example: with the field's right edge at 1000 and an 80-pixel
                            // drawable, a release at raw x 920 or more counts, and "123" becomes
                            // "12".
                            String storedText = passwordEditText.getText().toString();

                            // Empty text stays empty, which avoids calling substring(0, -1).
                            passwordEditText.setText(storedText.length() > 0 ?
                                    storedText.substring(0, storedText.length() - 1) : storedText);
                            // Returning true consumes the release so the EditText does not handle
                            // it further.
                            return true;

                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on each change; with one digit per tap, the fourth tap is the first to
                // reach four, so taps 7, 3, 0, 9 save "7309".
                if (charSequence.length() >= 4) {
                    // This local shadows the PrefsStore field, so the password is written directly
                    // to the "antiteft" file in private mode rather than through PrefsStore.
                    SharedPreferences preferences = getSharedPreferences("antiteft", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("userpassword",charSequence.toString() );
                    editor.apply();
                    Toast.makeText(SetPasswordActivity.this, getString(R.string.password_set_successfully), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        findViewById(R.id.one).setOnClickListener(this);
        findViewById(R.id.two).setOnClickListener(this);
        findViewById(R.id.three).setOnClickListener(this);
        findViewById(R.id.four).setOnClickListener(this);
        findViewById(R.id.five).setOnClickListener(this);
        findViewById(R.id.six).setOnClickListener(this);
        findViewById(R.id.seven).setOnClickListener(this);
        findViewById(R.id.eight).setOnClickListener(this);
        findViewById(R.id.nine).setOnClickListener(this);
        findViewById(R.id.zero).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Logs every keypad tap before the switch, including taps that change nothing.
        logger.logScreenView("Set password Activity : Keypad clicked");
        switch (v.getId()) {
            case R.id.one: {
                // Each digit case appends to the current string and calls setText, which fires the
                // TextWatcher where the length check and save happen.
                passwordEditText.setText(passwordEditText.getText().toString() + "1");
                break;
            }
            case R.id.two: {
                passwordEditText.setText(passwordEditText.getText().toString() + "2");
                break;
            }
            case R.id.three: {
                passwordEditText.setText(passwordEditText.getText().toString() + "3");
                break;
            }
            case R.id.four: {
                passwordEditText.setText(passwordEditText.getText().toString() + "4");
                break;
            }
            case R.id.five: {
                passwordEditText.setText(passwordEditText.getText().toString() + "5");
                break;
            }
            case R.id.six: {
                passwordEditText.setText(passwordEditText.getText().toString() + "6");
                break;
            }
            case R.id.seven: {
                passwordEditText.setText(passwordEditText.getText().toString() + "7");
                break;
            }
            case R.id.eight: {
                passwordEditText.setText(passwordEditText.getText().toString() + "8");
                break;
            }
            case R.id.nine: {
                passwordEditText.setText(passwordEditText.getText().toString() + "9");
                break;
            }
            case R.id.zero: {
                passwordEditText.setText(passwordEditText.getText().toString() + "0");
                break;
            }
            case R.id.done: {
                break;
            }
        }
    }
}
