/*
 * Shows the test layout and, during creation, saves the username field's current text and a fixed
 * phone number into the private "myapppref" preferences.
 */
package com.zenrilio.antitheftalarm;

import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

public class TestActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    public EditText usernameField;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        usernameField = findViewById(R.id.txtusername);



        preferences = getSharedPreferences("myapppref", MODE_PRIVATE);

        preferences.getString("username", "empty");

        preferencesEditor = preferences.edit();

        // This runs inside onCreate, so the field holds only the layout's initial text, not
        // anything the user types later.
        preferencesEditor.putString("username2", usernameField.getText().toString());
        preferencesEditor.putString("phonenumber2", "02000");

        // apply queues the write to disk in the background and returns no success result, unlike
        // commit.
        preferencesEditor.apply();


    }
}
