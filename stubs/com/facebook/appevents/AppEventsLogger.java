// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here.
// No events are sent anywhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
