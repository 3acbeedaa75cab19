// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here.
// Only the members that the app calls.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
