/*
 * Tests the voices screen and the coins that unlock a voice during a fake call. Choosing a voice
 * starts a service that writes the voice's raw resource to Music.mp3 in the external background
 * folder; a rewarded ad gives a coin and starts Timer_Service, whose countdown spends it.
 * Robolectric only records started services, so tests run them by hand with App.runStartedService
 * before checking their effects, and call the ad callbacks directly.
 */
package com.gardevo.pranks.sexygirl;

import static com.gardevo.pranks.sexygirl.HubTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoicesTest {

    Choose_an_option hub;
    SharedPreferences preferences;

    @Before
    public void start() throws Exception {
        App.mediaDecoder();
        hub = App.start();
        preferences = PreferenceManager.getDefaultSharedPreferences(App.context());
    }

    Music_selector openVoices() {
        click(hub, R.id.call_audio_selector);
        return App.next(hub, Music_selector.class);
    }

    /**
     * Scrolls first and idles so the row is laid out; findViewHolderForAdapterPosition returns
     * null for a row that isn't.
     */
    static View row(Music_selector voices, int position) {
        RecyclerView list = voices.findViewById(R.id.recyclerview_id);
        list.scrollToPosition(position);
        App.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean checked(Music_selector voices, int position) {
        return ((RadioButton) row(voices, position).findViewById(R.id.radioButton)).isChecked();
    }

    static byte[] music() throws Exception {
        return Files.readAllBytes(new File(Environment.getExternalStorageDirectory() + "/background/Music.mp3").toPath());
    }

    /**
     * Reads the whole resource in one call and checks the count, so a short read fails the test.
     */
    static byte[] raw(int id) throws Exception {
        try (InputStream in = App.context().getResources().openRawResource(id)) {
            byte[] bytes = new byte[in.available()];
            assertEquals(bytes.length, in.read(bytes));
            return bytes;
        }
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void firstOpenOffersAnAdAndChecksTheDeviceLanguage() {
        Music_selector voices = openVoices();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The first open offers an ad at once; the list has 14 voices with the first chosen.
        assertEquals(voices.getString(R.string.The_app_can_play), message(offer));
        assertEquals(14, ((RecyclerView) voices.findViewById(R.id.recyclerview_id)).getAdapter().getItemCount());
        assertTrue(checked(voices, 0));
        assertFalse(checked(voices, 1));

        // Declining closes the voices screen, and reopening it shows no new offer: the latest
        // dialog is still this one.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertTrue(voices.isFinishing());

        openVoices();
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pictureTapPlaysAndRadioTapChoosesWithoutPlaying() throws Exception {
        Music_selector voices = openVoices();
        // Tapping a row's picture chooses and plays the voice; its service is run before the
        // player and the copied file are checked.
        row(voices, 2).findViewById(R.id.imageView5).performClick();
        App.runStartedService();
        assertEquals(2, preferences.getInt("selected_audio", 0));
        assertTrue(Audio_selector_java_class.mediaPlayer.isPlaying());
        assertArrayEquals(raw(R.raw.three_english_usa_three), music());

        // Tapping the radio button chooses and copies without playing, and unchecks the previously
        // chosen row.
        row(voices, 5).findViewById(R.id.radioButton).performClick();
        App.runStartedService();
        assertEquals(5, preferences.getInt("selected_audio", 0));
        assertFalse(Audio_selector_java_class.mediaPlayer.isPlaying());
        assertArrayEquals(raw(R.raw.six_english_british), music());
        App.idle();
        assertTrue(checked(voices, 5));
        assertFalse(checked(voices, 0));

        row(voices, 7).findViewById(R.id.audio_theme_5).performClick();
        App.runStartedService();
        assertEquals(7, preferences.getInt("selected_audio", 0));
        assertArrayEquals(raw(R.raw.eight_italian_one), music());

        click(voices, R.id.save_call_theme);
        assertEquals(voices.getString(R.string.audio_theme_is_selected), ShadowToast.getTextOfLatestToast());

        // Back press stops a voice that is playing and closes the screen.
        row(voices, 2).findViewById(R.id.imageView5).performClick();
        App.runStartedService();
        voices.onBackPressed();
        assertFalse(Audio_selector_java_class.mediaPlayer.isPlaying());
        assertTrue(voices.isFinishing());
    }

    @Test
    public void viewScriptOpensTheChosenLanguagesPage() throws Exception {
        Music_selector voices = openVoices();
        String[] links = {"english", "italian", "spanish", "german", "russian", "hindi", "chinese"};
        int[] positions = {6, 8, 9, 10, 11, 12, 13};
        // positions[i] pairs with links[i]: each chosen voice's script link opens a view intent
        // ending in its language's path segment.
        for (int i = 0; i < positions.length; i++) {
            row(voices, positions[i]).findViewById(R.id.radioButton).performClick();
            App.runStartedService();
            click(voices, R.id.view_Script_text);
            Intent page = shadowOf(voices).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://scripts.example/audio/" + links[i] + "/", page.getDataString());
        }
    }

    @Test
    public void getFreeTokensAsksForAnAdThatDoesNotFill() {
        Music_selector voices = openVoices();
        click(voices, R.id.get_free_tokens);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(voices.getString(R.string.View_this_ad), message(offer));

        // Accepting shows a cancelable loading dialog that waits for an ad; none fills under test.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        ProgressDialog loading = voices.rewarded_video_progress_dialog;
        assertTrue(loading.isShowing());
        assertTrue(shadowOf(loading).isCancelable());
    }

    @Test
    public void rewardsBuyCoinsThatTheCountdownSpends() throws Exception {
        Music_selector voices = openVoices();
        // The reward callback gives a coin, thanks the user, stores 24 under hours and starts the
        // timer.
        voices.onRewarded(null);
        assertEquals("1", voices.display_coin_text.getText().toString());
        assertEquals(voices.getString(R.string.Thanks_You_have_earned), ShadowToast.getTextOfLatestToast());
        assertEquals("24", preferences.getString("hours", ""));
        Timer_Service timer = (Timer_Service) App.runStartedService();
        // A second reward adds a coin but starts no second service while the countdown runs.
        voices.onRewarded(null);
        assertEquals("2", voices.display_coin_text.getText().toString());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // The service starts with 24 × 3600 − elapsed + 1 seconds, 86401 when the stored start
        // time equals now; its first tick broadcasts 24:00:00 and the one a second later 23:59:59,
        // while the prefix match allows a second or so of drift between storing the start and
        // running the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(voices.timer_text_view.getText().toString().startsWith("23:59:5"));
        // After the full 24 hours the service stores finish and stops itself, and remove_tokens
        // and Music_selector.token_completed are set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24));
        assertTrue(preferences.getBoolean("finish", false));
        assertEquals(1, preferences.getInt("remove_tokens", 0));
        assertTrue(shadowOf(timer).isStoppedBySelf());
        assertTrue(Music_selector.token_completed);

        // Reopening applies the spent coin: 2 falls to 1, the timer reads 00:00:00, finish is
        // cleared and a new countdown starts.
        Music_selector next = openVoices();
        assertEquals("1", next.display_coin_text.getText().toString());
        assertEquals("00:00:00", ((TextView) next.findViewById(R.id.timer_textview)).getText().toString());
        assertFalse(preferences.getBoolean("finish", true));
        assertTrue(App.runStartedService() instanceof Timer_Service);
    }

    @Test
    public void voiceSwitchIsLockedUntilAnAdRewardsACoin() throws Exception {
        click(hub, R.id.set_up_fakecall);
        Set_Up_FakeCall form = App.next(hub, Set_Up_FakeCall.class);
        // The form's faded image offers the same ad as the voices screen.
        click(form, R.id.audio_faded_image);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.The_app_can_play), message(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();

        // Closing the ad without a reward stores 6 under girls_volume and leaves the faded image
        // and the volume switch without click listeners.
        form.onRewardedVideoAdClosed();
        assertEquals(6, preferences.getInt("girls_volume", 0));
        assertFalse(form.audio_faded_image.hasOnClickListeners());
        assertFalse(form.audio_volume.hasOnClickListeners());

        // A reward here stores 60 under hours, not the 24 the voices screen stores, and starts the
        // countdown; the close then hides the faded image.
        form.onRewarded(null);
        assertEquals(1, preferences.getInt("coins", 0));
        assertEquals("60", preferences.getString("hours", ""));
        assertTrue(App.runStartedService() instanceof Timer_Service);
        form.onRewardedVideoAdClosed();
        assertEquals(View.GONE, form.audio_faded_image.getVisibility());
        // The unlocked switch toggles girls_volume between 5 and 6.
        click(form, R.id.switch2);
        assertEquals(5, preferences.getInt("girls_volume", 0));
        click(form, R.id.switch2);
        assertEquals(6, preferences.getInt("girls_volume", 0));
    }
}
