/*
 * An activity that lists audio themes and keeps a token count under "coins" in the default
 * SharedPreferences. The user earns tokens by watching a rewarded video ad. onCreate sets up the
 * views and preferences, refreshes the token display, and may show the ad prompt; accepting it
 * loads an ad, and onRewarded adds one token through add_one_by_one_tokens. Reaching one token, or
 * spending a token in remove_tokens while some remain, calls count_down_time and then
 * timing_start, which stores the start time and starts Timer_Service. While the activity is
 * resumed, the service's broadcasts update timer_text_view.
 */
package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Music_selector extends AppCompatActivity implements RewardedVideoAdListener{

    /**
     * Static flag that remove_tokens sets to true; count_down_time clears it when it consumes a
     * true "finish" preference.
     */
    public static boolean token_completed = false;

    /**
     * Static reference to the most recently created instance, assigned at the start of onCreate.
     */
    public static Music_selector instance;

    Button save_button;
    RewardedVideoAd music_selector_RewardedVideoAd;

    TextView get_free_tokens_text, display_coin_text, time_left_text, view_script_textview;
    ProgressDialog rewarded_video_progress_dialog;

    /**
     * Chooses the prompt's wording and what its Cancel button does. clickOnGetTokens sets it to
     * true, and onCreate resets it after the automatic prompt.
     */
    public static boolean click_get_tokens = false;

    List<Selection> audio_list;

    SharedPreferences.Editor music_selector_editor, count_down_timer_editor, dialog_show_editor, mEditor,
    view_script_editor, remove_audio_editor, remove_token_editor;

    Toolbar mToolbar;
    int  coins, get_music_selector, selected_audio_for_view_script;

    SharedPreferences music_selector_preferences;
    Animation shake;
    /**
     * Registered in onResume and unregistered in onPause, so the timer text changes only while
     * this screen is in the foreground. Each broadcast's "time" extra is copied verbatim into
     * timer_text_view.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String time = intent.getStringExtra("time");

            timer_text_view.setText(time);
            Log.d("get_tokens", time);
        }
    };
    AlertDialog video_ads_dialog_box;
    public static TextView timer_text_view;
    SimpleDateFormat simpleDateFormat;
    Calendar calendar;
    String date_time, str_value, view_script_link;
    ImageView audio_faded_image;

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selector);


        instance = this;

        // Views and preferences must be ready before display_new_tokens, which reads "coins" and
        // writes display_coin_text.
        find_view_by_id();
        get_shared_preferences();

        view_script_editor = music_selector_preferences.edit();
        remove_audio_editor = music_selector_preferences.edit();
        remove_audio_editor.putInt("remove_tokens",0);

        display_new_tokens();

        view_script_click();


        new Set_Up_FakeCall();

        // Fetching the ad instance here gives onResume, onPause and onDestroy a non-null object
        // even if the user never accepts the prompt. music_selector_loadRewardedVideoAd fetches it
        // again before loading.
        music_selector_RewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        music_selector_editor = music_selector_preferences.edit();
        dialog_show_editor = music_selector_preferences.edit();


        dialog_show_editor.putInt("get tokens popup", 0);


        // This reads the stored value, not the 0 staged on the uncommitted editor above. The apply
        // near the end of onCreate stores 8 under this key, so the prompt opens automatically only
        // while no nonzero value has been saved yet.
        if (music_selector_preferences.getInt("get tokens popup", 0) == 0) {
            video_Ads_dialog_box();

        }

        onBack_button_click();
        // The bounce animation is played on the save button whenever it is tapped.
        shake = AnimationUtils.loadAnimation(this, R.anim.bounce);

        if (Start_screen.facebook_shared_value==1 || Choose_an_option.facebook_id) {

        }

        audio_theme_list();


        // The save button only animates and shows a toast; it writes no preference.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(shake);

                Toast.makeText(getApplicationContext(), R.string.audio_theme_is_selected, Toast.LENGTH_SHORT).show();

            }
        });

        // Reset after the automatic prompt, so a later prompt uses the token wording only when
        // clickOnGetTokens sets the flag again.
        click_get_tokens = false;

        // Only this field caches the count; the other methods reread "coins" from preferences each
        // time.
        coins = music_selector_preferences.getInt("coins", 0);

        // Applying this editor also writes the earlier put of 0 on it, but the later put of 8 for
        // the same key wins.
        dialog_show_editor.putInt("get tokens popup", 8).apply();
        remove_token_editor= music_selector_preferences.edit();
        remove_token_editor.putInt("remove_tokens", 11).apply();

    }


    @Override
    public void onBackPressed() {
        // Stops the shared preview player so audio does not keep playing after the screen closes.
        if (Audio_selector_java_class.mediaPlayer != null) {
            Audio_selector_java_class.mediaPlayer.stop();
        }
        super.onBackPressed();
    }

    //show videos dialog box
    public void video_Ads_dialog_box() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With click_get_tokens true, Cancel only closes the dialog. Otherwise Cancel finishes the
        // whole activity, so declining the automatic prompt leaves the screen.
        if (click_get_tokens == true) {
            builder.setMessage(R.string.View_this_ad);
        } else {
            builder.setMessage(R.string.The_app_can_play);
        }
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.View, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {

                    music_selector_loadRewardedVideoAd();
                } catch (ActivityNotFoundException e) {

                }
                dialog.cancel();
            }
        });
        if (click_get_tokens == true) {
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });
        } else {
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }

        video_ads_dialog_box = builder.create();
        video_ads_dialog_box.show();
        // Calling setCancelable(false) after show overrides the builder's setCancelable(true).
        // Back presses and outside taps then leave the dialog open, and only its buttons close it.
        video_ads_dialog_box.setCancelable(false);
        video_ads_dialog_box.setCanceledOnTouchOutside(false);
    }

    /**
     * Re-fetches the ad instance, sets this activity as its listener, and requests an ad. If
     * isLoaded is still false right after the request, it shows a non-cancelable progress dialog
     * and issues a second request. onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad then
     * changes that dialog's state.
     */
    public void music_selector_loadRewardedVideoAd() {
        rewarded_video_progress_dialog = new ProgressDialog(this);
        music_selector_RewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before loadAd so the load, reward and failure callbacks on this
        // activity receive the outcome of this request.
        music_selector_RewardedVideoAd.setRewardedVideoAdListener(this);
        music_selector_RewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
        if (!music_selector_RewardedVideoAd.isLoaded()) {

            rewarded_video_progress_dialog.show();
            rewarded_video_progress_dialog.setMessage("Loading.....");

            rewarded_video_progress_dialog.setCancelable(false);
            rewarded_video_progress_dialog.setCanceledOnTouchOutside(false);
            music_selector_RewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new AdRequest.Builder().build());
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The loaded ad is shown immediately, in place of the progress dialog.
        rewarded_video_progress_dialog.dismiss();
        music_selector_RewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(final RewardItem reward) {


        // Each reward callback adds at most one token; add_one_by_one_tokens enforces the cap.
        add_one_by_one_tokens();

        Toast.makeText(getApplicationContext(), R.string.Thanks_You_have_earned, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Reuses the loading dialog to show the failure message. It becomes cancelable so Back can
        // dismiss it, while outside taps are still ignored.
        rewarded_video_progress_dialog.show();
        rewarded_video_progress_dialog.setMessage(getString(R.string.ad_failed_to_load));

        rewarded_video_progress_dialog.setCancelable(true);
        rewarded_video_progress_dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onDestroy() {
        // Releases the ad instance before the activity is torn down.
        music_selector_RewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * The View parameter gives this method the signature a layout onClick attribute needs. It
     * opens the prompt with the token wording and a Cancel button that only closes it.
     */
    public void clickOnGetTokens(View view) {
        click_get_tokens = true;
        video_Ads_dialog_box();
    }

    /**
     * Creates mEditor, which timing_start later writes through, so this method must run before
     * timing_start; both callers keep that order. An empty "data" value shows "empty". Otherwise a
     * true "finish" flag shows "00:00:00", clears the flag and resets token_completed.
     */
    public void count_down_time() {
        Log.d("getTokens", "time_start2");
        mEditor = music_selector_preferences.edit();
        Log.d("getTokens", "time_start3");

        try {
            str_value = music_selector_preferences.getString("data", "");

            // Matching the empty pattern is true only for the empty string, which is also the
            // default when "data" was never stored.
            if (str_value.matches("")) {
                Log.d("getTokens", "time_start4");
                Log.d("empty_time1","time empty1");
                timer_text_view.setText("empty");

            } else {
                Log.d("getTokens", "time_start5");
                if (music_selector_preferences.getBoolean("finish", false)) {
                    timer_text_view.setText("00:00:00");
                    // Clearing "finish" with commit stops display_new_tokens from spending another
                    // token the next time onCreate runs.
                    mEditor.putBoolean("finish", false).commit();
                    token_completed=false;
                }
            }

        } catch (Exception e) {
        }


    }

    @Override
    protected void onResume() {
        music_selector_RewardedVideoAd.resume(this);
        super.onResume();
        // This registration is paired with the unregister call in onPause, so the receiver is
        // registered only while the activity is resumed.
        registerReceiver(broadcastReceiver, new IntentFilter(Timer_Service.str_receiver));
    }


    @Override
    protected void onPause() {
        music_selector_RewardedVideoAd.pause(this);
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Maps "selected_audio" to a script page. The indices follow the order in
     * audio_theme_list: 0–6 English, 7–8 Italian, 9 Spanish, 10 German, 11 Russian, 12 Hindi,
     * 13 Chinese. Negative values also fall into the English branch. Values above 13 leave
     * view_script_link at its previous value.
     */
    public void view_script_click() {
        view_script_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_audio_for_view_script = music_selector_preferences.getInt("selected_audio", 0);
                if (selected_audio_for_view_script <= 6){
                    view_script_link = "https://scripts.example/audio/english/";
                }
                else if (selected_audio_for_view_script == 7 || selected_audio_for_view_script == 8){
                    view_script_link = "https://scripts.example/audio/italian/";
                }
                else {
                    switch (selected_audio_for_view_script){
                        case 9 : view_script_link="https://scripts.example/audio/spanish/";
                            break;
                        case 10 : view_script_link="https://scripts.example/audio/german/";
                            break;
                        case 11 : view_script_link="https://scripts.example/audio/russian/";
                            break;
                        case 12 : view_script_link="https://scripts.example/audio/hindi/";
                            break;
                        case 13 : view_script_link="https://scripts.example/audio/chinese/";
                            break;
                    }
                }
                // Opens the selected script page in whichever app handles ACTION_VIEW for that
                // URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view_script_link));
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the current time of day, as "HH:mm:ss", under "data". For example, 14:05:09 is stored
     * as "14:05:09". It also stores "24" under "hours" and then starts Timer_Service. mEditor must
     * already exist, from count_down_time.
     */
    public void timing_start() {
        Log.d("getTokens", "time_start1");

        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss"); // HH for hour of the day (0 - 23)
        date_time = simpleDateFormat.format(calendar.getTime());

        // commit writes synchronously, so both values are saved before the service is started.
        mEditor.putString("data", date_time).commit();
        mEditor.putString("hours", "24").commit();

        startService(new Intent(getApplicationContext(), Timer_Service.class));

    }

    /**
     * Must run after setContentView, because each lookup searches the inflated layout.
     */
    public void find_view_by_id() {
        timer_text_view = findViewById(R.id.timer_textview);
        view_script_textview = findViewById(R.id.view_Script_text);
        save_button = findViewById(R.id.save_call_theme);
        mToolbar = findViewById(R.id.toolbar);
        get_free_tokens_text = findViewById(R.id.get_free_tokens);
        display_coin_text = findViewById(R.id.coin);
        time_left_text = findViewById(R.id.time_left);


    }

    /**
     * The fourteen entries are added in a fixed order, and that order is the index scheme
     * view_script_click relies on. All entries use the same volume_on icon, and Music_recycler
     * receives this activity as its context.
     */
    public void audio_theme_list() {
        audio_list = new ArrayList<>();

        audio_list.add(new Selection(getString(R.string.English1USA), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.English2USA), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.English3USA), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.English4USA), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.English5Australia), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.English6British), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.English7India), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.Italian1), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.Italian2), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.Spanish), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.German), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.Russian), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.Hindi), R.mipmap.volume_on));
        audio_list.add(new Selection(getString(R.string.Chinese), R.mipmap.volume_on));

        RecyclerView myrecyclerview = findViewById(R.id.recyclerview_id);
        Music_recycler music_recycler = new Music_recycler(this, audio_list);
        myrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myrecyclerview.setAdapter(music_recycler);

    }

    // For shared preferences

    public void get_shared_preferences() {
        // The application's default preferences file; RecyclerView_Adapter reads and writes the
        // same file.
        music_selector_preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    /**
     * The toolbar's back arrow mirrors onBackPressed: it stops the shared player, then finishes
     * the activity.
     */
    public void onBack_button_click() {
        mToolbar.setNavigationIcon(R.drawable.back_button);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Audio_selector_java_class.mediaPlayer != null) {
                    Audio_selector_java_class.mediaPlayer.stop();
                }
                finish();
            }
        });
    }
    /**
     * Spends one token only if the count is positive, then shows the new count. It restarts the
     * timer only if tokens remain; for example, 3 becomes 2 and the timer restarts, while 1
     * becomes 0 and no timer starts. Reading back right after apply sees the new value, because
     * apply updates the in-memory preferences at once.
     */
    public void remove_tokens() {

        token_completed = true;
        if (music_selector_preferences.getInt("coins", 0) > 0) {
            music_selector_preferences.edit().putInt("coins", music_selector_preferences.getInt("coins", 0) - 1).apply();
            display_coin_text.setText(String.valueOf(music_selector_preferences.getInt("coins", 0)));
            if (music_selector_preferences.getInt("coins", 0) > 0) {
                count_down_time();
                timing_start();
            }
        }
    }

    /**
     * A token is spent only when "finish" is true and the count is positive. In every other case
     * the stored count is only displayed.
     */
    public void display_new_tokens() {
        if (music_selector_preferences.getBoolean("finish", false) &&
                music_selector_preferences.getInt("coins", 0) > 0) {
            remove_tokens();
        } else {

            display_coin_text.setText(String.valueOf(music_selector_preferences.getInt("coins", 0)));
        }
    }


    /**
     * Adds one token, capped at 10: 9 becomes 10, and 10 stays 10. The timer starts only when the
     * count becomes exactly 1, so going from 0 to 1 starts it, while 1 to 2 does not restart it.
     */
    public void add_one_by_one_tokens() {

        if (music_selector_preferences.getInt("coins", 0) < 10) {
            music_selector_preferences.edit().putInt("coins", music_selector_preferences.getInt("coins", 0) + 1).apply();
        }

        display_coin_text.setText(String.valueOf(music_selector_preferences.getInt("coins", 0)));


        if (music_selector_preferences.getInt("coins", 0) == 1) {
            count_down_time();

            timing_start();
        }
    }


}
