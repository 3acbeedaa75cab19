/*
 * Shows a fake incoming-call screen, either as a theme preview or as a live call that rings, can
 * be answered and counts up the call time. onCreate applies the layout, then picks the background,
 * button images and font from the "selected_theme" preference, where 0 keeps the built-in look and
 * 1 to 5 select entries 0 to 4 of the per-theme arrays. Two static flags held by other classes
 * steer it: Show_call_preview.show_call_preview loads a photo plus a name and number from the
 * background folder on external storage, and Call_Screen_Theme.call_preview chooses between a
 * static preview and working accept and decline buttons. Accepting hands off to setgirls_volume
 * for a looping voice clip and starts a self-reposting timer runnable that onDestroy cancels.
 */
package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Call_preview extends AppCompatActivity {

    /**
     * Per-theme lookup tables with five entries each; entry i belongs to the stored theme value i
     * + 1.
     */
    int[] background = new int[5];
    int[] accept_button = new int[5];
    int[] decline_button = new int[5];
    int[] decline_hide_button1 = new int[5];
    Typeface[] text_font = new Typeface[5];

    TextView start_timer,accept_text,decline_text,calling_text,big_profile_pic_timer;
    TextView gf_name,gf_number;
    Button decline_button_theme,accept_button_theme,decline_hide_button;
    CircleImageView set_gf_image;
    ImageView speaker_image,big_imageview,slide1,slide2;
    Toolbar mToolbar;
    ConstraintLayout background_theme;
    Animation buttonClick;
    Drawable drawable;
    Bitmap bitmapimage;
    SharedPreferences preferences;

    /**
     * Stored "selected_theme" value, read in onCreate; change_text_Font and the timer runnable
     * read it later, so it must be set before either runs.
     */
    int value;
    /**
     * Uptime in milliseconds at the moment the call was accepted; the timer measures from here.
     */
    long startTime;
    long timeInMilliseconds = 0L;
    /**
     * Created with the activity on the UI thread, so it posts to the main looper and the timer
     * runnable can update views directly.
     */
    Handler customHandler = new Handler();
    /**
     * Voice clip player that setgirls_volume creates on accept; it stays null until then, so the
     * end-call handler and onDestroy check it first.
     */
    MediaPlayer mediaPlayer1;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_preview);
        show_locked_screen();
        // Every view field used below is filled here, so this lookup must come before any of them
        // is touched.
        find_view_by_id();
        //----------------set the backgound and accept or decline button on the basis of theme------------------------------------//
        background[0] = R.mipmap.backgroundone;
        background[1] = R.mipmap.backgroundtwo;
        background[2] = R.mipmap.backgroundthree;
        background[3] = R.mipmap.backgroung_fourth;
        background[4] = R.mipmap.new_background;

        //----------------set the text font for each theme -------------------------------------//
        text_font[0] = Typeface.createFromAsset(getAssets(), "Roboto_Black.ttf"); //Set Font Face
        text_font[1] = Typeface.createFromAsset(getAssets(), "Roboto_Black.ttf"); //Set Font Face
        text_font[2] = Typeface.createFromAsset(getAssets(), "kenyan_coffee_rg.ttf"); //Set Font Face
        text_font[3] = Typeface.createFromAsset(getAssets(), "kenyan_coffee_rg.ttf"); //Set Font Face
        text_font[4] = Typeface.createFromAsset(getAssets(), "Roboto_Black.ttf"); //Set Font Face


        //----------------------set the accept button based on the theme selected-----------------------------------//
        accept_button[0] = R.mipmap.start_call;
        accept_button[1] = R.mipmap.start_call;
        accept_button[2] = R.mipmap.start_call;
        accept_button[3] = R.mipmap.start_call;
        // Only theme index 4 uses the green and red button images; the other themes share
        // start_call and end_call.
        accept_button[4] = R.mipmap.green_button;

        //----------------------set the Decline button based on the theme selected--------------------------------//
        decline_button[0] = R.mipmap.end_call;
        decline_button[1] = R.mipmap.end_call;
        decline_button[2] = R.mipmap.end_call;
        decline_button[3] = R.mipmap.end_call;
        decline_button[4] = R.mipmap.red_button;


        //----------------------set the Decline hide button-----------------------------------//
        decline_hide_button1[0] = R.mipmap.end_call;
        decline_hide_button1[1] = R.mipmap.end_call;
        decline_hide_button1[2] = R.mipmap.end_call;
        decline_hide_button1[3] = R.mipmap.end_call;
        decline_hide_button1[4] = R.mipmap.red_button;

        //----------------------set visibility of imageview---------------------//
        speaker_image.setVisibility(View.INVISIBLE);
        big_imageview.setVisibility(View.INVISIBLE);
        slide1.setVisibility(View.INVISIBLE);
        slide2.setVisibility(View.INVISIBLE);
        decline_hide_button.setVisibility(View.INVISIBLE);
        calling_text.setVisibility(View.INVISIBLE);

        //--------------------set the specific theme given in the call preview 4-------------------------------//
        background_theme.setBackgroundResource(background[3]);
        accept_button_theme.setBackgroundResource(accept_button[3]);
        decline_button_theme.setBackgroundResource(decline_button[3]);
        decline_hide_button.setBackgroundResource(decline_hide_button1[3]);
        // The slide arrows show for the default theme and again for stored value 4, which maps to
        // the same index 3.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("selected_theme", 0) == 0) {
            slide1.setVisibility(View.VISIBLE);
            slide2.setVisibility(View.VISIBLE);
        }

        //---- ---------use the bouncing animation while clicking a Button---------------------------//
        buttonClick = AnimationUtils.loadAnimation(this, R.anim.bounce);
        mToolbar.setNavigationIcon(R.drawable.back_button);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //----------------------------get the default preference and read the selected theme from it-------------------
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        value = preferences.getInt("selected_theme", 0);

        // ---------------theme4-----------------------------------------------------------------//

        if (value - 1 == 4) {
            big_imageview.setVisibility(View.VISIBLE);
            set_gf_image.setVisibility(View.INVISIBLE);
        }
        if (value - 1 == 3) {
            slide1.setVisibility(View.VISIBLE);
            slide2.setVisibility(View.VISIBLE);
        }
        change_text_Font();

        // Values 1 to 5 map to array indexes 0 to 4; for example, a stored 2 picks backgroundtwo
        // together with the start_call and end_call images.
        if (value != 0) {
            background_theme.setBackgroundResource(background[value - 1]);
            accept_button_theme.setBackgroundResource(accept_button[value - 1]);
            decline_button_theme.setBackgroundResource(decline_button[value - 1]);
            decline_hide_button.setBackgroundResource(decline_hide_button1[value - 1]);
        }

        // Photo and caller details come from files only when the launching screen has raised this
        // flag; otherwise the layout's own image and text stay.
        if (Show_call_preview.show_call_preview) {
            get_images();
            get_data();
        }

        // In preview mode the buttons do nothing and the toolbar's back arrow is the way out. In
        // call mode the toolbar is hidden, the calling label shows and the handlers are attached.
        if (Call_Screen_Theme.call_preview) {
            accept_button_theme.setOnClickListener(null);
            decline_button_theme.setOnClickListener(null);

        } else {
            mToolbar.setVisibility(View.INVISIBLE);
            calling_text.setVisibility(View.VISIBLE);
            accept_decline_button_theme();

        }
        // The flag is cleared after use, so a later start of this screen skips the file reads
        // unless the flag is raised again.
        Show_call_preview.show_call_preview = false;
    }

    public void find_view_by_id() {
        mToolbar = findViewById(R.id.toolbar);
        start_timer = findViewById(R.id.callingTimer);
        gf_name = findViewById(R.id.callerName);
        gf_number = findViewById(R.id.callerMobileNo);
        set_gf_image = findViewById(R.id.imageView6);
        speaker_image = findViewById(R.id.imageView7);
        big_imageview = findViewById(R.id.imageView8);
        background_theme = findViewById(R.id.bg);
        accept_button_theme = findViewById(R.id.button);
        decline_button_theme = findViewById(R.id.button2);
        decline_hide_button = findViewById(R.id.centerdecline);
        accept_text = findViewById(R.id.accept_text);
        decline_text = findViewById(R.id.decline_text);
        calling_text = findViewById(R.id.calling_text);
        big_profile_pic_timer = findViewById(R.id.big_profile_pic_timer);
        slide1 = findViewById(R.id.slide1);
        slide2 = findViewById(R.id.slide2);
    }

