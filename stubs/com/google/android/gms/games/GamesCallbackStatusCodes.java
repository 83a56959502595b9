// Stand-in for Google Play Games (not rebuilt): the status code of a successful call.
package com.google.android.gms.games;

public final class GamesCallbackStatusCodes {

    public static final int OK = 0;

    private GamesCallbackStatusCodes() {
    }
}
