/*
 * Checks the hub's four buttons, the share offer it shows at launch with its three answers, and
 * the theme screen with its call preview. click and stored are shared with the other test classes;
 * each test begins at App.start, which resets the static flags, so one test's answer to the offer
 * does not reach the next.
 */
package com.gardevo.pranks.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * Idles the main looper after the click so dialogs, toasts and started screens it posts exist
     * before the asserts.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        App.idle();
    }

    /**
     * Returns 0 for a key never stored, so 0 also means nothing was saved.
     */
    static int stored(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.context()).getInt(key, 0);
    }

    @Test
    public void eachHubButtonOpensItsScreenAndBackStays() throws Exception {
        Choose_an_option hub = App.start();
        int[] buttons = {R.id.select_gf_photo, R.id.set_up_fakecall, R.id.call_screen_theme, R.id.call_audio_selector};
        Class<?>[] screens = {Select_Gf_Photos.class, Set_Up_FakeCall.class, Call_Screen_Theme.class, Music_selector.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the screen
        // its own button started.
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }

        // Back on the hub leaves it open.
        hub.onBackPressed();
        assertFalse(hub.isFinishing());
    }

    @Test
    public void sharedShareIsStoredAndNotOfferedAgain() throws Exception {
        Choose_an_option hub = App.start();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is stored under the shared key yet, so the offer shows at launch.
        assertTrue(offer.isShowing());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        // The positive answer starts a chooser that wraps a send intent carrying the share text.
        Intent chooser = shadowOf(hub).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(hub.getString(R.string.facebook_text)));

        // An OK result counts as shared: a toast, the offer dismissed and 1 stored.
        shadowOf(hub).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(hub.getString(R.string.shared_succesfully), ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isShowing());
        assertEquals(1, stored("facebook_shared true"));

        // A second launch adds no dialog and leaves the hub buttons working, because 1 is now
        // stored.
        int shown = ShadowDialog.getShownDialogs().size();
        Choose_an_option next = App.start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        click(next, R.id.select_gf_photo);
        assertEquals(Select_Gf_Photos.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledShareChangesNothing() throws Exception {
        Choose_an_option hub = App.start();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        Intent chooser = shadowOf(hub).getNextStartedActivityForResult().intent;

        // A cancelled result toasts and stores nothing, leaving the static flag false too.
        shadowOf(hub).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(hub.getString(R.string.share_Cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("facebook_shared true"));
        assertFalse(Choose_an_option.facebook_id);
    }

    @Test
    public void noThanksIsNotAskedAgainInThisRun() throws Exception {
        Choose_an_option hub = App.start();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // No Thanks sets Start_screen.showfacebook_dialog.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertFalse(offer.isShowing());

        // The launcher is built directly rather than through App.start, which would reset that
        // flag; the offer stays the latest dialog, so none was shown, and the new hub starts
        // nothing.
        Start_screen start = org.robolectric.Robolectric.buildActivity(Start_screen.class).setup().get();
        Choose_an_option again = App.next(start, Choose_an_option.class);
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void themeScreenShowsAndStoresTheChosenTheme() throws Exception {
        Choose_an_option hub = App.start();
        click(hub, R.id.call_screen_theme);
        Call_Screen_Theme themes = App.next(hub, Call_Screen_Theme.class);
        // With no theme stored, radioButton5 starts checked.
        assertTrue(((RadioButton) themes.findViewById(R.id.radioButton5)).isChecked());

        // A radio button stores its theme without opening a preview, while a picture or theme card
        // stores and opens one: radioButton3 stores 2, imageView3 stores 3, call_theme_1 stores 1
        // and checks radioButton.
        click(themes, R.id.radioButton3);
        assertEquals(2, stored("selected_theme"));
        assertNull(shadowOf(themes).getNextStartedActivity());
        click(themes, R.id.save_call_theme);
        // The toast joins the theme's name string with " is selected".
        assertEquals(themes.getString(R.string.theme_2) + " is selected", ShadowToast.getTextOfLatestToast());

        click(themes, R.id.imageView3);
        assertEquals(3, stored("selected_theme"));
        App.next(themes, Call_preview.class);

        click(themes, R.id.call_theme_1);
        assertTrue(((RadioButton) themes.findViewById(R.id.radioButton)).isChecked());
        assertEquals(1, stored("selected_theme"));
        App.next(themes, Call_preview.class);

        click(hub, R.id.call_screen_theme);
        Call_Screen_Theme reopened = App.next(hub, Call_Screen_Theme.class);
        // The reopened screen checks the button of the stored theme.
        assertTrue(((RadioButton) reopened.findViewById(R.id.radioButton)).isChecked());
    }

    @Test
    public void previewShowsTheChosenThemeAndIgnoresItsButtons() throws Exception {
        Choose_an_option hub = App.start();
        click(hub, R.id.call_screen_theme);
        Call_Screen_Theme themes = App.next(hub, Call_Screen_Theme.class);

        click(themes, R.id.imageView5);
        // Theme 5 preview: its background and green accept button, imageView8 shown, imageView6
        // and slide1 hidden, and the name in text_font[4]; fonts are indexed by theme number minus
        // one, as theme 4 uses text_font[3].
        Call_preview five = App.next(themes, Call_preview.class);
        assertEquals(R.mipmap.new_background, shadowOf(five.findViewById(R.id.bg).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.green_button, shadowOf(five.findViewById(R.id.button).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, five.findViewById(R.id.imageView8).getVisibility());
        assertEquals(View.INVISIBLE, five.findViewById(R.id.imageView6).getVisibility());
        assertEquals(View.INVISIBLE, five.findViewById(R.id.slide1).getVisibility());
        assertSame(five.text_font[4], five.gf_name.getTypeface());
        // In a preview the call buttons have no listeners and the toolbar shows.
        assertFalse(five.findViewById(R.id.button).hasOnClickListeners());
        assertFalse(five.findViewById(R.id.button2).hasOnClickListeners());
        assertEquals(View.VISIBLE, five.findViewById(R.id.toolbar).getVisibility());

        click(themes, R.id.imageView4);
        Call_preview four = App.next(themes, Call_preview.class);
        assertEquals(R.mipmap.backgroung_fourth, shadowOf(four.findViewById(R.id.bg).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, four.findViewById(R.id.slide1).getVisibility());
        assertEquals(View.VISIBLE, four.findViewById(R.id.slide2).getVisibility());
        assertEquals(View.INVISIBLE, four.findViewById(R.id.imageView8).getVisibility());
        Typeface kenyan = four.text_font[3];
        assertSame(kenyan, four.decline_text.getTypeface());

        // Clicking the toolbar's first child closes the preview.
        four.mToolbar.getChildAt(0).performClick();
        assertTrue(four.isFinishing());
    }
}
