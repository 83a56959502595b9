// Stand-in for Google Sign-In (play-services-auth, not rebuilt): reads the result intent of the host's
// sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {

    /**
     * Success when the intent carries a GoogleSignInAccount under GoogleSignIn.EXTRA_SIGN_IN_ACCOUNT,
     * which then becomes the signed-in account; any other intent, or none, is a cancelled sign-in.
     */
    @SuppressWarnings("deprecation")
    default GoogleSignInResult getSignInResultFromIntent(Intent data) {
        Parcelable extra = data == null ? null : data.getParcelableExtra(GoogleSignIn.EXTRA_SIGN_IN_ACCOUNT);
        if (extra instanceof GoogleSignInAccount) {
            GoogleSignInAccount account = (GoogleSignInAccount) extra;
            GoogleSignIn.setAccount(account);
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }
        // 12501 is the sign-in-cancelled status code.
        return new GoogleSignInResult(null, new Status(12501, "Sign-in was cancelled"));
    }
}
