/*
 * Lets the user pick one of five call-screen themes and keeps the choice in shared preferences
 * under "selected_theme" as a number from 1 to 5. onCreate binds the views, restores the stored
 * choice into the radio group and then wires three sets of handlers. Radio buttons only store the
 * number, while theme images and theme labels store it and open Call_preview, setting call_preview
 * first. get_theme_text holds the label of the last theme picked by radio button or image and is
 * shown by the save button's toast. All writes go through one editor created in onCreate, so the
 * handler wiring must come after it.
 */
package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class Call_Screen_Theme extends AppCompatActivity {
    Button save_button;
    RadioGroup theme_radio_group;
    RadioButton radio_button1,radio_button2,radio_button3,radio_button4,radio_button5;
    Toolbar mToolbar;
    String get_theme_text;
    TextView call_screen1,call_screen2,call_screen3,call_screen4,call_screen5;
    ImageView call_screen_image1,call_screen_image2,call_screen_image3,call_screen_image4,call_screen_image5;
    AlphaAnimation buttonClick;
    Animation myAnim;
    AdRequest adRequest2;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Static flag set true on each save_theme call, before Call_preview starts; nothing in this
     * class sets it back to false.
     */
    public  static boolean call_preview = false;
    /**
     * Theme number read from preferences; 0 when nothing has been saved yet.
     */
    int value;
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call__screen__theme);
        save_button = findViewById(R.id.save_call_theme);
        theme_radio_group = findViewById(R.id.radioGroup2);
        radio_button1 = findViewById(R.id.radioButton);
        radio_button2 = findViewById(R.id.radioButton3);
        radio_button3 = findViewById(R.id.radioButton4);
        radio_button4 = findViewById(R.id.radioButton5);
        radio_button5 = findViewById(R.id.radioButton6);
        call_screen1 = findViewById(R.id.call_theme_1);
        call_screen2 = findViewById(R.id.call_theme_2);
        call_screen3 = findViewById(R.id.call_theme_3);
        call_screen4 = findViewById(R.id.call_theme_4);
        call_screen5 = findViewById(R.id.call_theme_5);
        call_screen_image1 = findViewById(R.id.imageView);
        call_screen_image2 = findViewById(R.id.imageView2);
        call_screen_image3 = findViewById(R.id.imageView3);
        call_screen_image4 = findViewById(R.id.imageView4);
        call_screen_image5 = findViewById(R.id.imageView5);

        mToolbar =  findViewById(R.id.toolbar);
        buttonClick = new AlphaAnimation(5f, 0.9f);
        mToolbar.setNavigationIcon(R.drawable.back_button);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        adRequest2 = new AdRequest.Builder().build();
        // Checked as the default before the stored value is read; radioButton5 is radio_button4,
        // i.e. theme 4. If the stored value is 0 or outside 1..5, no branch below runs and this
        // default stays checked, though nothing is written to preferences.
        theme_radio_group.check(R.id.radioButton5);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        value = preferences.getInt("selected_theme", 0);
        // Stored numbers map to buttons in order, 1 to radio_button1 up to 5 to radio_button5, but
        // the view ids are offset: for example, 3 selects radio_button3, whose id is radioButton4.
        if(value == 1)
        {
            radio_button1.setChecked(true);
        }
        else if(value == 2)
        {
            radio_button2.setChecked(true);

        }
        else if(value == 3)
        {
            radio_button3.setChecked(true);

        }
        else if(value == 4)
        {
            radio_button4.setChecked(true);

        }
        else if(value == 5)
        {
            radio_button5.setChecked(true);

        }
        if(Start_screen.facebook_shared_value == 1 || !Choose_an_option.facebook_id) {
        }
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save_theme(1);
            }
        });
        // This second listener replaces the one set just above, so a tap on save only bounces the
        // button and shows a toast naming get_theme_text; it does not call save_theme. Before any
        // radio or image pick, get_theme_text is null and the string concatenation shows "null is
        // selected".
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(myAnim);
                Toast.makeText(getApplicationContext(), "" + get_theme_text + " is selected", Toast.LENGTH_SHORT).show();
            }
        });
        radio_Button_click();
        call_Screen_Image_click();
        call_Screen_Text_click();
    }
    /**
     * Stores the number, raises call_preview and opens Call_preview. apply writes to disk in the
     * background, but the in-memory preferences already hold the new value when the preview
     * starts.
     */
    public void save_theme(int selected_theme_check)
    {
        call_preview = true;
        editor.putInt("selected_theme", selected_theme_check);
        editor.apply();
        Intent intent = new Intent(this, Call_preview.class);
        startActivity(intent);
    }
    /**
     * Radio taps store the number without opening the preview. Button 1 saves before reading its
     * label and the others save after, but both steps happen within the same tap, so the order has
     * no visible effect.
     */
    public void radio_Button_click()
    {
        radio_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save_theme_radio_click(1);
                get_theme_text = call_screen1.getText().toString();
            }
        });
        radio_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen2.getText().toString();
                save_theme_radio_click(2);

            }
        });
        radio_button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen3.getText().toString();
                // Only theme 3 also shows the radio button's own text in a long toast.
                Toast.makeText(getApplicationContext(), "" + radio_button3.getText().toString(), Toast.LENGTH_LONG).show();
                save_theme_radio_click(3);

            }
        });
        radio_button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen4.getText().toString();
                save_theme_radio_click(4);

            }
        });
        radio_button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen5.getText().toString();
                save_theme_radio_click(5);
            }
        });
    }
    /**
     * Image taps record the label, play the bounce animation and go straight to the preview
     * through save_theme; the radio group's checked button is not changed here.
     */
    public void call_Screen_Image_click()
    {
        call_screen_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen1.getText().toString();
                view.startAnimation(myAnim);
                save_theme(1);
            }
        });
        call_screen_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen2.getText().toString();
                view.startAnimation(myAnim);
                save_theme(2);
            }
        });
        call_screen_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen3.getText().toString();
                view.startAnimation(myAnim);
                save_theme(3);
            }
        });
        call_screen_image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen4.getText().toString();
                view.startAnimation(myAnim);
                save_theme(4);
            }
        });
        call_screen_image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_theme_text = call_screen5.getText().toString();
                view.startAnimation(myAnim);
                save_theme(5);
            }
        });
    }
    /**
     * Label taps check the matching radio button by id and then save and open the preview; they do
     * not update get_theme_text. Checking through the group does not fire the radio buttons' click
     * listeners, so the number is written once, by save_theme.
     */
    public void call_Screen_Text_click()
    {
        call_screen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                theme_radio_group.check(R.id.radioButton);
                save_theme(1);
            }
        });
        call_screen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                theme_radio_group.check(R.id.radioButton3);
                save_theme(2);
            }
        });
        call_screen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                theme_radio_group.check(R.id.radioButton4);
                save_theme(3);
            }
        });
        call_screen4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                theme_radio_group.check(R.id.radioButton5);
                save_theme(4);
            }
        });
        call_screen5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                theme_radio_group.check(R.id.radioButton6);
                save_theme(5);
            }
        });
    }

    /**
     * Same preference write as save_theme, but it neither opens the preview nor touches
     * call_preview.
     */
    public void  save_theme_radio_click(int selected_theme_radio_check)
    {
        editor.putInt("selected_theme", selected_theme_radio_check);
        editor.apply();
    }
}
