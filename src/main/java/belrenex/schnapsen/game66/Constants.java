/*
 * Static holders for the Google sign-in client id and client secret.
 */
package belrenex.schnapsen.game66;

public class Constants {
    public static String googleSignInClientId = "YOUR_GOOGLE_SIGN_IN_CLIENT_ID";
    public static String googleSignInClientSecret = "YOUR_GOOGLE_SIGN_IN_CLIENT_SECRET";
}
