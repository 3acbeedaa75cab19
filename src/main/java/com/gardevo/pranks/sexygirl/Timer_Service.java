package com.gardevo.pranks.sexygirl;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Counts down the token period that started at the stored "data" (time of day, HH:mm:ss) and
 * lasts "hours". Once a second it broadcasts the time left under str_receiver as "time"
 * (HH:mm:ss); when the period is over it stores "finish" true, lets Set_audio_time mark the tokens
 * as over, and stops.
 */
public class Timer_Service extends Service {

    public static String str_receiver = "com.gardevo.pranks.sexygirl.timer_receiver";

    Handler handler = new Handler();
    SharedPreferences preferences;
    long seconds_left;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds_left--;
            if (seconds_left > 0) {
                Intent intent = new Intent(str_receiver);
                intent.putExtra("time", String.format(Locale.US, "%02d:%02d:%02d",
                        seconds_left / 3600, seconds_left / 60 % 60, seconds_left % 60));
                sendBroadcast(intent);
                handler.postDelayed(this, 1000);
            } else {
                preferences.edit().putBoolean("finish", true).commit();
                sendBroadcast(new Intent(Timer_Service.this, Set_audio_time.class));
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        try {
            start.setTime(new SimpleDateFormat("HH:mm:ss", Locale.US).parse(preferences.getString("data", "")));
        } catch (ParseException e) {
            stopSelf();
            return START_NOT_STICKY;
        }
        long now_seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        long start_seconds = start.get(Calendar.HOUR_OF_DAY) * 3600 + start.get(Calendar.MINUTE) * 60 + start.get(Calendar.SECOND);
        // Only the time of day is stored, so the start is taken as the last time the clock showed it.
        seconds_left = Long.parseLong(preferences.getString("hours", "0")) * 3600
                - (now_seconds - start_seconds + 24 * 3600) % (24 * 3600) + 1;

        handler.removeCallbacks(tick);
        handler.post(tick);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
