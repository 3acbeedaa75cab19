/*
 * Plays and exports the prank sound chosen in shared preferences. Each start reads the stored
 * index "selected_audio" and releases any player left from an earlier start. It then fills the
 * table of fourteen raw sounds and creates a player for the chosen one, starting it only when
 * Music_recycler.play_selected_audio is set. Finally it copies the same raw resource byte for byte
 * to background/Music.mp3 on external storage.
 */
package com.gardevo.pranks.sexygirl;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Audio_selector_java_class  extends Service {
    /**
     * Static and shared across starts; each onStartCommand stops and releases the old player
     * before assigning a new one, so this service never leaves two of its players alive.
     */
    public static MediaPlayer mediaPlayer;
    SharedPreferences preferences;
    public static int[] audio_resources = new int[14];
    int value;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0, the first sound, when nothing is stored; the value must lie in 0..13 or
        // the table lookup below throws.
        value = preferences.getInt("selected_audio", 0);
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }

        audio_resources[0] = R.raw.one_english_usa_one;
        audio_resources[1] = R.raw.two_english_usa_two;
        audio_resources[2] = R.raw.three_english_usa_three;
        audio_resources[3] = R.raw.four_english_usa_four;
        audio_resources[4] = R.raw.five_english_australia;
        audio_resources[5] = R.raw.six_english_british;
        audio_resources[6] = R.raw.seven_english_india;
        audio_resources[7] = R.raw.eight_italian_one;
        audio_resources[8] = R.raw.nine_italian_two;
        audio_resources[9] = R.raw.ten_spanish;
        audio_resources[10] = R.raw.eleven_german;
        audio_resources[11] = R.raw.twoelve_russian;
        audio_resources[12] = R.raw.thirteen_hindi;
        audio_resources[13] = R.raw.fourteen_chinese;
        mediaPlayer = MediaPlayer.create(this, audio_resources[value]);
        if(Music_recycler.play_selected_audio) {
            mediaPlayer.start();
        }
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File (sdCard + "/background/");
        dir.mkdirs();

        // The name is fixed, so each start overwrites the previous copy with the newly selected
        // sound.
        File file = new File(dir, "Music.mp3");


        try (InputStream in = getResources().openRawResource(audio_resources[value]);
             OutputStream out = new FileOutputStream(file)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream; only len bytes are written, so a final partial
            // buffer, e.g. 300 of 1024, is copied exactly.
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            Log.i("Test", "Setup::copyResources - " + e.getMessage());
        } catch (IOException e) {
            Log.i("Test", "Setup::copyResources - " + e.getMessage());
        }
        // Not sticky: if the system kills the service, it is not recreated until something starts
        // it again.
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
