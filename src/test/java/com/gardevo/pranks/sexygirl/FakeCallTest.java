/*
 * Drives the fake-call flow under Robolectric: a card from the grid fills the setup form, the
 * start button schedules an alarm, and the test fires that alarm by hand to reach the live call
 * screen. The ring methods chain those steps and keep the call screen's controller in callScreen
 * for a later destroy. Results are read from default preferences, files in the external background
 * folder, the static players of Show_call_preview and the shadows of system services.
 */
package com.gardevo.pranks.sexygirl;

import static com.gardevo.pranks.sexygirl.HubTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    Choose_an_option hub;
    SharedPreferences preferences;
    /**
     * Set only by ring(Set_Up_FakeCall); null until a test rings.
     */
    ActivityController<Call_preview> callScreen;

    @Before
    public void start() throws Exception {
        // Installed before App.start so every media player made during the test, from launch on,
        // prepares only sources the provider accepts.
        App.mediaDecoder();
        hub = App.start();
        preferences = PreferenceManager.getDefaultSharedPreferences(App.context());
    }

    File background(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/background/", name);
    }

    /**
     * Checks that the grid holds 20 cards in two columns, taps the card at position and returns
     * the form that tap started.
     */
    Set_Up_FakeCall pickCaller(int position) {
        click(hub, R.id.select_gf_photo);
        Select_Gf_Photos grid = App.next(hub, Select_Gf_Photos.class);
        RecyclerView list = grid.findViewById(R.id.recyclerview_id);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return App.next(grid, Set_Up_FakeCall.class);
    }

    /** Fills the form from a card, sets the alarm, and lets it ring: the call screen that opens. */
    Call_preview ring(boolean vibrate) throws Exception {
        Set_Up_FakeCall form = pickCaller(0);
        if (vibrate) click(form, R.id.switch1);
        return ring(form);
    }

    /**
     * Instead of waiting out the delay, sends the pending intent of the alarm that the start
     * button scheduled, then idles the main looper so its receiver runs and opens the call screen.
     */
    Call_preview ring(Set_Up_FakeCall form) throws Exception {
        click(form, R.id.button5);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).getNextScheduledAlarm();
        alarm.operation.send();
        App.idle();
        // The call screen is looked up among the activities the application started, as the alarm
        // opens it rather than the form.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Call_preview.class.getName(), call.getComponent().getClassName());
        callScreen = Robolectric.buildActivity(Call_preview.class, call).setup();
        return callScreen.get();
    }

    static AlarmManager alarmManager() {
        return (AlarmManager) App.context().getSystemService(Context.ALARM_SERVICE);
    }

    static Vibrator vibrator() {
        return (Vibrator) App.context().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void cardFillsTheFormAndTheHubRefillsIt() {
        // Card 2 fills name, number and picture and stores the name and the picture's resource id;
        // the name keeps its leading space, and the form opened later from the hub reads both
        // back.
        Set_Up_FakeCall form = pickCaller(2);
        assertEquals(" Cindy", form.user_name.getText().toString());
        assertEquals("555-555-0100", form.user_phone_number.getText().toString());
        assertEquals(R.mipmap.cindy, shadowOf(form.user_Image.getDrawable()).getCreatedFromResId());
        assertEquals(" Cindy", preferences.getString("Selected_Girl_Name", ""));
        assertEquals(R.mipmap.cindy, preferences.getInt("Selected_Girl_Image", 0));

        click(hub, R.id.set_up_fakecall);
        Set_Up_FakeCall again = App.next(hub, Set_Up_FakeCall.class);
        assertEquals(" Cindy", again.user_name.getText().toString());
        assertEquals("555-555-0100", again.user_phone_number.getText().toString());
    }

    @Test
    public void numberIsFormattedAsItIsTyped() {
        click(hub, R.id.set_up_fakecall);
        Set_Up_FakeCall form = App.next(hub, Set_Up_FakeCall.class);
        // Digits go in one at a time so the formatter runs after each; seven digits come out as a
        // leading space and groups of 3, 3 and 1 joined by dashes.
        for (char digit : "5550100".toCharArray()) {
            form.user_phone_number.append(String.valueOf(digit));
        }
        assertEquals(" 555-010-0", form.user_phone_number.getText().toString());
    }

    @Test
    public void vibrateSwitchStoresAndSetsTheRingerMode() {
        click(hub, R.id.set_up_fakecall);
        Set_Up_FakeCall form = App.next(hub, Set_Up_FakeCall.class);
        AudioManager audio = (AudioManager) App.context().getSystemService(Context.AUDIO_SERVICE);

        // The first click stores 1 and sets the vibrate ringer mode; the second stores 2 and sets
        // the normal mode.
        click(form, R.id.switch1);
        assertEquals(1, preferences.getInt("selected_vibration", 0));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        click(form, R.id.switch1);
        assertEquals(2, preferences.getInt("selected_vibration", 0));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void startWithoutNameOrNumberSetsNoAlarm() {
        Set_Up_FakeCall form = pickCaller(0);
        // The card filled both fields, so the name is emptied to reach the empty-field check.
        form.user_name.setText("");
        click(form, R.id.button5);
        assertEquals(form.getString(R.string.please_fill_detail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(alarmManager()).getNextScheduledAlarm());
    }

    @Test
    public void startSavesTheCallerAndSetsTheAlarmAfterTheDelay() throws Exception {
        Set_Up_FakeCall form = pickCaller(1);
        // Idling lets the spinner's selection listener run before the start click.
        form.spinner.setSelection(1);
        App.idle();
        // Read before the click, so trigger time minus this is the delay plus the click's own
        // time, which the check bounds at 10 to 11 seconds.
        long before = System.currentTimeMillis();
        click(form, R.id.button5);

        // The caller is saved as name and number joined by a comma.
        assertEquals(" Camila,555-555-0100", new String(Files.readAllBytes(background("TestFile.txt").toPath())));
        assertTrue(background("background.png").length() > 0);
        long delay = shadowOf(alarmManager()).getNextScheduledAlarm().triggerAtTime - before;
        assertTrue(delay >= 10000 && delay < 11000);
        assertEquals(form.getString(R.string.call_is_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPictureShowsAndIsSaved() throws Exception {
        click(hub, R.id.set_up_fakecall);
        Set_Up_FakeCall form = App.next(hub, Set_Up_FakeCall.class);
        click(form, R.id.userImage);
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Drawable shown = form.user_Image.getDrawable();
        // No stream is registered for this address, so nothing can be read: the shown drawable
        // stays the same object and no picture is saved.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/2")));
        assertSame(shown, form.user_Image.getDrawable());
        assertFalse(background("background.png").exists());

        click(form, R.id.userImage);
        chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/1");
        // The path is relative to the directory the tests run in; these PNG bytes are served for
        // the address below.
        byte[] png = Files.readAllBytes(new File("src/main/res/mipmap/kim.png").toPath());
        shadowOf(form.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));

        assertNotNull(form.user_Image.getDrawable());
        assertTrue(background("background.png").length() > 0);
    }

    @Test
    public void alarmRingsAndOpensTheLiveCall() throws Exception {
        // With vibration on, the ringing call loops the ringtone and vibrates; the live screen
        // hides the toolbar that the theme preview shows.
        Call_preview call = ring(true);
        assertTrue(Show_call_preview.mediaPlayer.isLooping());
        assertTrue(Show_call_preview.mediaPlayer.isPlaying());
        assertTrue(shadowOf(vibrator()).isVibrating());

        assertEquals(" Aisha", call.gf_name.getText().toString());
        assertEquals("555-555-0100", call.gf_number.getText().toString());
        assertNotNull(call.bitmapimage);
        assertEquals(View.INVISIBLE, call.mToolbar.getVisibility());
        assertEquals(View.VISIBLE, call.calling_text.getVisibility());
    }

    @Test
    public void callWithoutARingtoneOpensSilently() throws Exception {
        // A provider returning null for every source leaves no ringtone that can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        Call_preview call = ring(false);
        assertNull(Show_call_preview.mediaPlayer);
        assertEquals(" Aisha", call.gf_name.getText().toString());
    }

    @Test
    public void declineStopsRingingAndCloses() throws Exception {
        Call_preview call = ring(true);
        click(call, R.id.button2);
        assertNull(Show_call_preview.mediaPlayer);
        assertTrue(shadowOf(vibrator()).isCancelled());
        assertTrue(call.isFinishing());
    }

    @Test
    public void acceptWithoutVoiceRunsTheTimerAndHangUpCloses() throws Exception {
        Call_preview call = ring(false);
        // button accepts: with no voice chosen and no coin earned, only the call timer runs after
        // the ringtone stops.
        click(call, R.id.button);
        assertNull(Show_call_preview.mediaPlayer);
        assertEquals(View.GONE, call.accept_button_theme.getVisibility());
        assertEquals(View.GONE, call.decline_button_theme.getVisibility());
        assertEquals(View.VISIBLE, call.decline_hide_button.getVisibility());
        assertEquals("00:00:00", call.start_timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01", call.start_timer.getText().toString());

        click(call, R.id.centerdecline);
        assertTrue(call.isFinishing());
        // After hang-up and destroy, two more seconds leave the timer at 00:00:01, so no tick is
        // still scheduled.
        callScreen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:01", call.start_timer.getText().toString());
    }

    @Test
    public void acceptWithCoinsPlaysTheVoiceThatTheSpeakerToggles() throws Exception {
        App.chooseVoice(hub, 3);
        Set_Up_FakeCall form = pickCaller(0);
        // The ad callbacks are called directly, with null for the reward, as no ad fills here; a
        // reward followed by the close unlocks the voice switch.
        click(form, R.id.audio_faded_image);
        form.onRewarded(null);
        form.onRewardedVideoAdClosed();
        click(form, R.id.switch2);
        assertEquals(5, preferences.getInt("girls_volume", 0));

        // The same form rings, so the call uses its voice setting; imageView7 then toggles the
        // speaker and the voice with it.
        Call_preview call = ring(form);
        click(call, R.id.button);
        assertEquals(View.VISIBLE, call.speaker_image.getVisibility());
        assertEquals(R.mipmap.speaker_on, shadowOf(call.speaker_image.getBackground()).getCreatedFromResId());
        assertTrue(call.mediaPlayer1.isPlaying());
        click(call, R.id.imageView7);
        assertEquals(R.mipmap.speaker_off, shadowOf(call.speaker_image.getBackground()).getCreatedFromResId());
        assertFalse(call.mediaPlayer1.isPlaying());

        click(call, R.id.centerdecline);
        // Hanging up leaves the voice player stopped.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(call.mediaPlayer1).getState());
        assertTrue(call.isFinishing());
    }
}
