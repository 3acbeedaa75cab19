package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;

/**
 * Fired by the alarm from Set_Up_FakeCall. It rings, optionally vibrates, and opens the call
 * screen.
 */
public class Show_call_preview extends BroadcastReceiver {
    SharedPreferences preferences;
    int audio_value, value, vibration_value;
    public static boolean show_call_preview;
    public static MediaPlayer mediaPlayer;
    public static Vibrator v;


    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        audio_value = preferences.getInt("selected_ringtone", 0);
        vibration_value = preferences.getInt("selected_vibration", 0);

        mediaPlayer = MediaPlayer.create(context, Settings.System.DEFAULT_RINGTONE_URI);
        // Looping keeps the default ringtone going until something stops the shared mediaPlayer.
        // create gives null when there is no default ringtone: the call then opens silently.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }

        if (vibration_value == 1) {
            v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibration runs only when selected_vibration is 1 and on API 26 or later. Older
            // devices only ring.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // repeat index 0 keeps the pattern looping until the vibrator is cancelled
                v.vibrate(new long[]{1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000}, 0);
            }

        }
        // Set before the call screen opens, so the flag is already true when it starts.
        show_call_preview = true;

        Intent call_screen_intent = new Intent(context, Call_preview.class);
        // NEW_TASK is required to start an activity from a receiver context. SINGLE_TOP reuses the
        // call screen if it is already on top.
        call_screen_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(call_screen_intent);


    }
}
