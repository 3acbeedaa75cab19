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

/**
 * Service that plays the audio chosen under "selected_audio" and copies the same raw resource to
 * background/Music.mp3 on external storage.
 */
public class Audio_selector_java_class  extends Service {
    public static MediaPlayer mediaPlayer;
    SharedPreferences preferences;
    /**
     * Slots 0-13 map a stored "selected_audio" index to a raw resource. The stored value indexes
     * this array directly, so anything outside 0-13 throws.
     */
    public static int[] selected_ringtone = new int[14];
    int value;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        value = preferences.getInt("selected_audio", 0);
        // Stops and releases the player from an earlier start before the shared static reference
        // is replaced, so only one player is held at a time.
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }

        selected_ringtone[0] = R.raw.one_english_usa_one;
        selected_ringtone[1] = R.raw.two_english_usa_two;
        selected_ringtone[2] = R.raw.three_english_usa_three;
        selected_ringtone[3] = R.raw.four_english_usa_four;
        selected_ringtone[4] = R.raw.five_english_australia;
        selected_ringtone[5] = R.raw.six_english_british;
        selected_ringtone[6] = R.raw.seven_english_india;
        selected_ringtone[7] = R.raw.eight_italian_one;
        selected_ringtone[8] = R.raw.nine_italian_two;
        selected_ringtone[9] = R.raw.ten_spanish;
        selected_ringtone[10] = R.raw.eleven_german;
        selected_ringtone[11] = R.raw.twoelve_russian;
        selected_ringtone[12] = R.raw.thirteen_hindi;
        selected_ringtone[13] = R.raw.fourteen_chinese;
        mediaPlayer = MediaPlayer.create(this, selected_ringtone[value]);
        // The player is always created, but it only plays when this flag is set.
        if(Music_recycler.check_radio_cllick) {
            mediaPlayer.start();
        }
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File (sdCard + "/background/");
        dir.mkdirs();

        File file = new File(dir, "Music.mp3");


        try (InputStream in = getResources().openRawResource(selected_ringtone[value]);
             OutputStream out = new FileOutputStream(file)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream and may fill less than the buffer, so only len
            // bytes are written each pass.
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            Log.i("Test", "Setup::copyResources - " + e.getMessage());
        } catch (IOException e) {
            Log.i("Test", "Setup::copyResources - " + e.getMessage());
        }
        // The system does not restart this service after killing it; all the work happens within
        // this one call.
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