public void show_locked_screen()
{
    Window window = getWindow();
    // Added so the call screen can appear over the lock screen and keep the display on.
    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
}
    //-----------------------------get images from external storage-------------------------------------------//
    @SuppressLint("NewApi")
    public void get_images() {
        // The image is expected at background/background.png under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory()+"/background/", "background.png");
        try (FileInputStream stream = new FileInputStream(file)) {
            // If opening or reading fails, bitmapimage keeps its previous value, which is null on
            // a first load. decodeStream also gives null for data it cannot decode, and both image
            // views are then set from that value.
            bitmapimage = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The drawable wraps the same bitmap and serves as the background of the large picture
        // shown for theme 5.
        drawable = new BitmapDrawable(getResources(), bitmapimage);
        set_gf_image.setImageBitmap(bitmapimage);
        big_imageview.setBackground(drawable);
    }

    /**
     * The last line read from TestFile.txt by get_data.
     */
    String line;

    //-----------------------read name and number from external storage------------------------------------------------//
    public void get_data() {
        String[] nameandnumber;
        File file = new File(Environment.getExternalStorageDirectory()+"/background/", "TestFile.txt");
        // Any failure, such as a missing file, an empty file that gives a null line, or a line
        // with no comma, is swallowed. A line without a comma sets the name and then stops before
        // the number.
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            line = br.readLine();
            br.close();
            // For a line "A,123,9" the name becomes A and the number 123; any further parts are
            // ignored.
            nameandnumber = line.split(",");
            gf_name.setText(nameandnumber[0]);
            gf_number.setText(nameandnumber[1]);
        } catch (Exception ignored) {

        }


    }

     /**
      * Speaker toggle state: true while the speaker shows on.
      */
     boolean isPressed;

    //----------------------------used for the accept and decline the call----------------------//
    public void accept_decline_button_theme() {
        // The centered end button appears only after answering. It stops the voice clip and
        // leaves, and moveTaskToBack(true) sends the whole task behind other apps.
        decline_hide_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                if (mediaPlayer1 != null){
                    mediaPlayer1.stop();
                }
                finish();
                moveTaskToBack(true);
            }
        });
        // Declining before answering. The ringtone player is held statically by Show_call_preview,
        // so it is stopped, released and nulled here so that no other code reuses a released
        // player.
        decline_button_theme.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                if (Show_call_preview.mediaPlayer != null) {
                    Show_call_preview.mediaPlayer.stop();
                    Show_call_preview.mediaPlayer.release();
                    Show_call_preview.mediaPlayer = null;
                }

                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // This local shadows the theme field value and holds the vibration setting; 1 is
                // the only setting that leads to cancelling Show_call_preview.v.
                int value = preferences.getInt("selected_vibration", 0);
                if (value == 1) {
                    if (Show_call_preview.v.hasVibrator()) {
                        Show_call_preview.v.cancel();
                    }
                }

                // finishAndRemoveTask, available from Lollipop on, also removes the task from the
                // recents list; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
           // With false, moveTaskToBack moves the task only if this activity is its root.
           moveTaskToBack(false);
            }
        });
        accept_button_theme.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // Answering clears the ringing controls and leaves only the centered end button
                // and the speaker control.
                calling_text.setVisibility(View.INVISIBLE);
                slide1.setVisibility(View.INVISIBLE);
                slide2.setVisibility(View.INVISIBLE);
                    // Voice playback is set up before the ringtone player is stopped below.
                    setgirls_volume();

                accept_text.setVisibility(View.INVISIBLE);
                decline_hide_button.setVisibility(View.VISIBLE);
                decline_text.setVisibility(View.GONE);
                decline_button_theme.setVisibility(View.GONE);
                accept_button_theme.setVisibility(View.GONE);
                if (Show_call_preview.mediaPlayer != null) {
                    Show_call_preview.mediaPlayer.stop();
                    Show_call_preview.mediaPlayer.release();
                    Show_call_preview.mediaPlayer = null;
                }
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int value = preferences.getInt("selected_vibration", 0);
                if (value == 1) {
                    // Follows the same vibration rule as the decline handler: setting 1 cancels
                    // Show_call_preview.v.
                    Show_call_preview.v.cancel();
                }

                // uptimeMillis does not advance during deep sleep, so time asleep is not counted.
                // The zero delay draws 00:00:00 at once instead of after a second.
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);
            }
        });
    }
    private Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {
            // Elapsed time is measured from startTime, which is set when the call is accepted. The
            // runnable reposts itself every second to refresh the display, until onDestroy.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            start_timer.setText(getDateFromMillis(timeInMilliseconds));
            // Only the large-picture theme (stored value 5) shows a second copy of the timer.
            if (value-1 == 4)
            {
                big_profile_pic_timer.setText(getDateFromMillis(timeInMilliseconds));
            }

            customHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops the once-a-second repost; otherwise it would keep
        // updating views after the screen is gone.
        customHandler.removeCallbacks(updateTimerThread);
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
        }
        super.onDestroy();
    }
    /**
     * Formats a duration as HH:mm:ss by treating it as a moment after the epoch in GMT, so no zone
     * offset is added. 65000 ms gives 00:01:05, and the hours wrap back to 00 after 24 hours.
     */
    public static String getDateFromMillis(long d) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(d);
    }
    public void setgirls_volume() {
        // MediaPlayer.create returns null when Music.mp3 is missing or unplayable: the call then
        // goes on without a voice.
        mediaPlayer1 = MediaPlayer.create(getApplicationContext(), Uri.parse(Environment.getExternalStorageDirectory().getPath()+ "/background/Music.mp3"));
        if (mediaPlayer1 == null) return;
        mediaPlayer1.setLooping(true);

                // The speaker control appears only when the stored coin count is from 1 to 10.
                // Outside that range the looping player is created but never started, and the
                // speaker icon stays hidden.
                int getTokens = preferences.getInt("coins", 0);
                Log.d("getTokens", String.valueOf(getTokens));
                if (getTokens <= 10 && getTokens > 0) {
                    // A girls_volume setting of 5 starts the clip at once with the speaker shown
                    // on; any other value leaves it silent with the speaker shown off.
                    int value = preferences.getInt("girls_volume", 0);
                    if (value == 5) {
                        speaker_image.setBackgroundResource(R.mipmap.speaker_on);
                      mediaPlayer1.start();
                        isPressed = true;
                        } else {

                        speaker_image.setBackgroundResource(R.mipmap.speaker_off);
                    }

                    speaker_image.setVisibility(View.VISIBLE);
                    speaker_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.startAnimation(buttonClick);
                            // Each tap flips isPressed. On starts or resumes the looping clip, and
                            // off leaves it paused at its current position, so the next on resumes
                            // from there.
                            isPressed = !isPressed;

                            if (isPressed) {
                                v.setBackgroundResource(R.mipmap.speaker_on);
                                mediaPlayer1.start();
                            } else {
                                v.setBackgroundResource(R.mipmap.speaker_off);
                                mediaPlayer1.start();
                                if (mediaPlayer1 != null) {
                                    mediaPlayer1.pause();
                                }
                            }
                        }
                    });
                }

           }
    /**
     * Picks the font for the caller name and both button labels from value - 1. Any other value,
     * including 0, sets only the name, using font 3 to match the default theme applied in
     * onCreate.
     */
    public void change_text_Font() {
        if (value - 1 == 0) {
            gf_name.setTypeface(text_font[0]);
            accept_text.setTypeface(text_font[0]);
            decline_text.setTypeface(text_font[0]);
        } else if (value - 1 == 1) {
            gf_name.setTypeface(text_font[1]);
            accept_text.setTypeface(text_font[1]);
            decline_text.setTypeface(text_font[1]);
        } else if (value - 1 == 2) {
            gf_name.setTypeface(text_font[2]);
            accept_text.setTypeface(text_font[2]);
            decline_text.setTypeface(text_font[2]);
        } else if (value - 1 == 3) {
            gf_name.setTypeface(text_font[3]);
            accept_text.setTypeface(text_font[3]);
            decline_text.setTypeface(text_font[3]);
        } else if (value - 1 == 4) {
            gf_name.setTypeface(text_font[4]);
            accept_text.setTypeface(text_font[4]);
            decline_text.setTypeface(text_font[4]);
        } else {
            gf_name.setTypeface(text_font[3]);
        }
    }
}
