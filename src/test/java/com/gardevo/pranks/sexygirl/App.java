package com.gardevo.pranks.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the device does, and follows it from screen to screen. */
final class App {

    /** Robolectric keeps the app's classes between tests: a test starts in a new process. */
    static void newProcess() {
        Start_screen.showfacebook_dialog = false;
        Choose_an_option.facebook_id = false;
        Choose_an_option.fake_call_button_click = false;
        RecyclerView_Adapter.image_changed = false;
        Call_Screen_Theme.call_preview = false;
        Show_call_preview.show_call_preview = false;
        Show_call_preview.mediaPlayer = null;
        Show_call_preview.v = null;
        Music_recycler.check_radio_cllick = false;
        Music_selector.token_completed = false;
        Audio_selector_java_class.mediaPlayer = null;
        Set_Up_FakeCall.ad_closed = false;
    }

    /** Opens the launcher that the manifest names and returns the hub it starts. */
    @SuppressWarnings("unchecked")
    static Choose_an_option start() throws ClassNotFoundException {
        newProcess();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gardevo.pranks.sexygirl");
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        return next(start, Choose_an_option.class);
    }

    /** Opens the screen that the given one started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
