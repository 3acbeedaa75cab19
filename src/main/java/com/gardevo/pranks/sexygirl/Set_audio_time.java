/*
 * When its broadcast arrives, stores "remove_tokens" as 1 in default preferences and sets
 * Music_selector.token_completed to true, so other code can see that the timed token period has
 * ended.
 */
package com.gardevo.pranks.sexygirl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Set_audio_time extends BroadcastReceiver {
    SharedPreferences set_audio_sharedpreferences;
    SharedPreferences.Editor set_audio_editor, remove_tokens_editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        set_audio_sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        remove_tokens_editor = set_audio_sharedpreferences.edit();
        // apply writes the flag in the background, so onReceive returns without waiting for the
        // disk.
        remove_tokens_editor.putInt("remove_tokens", 1);
        remove_tokens_editor.apply();

        Music_selector.token_completed = true;


    }
}
