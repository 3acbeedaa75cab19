/*
 * Shows a menu of four buttons that open the girl photo picker, the fake call setup, the call
 * screen theme and the music selector. When no Facebook share is on record
 * (Start_screen.facebook_shared_value is not 1 and facebook_id is false), a tap first tries to
 * show that button's interstitial ad, whose close listener then opens the screen; otherwise the
 * screen opens at once. onCreate may show a prompt offering a Facebook link share to remove ads. A
 * successful share sets facebook_id and stores 1 through Start_screen.editor2. onActivityResult
 * hands results to the Facebook callback manager so the share callback can fire.
 */
package com.gardevo.pranks.sexygirl;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class Choose_an_option extends AppCompatActivity
{

    Animation buttonClick;
    Button audio_button;
    Button fake_call_button;
    Button select_gf_button;
    Button call_screen_button;

    CallbackManager callbackmanager;
    ShareDialog sharedialog;
    /**
     * True only when both a current access token and a current profile exist at the time onCreate
     * runs.
     */
    boolean isLoggedIn;
    AccessToken accessToken;
    /**
     * Static, so it keeps its value across instances of this activity for the life of the process;
     * set to true only by a successful share.
     */
    public static boolean facebook_id;

    /**
     * One interstitial per button, so each close listener knows which screen to open after its own
     * ad.
     */
    private InterstitialAd mInterstitialAd1,mInterstitialAd2,mInterstitialAd3,mInterstitialAd4;

    public static boolean select_gf_variable,fake_call_button_click;

    RewardedVideoAd choose_option_reward_ads;


    AdRequest adRequest,adRequest2;

    Toolbar mToolbar;

    SharedPreferences choose_an_option_shared_preferences;
    public static SharedPreferences.Editor choose_an_options_preference_editor;

    /**
     * Holds the share prompt built by facebook_sharing; the share success callback cancels it, and
     * that callback can only fire after a share started from this prompt, so the field is set by
     * then.
     */
    AlertDialog dialog;


    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_an_option);

        //Initialize the facebook sharing dialog
        sharedialog = new ShareDialog(this);

        //Facebook Callback Manager
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The same three setup steps are repeated in facebookSDKInitialize.
        AppEventsLogger.activateApp(Choose_an_option.this); //Event logging for facebook
        callbackmanager = CallbackManager.Factory.create();

        Profile profile = Profile.getCurrentProfile();
        accessToken = AccessToken.getCurrentAccessToken();
        isLoggedIn = accessToken != null && profile != null;

        //Animation
        buttonClick = AnimationUtils.loadAnimation(this,R.anim.bounce); //Creating animation

        mToolbar =  findViewById(R.id.toolbar);


        // A single request is reused for every load, including the reloads done after an ad
        // closes.
        adRequest = new AdRequest.Builder().build();


        //Sharing on facebook by user to remove Ads
        if (Start_screen.facebook_shared_value != 1 && !facebook_id&&!Start_screen.showfacebook_dialog)
        {
            // Shown only when no share is recorded and the user has not chosen No Thanks, which
            // sets Start_screen.showfacebook_dialog.
            facebook_sharing();
        }


        //Facebook Sharing Callback Method
        sharedialog.registerCallback(callbackmanager, new FacebookCallback<Sharer.Result>()
        {
            // A completed share turns ads off right away through facebook_id, and also stores the
            // result for later runs.
            @Override
            public void onSuccess(Sharer.Result result)
            {
                facebook_id = true;

                dialog.cancel();

                //Toast on sharing completion on facebook by user
                Toast.makeText(Choose_an_option.this,getString(R.string.shared_succesfully),Toast.LENGTH_SHORT).show();

                // Stores 1 under the key "facebook shared true", space included; apply writes to
                // disk in the background.
                Start_screen.editor2.putInt("facebook_shared true",1);
                Start_screen.editor2.apply();
            }

            @Override
            public void onCancel() {Toast.makeText(Choose_an_option.this,getString(R.string.share_Cancel),Toast.LENGTH_SHORT).show();}

            // A share error shows no message and changes no state, so the ad rule stays as it was.
            @Override
            public void onError(FacebookException error) { }
        });



            //Button action

            audio_button = findViewById(R.id.call_audio_selector);
            fake_call_button = findViewById(R.id.set_up_fakecall);
            select_gf_button = findViewById(R.id.select_gf_photo);
            call_screen_button = findViewById(R.id.call_screen_theme);


            mInterstitialAd1 = new InterstitialAd(this);

            mInterstitialAd1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            mInterstitialAd2 = new InterstitialAd(this);

            mInterstitialAd2.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            mInterstitialAd3 = new InterstitialAd(this);

            mInterstitialAd3.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            mInterstitialAd4 = new InterstitialAd(this);

            mInterstitialAd4.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            //Button onclick actions

            select_gf_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    view.startAnimation(buttonClick);

                    // The ad rule shared by all four buttons: either a stored share value of 1 or
                    // a share in this process skips the ad.
                    if (Start_screen.facebook_shared_value == 1 || facebook_id)
                    {
                        Intent screen_intent = new Intent(Choose_an_option.this, Select_Gf_Photos.class);
                        startActivity(screen_intent);

                    }
                    else {
                        // isLoaded reports whether an ad is ready from an earlier load, because
                        // loading runs in the background and the load started here does not finish
                        // within this call; when an ad is shown, its onAdClosed opens the screen,
                        // otherwise the screen opens straight away.
                        mInterstitialAd1.loadAd(adRequest);

                        if (mInterstitialAd1.isLoaded()) {
                            mInterstitialAd1.show();
                        } else {
                            Intent screen_intent = new Intent(Choose_an_option.this, Select_Gf_Photos.class);
                            startActivity(screen_intent);
                        }
                    }
                }
            });
            //Button Action
            fake_call_button.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                   view.startAnimation(buttonClick);

                    // Same rule as the photo button, using the second interstitial.
                    if (Start_screen.facebook_shared_value == 1 || facebook_id) {
                        Intent screen_intent2 = new Intent(Choose_an_option.this, Set_Up_FakeCall.class);
                        startActivity(screen_intent2);
                    }
                    else {
                        mInterstitialAd2.loadAd(adRequest);

                        if (mInterstitialAd2.isLoaded()) {
                            mInterstitialAd2.show();
                        } else {
                            Intent screen_intent2 = new Intent(Choose_an_option.this, Set_Up_FakeCall.class);
                            startActivity(screen_intent2);
                        }
                    }
                }
            });

            call_screen_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    v.startAnimation(buttonClick);

                    // Same rule, using the third interstitial.
                    if (Start_screen.facebook_shared_value == 1 || facebook_id)
                    {
                        Intent screen_intent3 = new Intent(Choose_an_option.this, Call_Screen_Theme.class);
                        startActivity(screen_intent3);

                    }
                    else {
                        mInterstitialAd3.loadAd(adRequest);

                        if (mInterstitialAd3.isLoaded()) {
                            mInterstitialAd3.show();
                        } else {
                            Intent screen_intent3 = new Intent(Choose_an_option.this, Call_Screen_Theme.class);
                            startActivity(screen_intent3);
                        }
                    }

                }
            });

            //Button Action
            //Audio selector button
            audio_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    v.startAnimation(buttonClick);

                    // Same rule, using the fourth interstitial.
                    if (Start_screen.facebook_shared_value == 1 || facebook_id)
                    {

                        Intent screen_intent4 = new Intent(Choose_an_option.this, Music_selector.class);
                        startActivity(screen_intent4);
                    }
                    else {
                        mInterstitialAd4.loadAd(adRequest);

                        if (mInterstitialAd4.isLoaded()) {
                            mInterstitialAd4.show();
                        } else {
                            Intent screen_intent4 = new Intent(Choose_an_option.this, Music_selector.class);
                            startActivity(screen_intent4);
                        }
                    }

                }
            });

            // On close, a new ad is requested for the next tap and then the screen the ad
            // interrupted is opened; the other three listeners follow the same pattern.
            mInterstitialAd1.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    mInterstitialAd1.loadAd(adRequest);
                    Intent intent = new Intent(Choose_an_option.this,Select_Gf_Photos.class);
                    startActivity(intent);

                }
            });

            mInterstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd2.loadAd(adRequest);
                    Intent intent = new Intent(Choose_an_option.this, Set_Up_FakeCall.class);
                    startActivity(intent);
                }
            });

            mInterstitialAd3.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd3.loadAd(adRequest);
                    Intent intent = new Intent(Choose_an_option.this, Call_Screen_Theme.class);
                    startActivity(intent);
                }
            });

            mInterstitialAd4.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd4.loadAd(adRequest);
                    Intent intent = new Intent(Choose_an_option.this, Music_selector.class);
                    startActivity(intent);
                }
            });


    }

    /**
     * Back does nothing on this screen, so the user leaves only through the four buttons.
     */
    @Override
    public void onBackPressed() {}

    //Facebook callback
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share dialog's result never reaches the registered
        // callback, so onSuccess and onCancel would not run.
        callbackmanager.onActivityResult(requestCode, resultCode, data);

    }

    //Facebook Dialog
    public void facebook_sharing()
    {
        // Builds the remove-ads prompt. Share posts a link with a title, description and quote; No
        // Thanks records the refusal. The created dialog is kept in the dialog field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Removal of Ads
        builder.setMessage(R.string.Share_on_Facebook_to_remove_ads);
        builder.setCancelable(true);
        //Positive Button
        builder.setPositiveButton(R.string.Share, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Sharing on facebook
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    // The title is fixed text; the description and the quote both use the
                    // facebook_text string.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle("Check out this hilarious app...")
                            .setContentDescription(
                                    getString(R.string.facebook_text))
                            .setContentUrl(Uri.parse("https://www.prank-app.example"))
                            .setQuote(getString(R.string.facebook_text))
                            .build();

                    if (ShareDialog.Mode.NATIVE == null) {
                        sharedialog.show(linkContent, ShareDialog.Mode.NATIVE);
                    }
                    // Opens the share in web mode.
                    sharedialog.show(linkContent, ShareDialog.Mode.WEB);
                }
            }
        });
        builder.setNegativeButton(R.string.No_Thanks, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Read by the check in onCreate, so the prompt is not offered again while this
                // flag stays true.
                Start_screen.showfacebook_dialog = true;
                dialog.cancel();
            }
        });
        // Create the AlertDialog object
        dialog = builder.create();
        // Overrides the builder's cancelable setting, so Back and outside taps cannot close the
        // prompt; only its two buttons can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    //facebookSDK Initialize
    protected void facebookSDKInitialize() {
        // Repeats the SDK setup from onCreate and stores a new CallbackManager in the same field.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(Choose_an_option.this); //Event logging for facebook
        callbackmanager = CallbackManager.Factory.create();
    }



}
