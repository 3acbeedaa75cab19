package com.gardevo.pranks.sexygirl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher. It reads whether the app was shared on Facebook, hands out the editors of the default
 * preferences that the other screens write through, and opens the hub.
 */
public class Start_screen extends AppCompatActivity {

    /**
     * The stored "facebook_shared true": 1 once the app was shared.
     */
    public static int facebook_shared_value;
    /**
     * Set when the user presses No Thanks on the share offer.
     */
    public static boolean showfacebook_dialog;
    public static SharedPreferences.Editor editor2, editor3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        facebook_shared_value = preferences.getInt("facebook_shared true", 0);
        editor2 = preferences.edit();
        editor3 = preferences.edit();

        startActivity(new Intent(this, Choose_an_option.class));
        finish();
    }
}
