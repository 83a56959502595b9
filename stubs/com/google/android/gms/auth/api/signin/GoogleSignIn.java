// Stand-in for Google Sign-In (play-services-auth, not rebuilt): the signed-in account lives in process
// memory; the sign-in screen is the host's.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;

public final class GoogleSignIn {

    /**
     * Stand-in hook: the Parcelable extra holding the GoogleSignInAccount in the intent the host's
     * sign-in screen returns.
     */
    public static final String EXTRA_SIGN_IN_ACCOUNT = "googleSignInAccount";

    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /**
     * True for a non-null account that holds all the scopes. The requested scopes are used since
     * they include the granted ones and the extra scopes asked for with requestExtraScopes.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getRequestedScopes().containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** Stand-in hook for tests: forgets the signed-in account. */
    public static void clearStandIn() {
        setAccount(null);
    }

    static synchronized void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }
}
