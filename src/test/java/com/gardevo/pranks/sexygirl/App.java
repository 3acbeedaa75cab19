package com.gardevo.pranks.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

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
        Music_recycler.play_selected_audio = false;
        Music_selector.token_completed = false;
        Music_selector.click_get_tokens = false;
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

    /** Runs the service that the app started last, as the device would. */
    @SuppressWarnings("unchecked")
    static Service runStartedService() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Class<Service> service = (Class<Service>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    /** The device's media decoder: it plays whatever exists. */
    static void mediaDecoder() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            return path.startsWith("/") && !new File(path).exists() ? null : new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /** Hub, voices screen, then a tap on the radio button of the given voice. */
    static Music_selector chooseVoice(Choose_an_option hub, int position) throws ClassNotFoundException {
        hub.findViewById(R.id.call_audio_selector).performClick();
        Music_selector voices = next(hub, Music_selector.class);
        RecyclerView list = voices.findViewById(R.id.recyclerview_id);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radioButton).performClick();
        runStartedService();
        return voices;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main thread has due now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
