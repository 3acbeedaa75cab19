/*
 * Sets up a fake incoming call from a name, a phone number, an optional gallery picture, a delay,
 * and vibration and volume switches. Pressing start saves the name and number to preferences and
 * to a text file on external storage, may save the picture as a PNG beside it, and schedules an
 * alarm broadcast to Show_call_preview after the chosen delay. The volume switch stays behind a
 * faded overlay unless the stored "coins" count is from 1 to 10. Tapping the overlay offers a
 * rewarded video, and a reward can raise the count and start Timer_Service. Default shared
 * preferences carry the state read by the receivers and other screens.
 */
package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Set_Up_FakeCall extends AppCompatActivity implements RewardedVideoAdListener {
    RewardedVideoAd set_up_call_RewardedVideoAd;
    SharedPreferences.Editor editor, editor2;
    public static SharedPreferences.Editor video_ads_editor3;
    AudioManager audiomanager;
    Animation buttonClick;
    public static SharedPreferences.Editor girls_volume_editor;
    ArrayAdapter array_adapter;
    /**
     * Static, so it outlives this activity instance. onCreate resets it to false, and only
     * onRewardedVideoAdClosed sets it true, which changes which locked branch setAudio takes.
     */
    public static boolean ad_closed;
    SharedPreferences preferences, preferences2;
    Music_selector music_selector;
    Toolbar mToolbar;


    public AlertDialog set_upaudio_clickdialog;
    AlertDialog video_ads_dialog_box;
    CircleImageView user_Image;
    Spinner spinner;
    Button start_call_button;
    ImageView audio_faded_image;
    TextView audio_text;
    public static TextView disabled_tap_text;
    Switch audio_volume, audio_vibrate;
    Bitmap new_user_Image;
    EditText user_name, user_phone_number;

    /**
     * alarm_time is the call delay in seconds and stays 0 until the spinner reports a selection.
     */
    int alarm_time, get_video_ads_key, getTokens, time;

    String girls_name, Name_value, girls_phone_number, girl_number_value;
    int girls_image, Image_value;
    PendingIntent pendingintent, audioset_pending_intent;
    AlarmManager alarm_manager, audio_set_alarm_manager;

    SharedPreferences audio_set_up_preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set__up__fake_call);

        music_selector = new Music_selector();
        // Views must be looked up before the formatter, setAudio and the listeners below use them.
        find_view_by_id();

        user_phone_no_format();
        set_up_call_RewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        set_up_call_RewardedVideoAd.setRewardedVideoAdListener(this);

        mToolbar.setNavigationIcon(R.drawable.back_button);
        setAudio();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();


        audiomanager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audio_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 means vibrate and 2 means normal. Show_call_preview vibrates only when it
                // reads 1, and the device ringer mode is switched as well.
                if (audio_vibrate.isChecked()) {
                    editor.putInt("selected_vibration", 1);
                    editor.apply();
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } else {

                    editor.putInt("selected_vibration", 2);
                    editor.apply();
                    audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }

            }
        });


        final String[] times_limit = {"5s", "10s", "30s", "50s", "60s", "80s"};
        array_adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, times_limit);
        spinner.setAdapter(array_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                if (times_limit[i].length() > 0) {
                    // The trailing "s" is cut off and the rest parsed. For "30s", substring(0, 2)
                    // gives "30", so alarm_time becomes 30.
                    alarm_time = Integer.parseInt(times_limit[i].substring(0, times_limit[i].length() - 1));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        start_call_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                if (!user_name.getText().toString().isEmpty() && !user_phone_number.getText().toString().isEmpty()) {
                    // Clearing call_preview and stopping any audio preview still playing happens
                    // before the call is scheduled.
                    Call_Screen_Theme.call_preview = false;

                    if (Audio_selector_java_class.mediaPlayer != null) {
                        Audio_selector_java_class.mediaPlayer.stop();
                    }
                    Text_view_save_data();
                    // image_changed is cleared after a gallery pick has already been saved. The
                    // picture here is only saved when it still comes from the list selection.
                    if (RecyclerView_Adapter.image_changed) {
                        image_save_internal();
                    }
                    // Scheduling happens after both saves, so the files hold the new name, number
                    // and picture before the alarm can fire.
                    set_alarm_time();
                    String girls_name = user_name.getText().toString();
                    String girls_phone_number = user_phone_number.getText().toString();
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    editor = preferences.edit();
                    editor.putString("Selected_Girl_Name", girls_name);
                    editor.putString("Selected_Girl_Phone_Number", girls_phone_number);
                    editor.apply();

                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_fill_detail, Toast.LENGTH_SHORT).show();
                }


            }
        });

        if (RecyclerView_Adapter.image_changed && Choose_an_option.fake_call_button_click) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Name_value = preferences.getString("Selected_Girl_Name", "");
            Image_value = preferences.getInt("Selected_Girl_Image", 0);
            girl_number_value = preferences.getString("Selected_Girl_Phone_Number", "");

            user_Image.setImageResource(Image_value);
            user_name.setText(Name_value);
            user_phone_number.setText(girl_number_value);


        }
        if (RecyclerView_Adapter.image_changed && !Choose_an_option.fake_call_button_click) {
            Intent intent = getIntent();
            girls_name = intent.getExtras().getString("Selected_Girl_Name");
            girls_image = intent.getExtras().getInt("Selected_Girl_Image");
            girls_phone_number = intent.getExtras().getString("Selected_Girl_Phone_Number");
            user_Image.setImageResource(girls_image);
            user_name.setText(girls_name);
            user_phone_number.setText(girls_phone_number);
        }

        user_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
            }
        });

        ad_closed = false;
        // Set after the branches above have read it, so this creation still used the value it
        // arrived with.
        Choose_an_option.fake_call_button_click = true;


    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // onActivityResult does not check this request code; any RESULT_OK result is treated as a
        // picked image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 123);
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {

        // The field is cleared first, so a null result or a failed decode leaves it null, and the
        // picture shown and saved stays as it was.
        new_user_Image = null;
        if (data != null) {
            Uri dataUri = data.getData();
            try (InputStream stream = getContentResolver().openInputStream(dataUri)) {
                new_user_Image = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (new_user_Image == null) return;

        user_Image.setImageBitmap(new_user_Image);
        image_save_internal();
        // Clearing the flag stops the start button from saving over the picked picture with the
        // list image.
        RecyclerView_Adapter.image_changed = false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives another result code and leaves the current picture untouched.
        if (resultCode == RESULT_OK) {
            onSelectFromGalleryResult(data);
        }
    }


    public void image_save_internal() {

        // The cast requires the image view to hold a BitmapDrawable, as setImageResource with a
        // bitmap resource or setImageBitmap give. The PNG at /background/background.png is
        // overwritten on each call, at full quality since PNG is lossless.
        Bitmap image = ((BitmapDrawable) user_Image.getDrawable()).getBitmap();
        File sdCard = Environment.getExternalStorageDirectory();
        File directory = new File(sdCard + "/background/");
        if (!directory.exists())
            directory.mkdirs();
        File image_file = new File(directory, "background.png");

        try (OutputStream outputStream = new FileOutputStream(image_file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void Text_view_save_data() {
        String name = user_name.getText().toString();
        String phone_number = user_phone_number.getText().toString();
        // The file holds one line in the form "name,phone". FileWriter with append false replaces
        // whatever was there.
        String total_text = name + "," + phone_number;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File directory = new File(sdCard + "/background/");
            directory.mkdirs();
            File file = new File(directory, "TestFile.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, false));
            buf.write(total_text);
            buf.close();
            // The media scan makes the rewritten file visible to other apps that browse storage.
            // Any IOException is dropped, so a failed write is silent.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.toString()}, null, null);
        } catch (IOException ignored) {
        }
    }


    public void set_alarm_time() {
        alarm_manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, Show_call_preview.class);
        // The same intent and request code 0 give a matching PendingIntent each time, so a newer
        // call replaces the earlier pending alarm rather than adding a second one.
        pendingintent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
        // RTC_WAKEUP counts from wall-clock time and can wake the device. With alarm_time 30 the
        // broadcast is due 30000 ms after the button press.
        alarm_manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (alarm_time * 1000), pendingintent);
        Toast.makeText(this.getApplicationContext(), R.string.call_is_set, Toast.LENGTH_SHORT).show();


    }

    private void set_up_call_loadRewardedVideoAd() {
        // If the ad is not ready yet, loadAd starts loading and onRewardedVideoAdLoaded shows it
        // later. If it is already loaded, the second check shows it at once.
        if (!set_up_call_RewardedVideoAd.isLoaded()) {
            set_up_call_RewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build());
        }
        if (set_up_call_RewardedVideoAd.isLoaded()) {
            set_up_call_RewardedVideoAd.show();
        }
    }

    public void onRewardedVideoAdLeftApplication() {

    }

    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    public void onRewardedVideoAdLoaded() {
        // Completes the path started by set_up_call_loadRewardedVideoAd: a finished load is shown
        // right away.
        set_up_call_RewardedVideoAd.show();


    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Rerunning setAudio with ad_closed true takes the locked branch that removes the overlay
        // listener. Unless the reward unlocked the switch, volume stays at 6.
        ad_closed = true;
        setAudio();

    }

    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each reward adds one coin while fewer than 10 are stored, so the count tops out at 10.
        // Starting from 0, the first reward makes the stored count 1, which also starts the timer
        // below.
        if (preferences.getInt("coins", 0) < 10) {
            add_token_set_up_call();
        }
        if (preferences.getInt("coins", 0) == 1) {
            timing_start_set_up_call();
            count_down_time_set_up_call();
        }
    }


    @Override
    public void onResume() {
        // The rewarded ad instance is told about each lifecycle change before the superclass call.
        set_up_call_RewardedVideoAd.resume(getApplicationContext());
        super.onResume();
    }

    @Override
    public void onPause() {
        set_up_call_RewardedVideoAd.pause(getApplicationContext());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        set_up_call_RewardedVideoAd.destroy(getApplicationContext());
        super.onDestroy();
    }

    @SuppressLint("Range")
    public void setAudio() {

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor2 = preferences.edit();
        // This put on editor2 is never applied, so the reads below see the count already stored.
        editor2.putInt("coins", 0);
        getTokens = preferences.getInt("coins", 0);
        Log.d("get_tokens", String.valueOf(preferences.getInt("coins", 0)));
        // The switch is usable only for 1 to 10 coins. With 0 stored, the overlay stays and the
        // else branch runs.
        if (preferences.getInt("coins", 0) <= 10 && preferences.getInt("coins", 0) > 0) {


            audio_volume.setAlpha(1);
            audio_faded_image.setVisibility(View.GONE);
            audio_volume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (audio_volume.isChecked()) {
                        girls_volume_editor = preferences.edit();
                        // 5 marks the volume switch as on, and 6 as off. The locked path also
                        // writes 6.
                        girls_volume_editor.putInt("girls_volume", 5);
                        girls_volume_editor.apply();
                    } else {
                        girls_volume_editor = preferences.edit();
                        girls_volume_editor.putInt("girls_volume", 6);
                        girls_volume_editor.apply();
                    }

                }
            });

        } else {

            // Before any ad has closed, tapping the overlay offers a video. Afterwards both
            // listeners are removed, so the overlay no longer reacts.
            if (!ad_closed) {
                audio_faded_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        video_ads_Dialog_box();
                    }
                });
            } else {

                audio_faded_image.setOnClickListener(null);
                audio_volume.setOnClickListener(null);
                girls_volume_editor = preferences.edit();
                girls_volume_editor.putInt("girls_volume", 6);
                girls_volume_editor.apply();
            }
        }
    }

    public void find_view_by_id() {
        buttonClick = AnimationUtils.loadAnimation(this, R.anim.bounce);
        start_call_button = findViewById(R.id.button5);
        audio_text = findViewById(R.id.audioVolume_text);
        spinner = findViewById(R.id.fake_call_timer_spinner);
        user_phone_number = findViewById(R.id.phone_no_of_user);
        user_name = findViewById(R.id.name_of_user);
        user_Image = findViewById(R.id.userImage);
        audio_volume = findViewById(R.id.switch2);
        audio_vibrate = findViewById(R.id.switch1);
        mToolbar = findViewById(R.id.toolbar);
        audio_faded_image = findViewById(R.id.audio_faded_image);
    }


    public void user_phone_no_format() {
        user_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the edits made here by setText, which call it
                // again. The checks below stop those nested calls from inserting twice.
                String update_no = user_phone_number.getText().toString();
                int no_length = user_phone_number.getText().length();

                if (update_no.endsWith(" ")) {
                    return;
                }
                // A first character such as "5" becomes " 5", with the space inserted before it.
                if (no_length == 1) {
                    if (!update_no.contains(" ")) {
                        user_phone_number.setText(new StringBuilder(update_no).insert(update_no.length() - 1, " ").toString());
                        user_phone_number.setSelection(user_phone_number.getText().length());
                    }
                } else if ((no_length == 5) || (no_length == 9)) {
                    user_phone_number.setText(new StringBuilder(update_no).insert(update_no.length() - 1, "-").toString());
                    user_phone_number.setSelection(user_phone_number.getText().length());

                }


            }

        });
    }


    public void video_ads_Dialog_box() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.The_app_can_play);

        builder.setPositiveButton(R.string.View, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    set_up_call_loadRewardedVideoAd();
                } catch (ActivityNotFoundException ignored) {
                }
                dialog.cancel();
            }


        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        video_ads_dialog_box = builder.create();
        video_ads_dialog_box.show();
        // Non-cancelable, so the dialog closes only through its two buttons.
        video_ads_dialog_box.setCancelable(false);
        video_ads_dialog_box.setCanceledOnTouchOutside(false);

    }


    public void timing_start_set_up_call() {
        Log.d("getTokens", "time_start1");

        music_selector.calendar = Calendar.getInstance();
        music_selector.simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        music_selector.date_time = music_selector.simpleDateFormat.format(music_selector.calendar.getTime());
        // commit writes synchronously, so the start time ("HH:mm:ss") and the "hours" value are
        // stored before Timer_Service is started on the next line.
        editor.putString("data", music_selector.date_time).commit();
        editor.putString("hours", "60").commit();

        startService(new Intent(getApplicationContext(), Timer_Service.class));
        Log.d("getTokens", "time_start7");


    }

    public void count_down_time_set_up_call() {
        editor = preferences.edit();
        Log.d("getTokens", "time_start3");

        try {

            // An empty "data" means no timer start was stored. Otherwise a "finish" flag set
            // elsewhere is consumed here: the timer reads 00:00:00, and both the flag and
            // token_completed are reset.
            if (preferences.getString("data", "").matches("")) {
                Log.d("getTokens", "time_start4");
                Log.d("empty_time1", "time empty1");

                Music_selector.timer_text_view.setText("empty");
            } else {
                Log.d("getTokens", "time_start5");

                if (preferences.getBoolean("finish", false)) {
                    Music_selector.timer_text_view.setText("00:00:00");
                    editor.putBoolean("finish", false).commit();
                    Music_selector.token_completed = false;
                }

            }
        } catch (Exception e) {
        }
    }

    public void add_token_set_up_call() {
        // The new count comes from the coins field of the Music_selector created in onCreate, not
        // from the stored preference, and is then written back under "coins".
        music_selector.coins = music_selector.coins + 1;
        preferences.edit().putInt("coins", music_selector.coins).apply();

    }

} // End of class.
