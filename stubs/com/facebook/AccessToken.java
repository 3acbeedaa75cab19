// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here.
// Nobody is signed in, so there is no current token.
package com.facebook;

public class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
