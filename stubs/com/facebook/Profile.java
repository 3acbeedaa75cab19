// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here.
// Nobody is signed in, so there is no current profile.
package com.facebook;

public class Profile {
    public static Profile getCurrentProfile() {
        return null;
    }
}
