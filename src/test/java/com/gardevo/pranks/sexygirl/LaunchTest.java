/*
 * Launches the app through the launcher intent the manifest names and checks that the hub it
 * reaches shows each of its four buttons, visible and with a click listener attached.
 */
package com.gardevo.pranks.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheHubWithItsFourButtons() throws Exception {
        Choose_an_option hub = App.start();

        for (int id : new int[]{R.id.select_gf_photo, R.id.set_up_fakecall, R.id.call_screen_theme, R.id.call_audio_selector}) {
            View button = hub.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
    }
}
