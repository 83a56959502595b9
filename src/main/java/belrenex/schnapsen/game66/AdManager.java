/*
 * Loads AdMob banner and interstitial ads. Each public load method first runs init, which randomly
 * picks an account and writes the shared static unit-id fields, then builds a request that reads
 * them. Because the pick is redone on every call, a banner and a later interstitial may come from
 * different accounts.
 */
package belrenex.schnapsen.game66;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.security.SecureRandom;

public class AdManager
{

    private static String banner_ad_unit_id;
    private static String full_screen_ad_unit_id;

    // Picks one of two ad accounts at random, each with even chance
    private static void init(Context context)
    {
        String app_id;

        // nextInt(100) yields 0 to 99, so values 0 to 49 choose the first set: 50 of 100 outcomes.
        int low_high = new SecureRandom().nextInt(100);
        if (low_high < 50)
        {
            banner_ad_unit_id = "YOUR_BANNER_AD_UNIT_ID_1";
            full_screen_ad_unit_id = "YOUR_FULL_SCREEN_AD_UNIT_ID_1";
            app_id = "YOUR_ADMOB_APP_ID_1";
        }
        else
        {
            banner_ad_unit_id = "YOUR_BANNER_AD_UNIT_ID_2";
            full_screen_ad_unit_id = "YOUR_FULL_SCREEN_AD_UNIT_ID_2";
            app_id = "YOUR_ADMOB_APP_ID_2";
        }

        MobileAds.initialize(context, app_id);
    }

    static void loadBannerAd(FrameLayout bannerAdView)
    {
        init(GameApplication.getInstance());
        // Must follow init, since the request reads banner_ad_unit_id set there.
        loadBannerAdRequest(bannerAdView);
    }

    static InterstitialAd loadFullScreenAd()
    {
        init(GameApplication.getInstance());

        InterstitialAd interstitialAd = new InterstitialAd(GameApplication.getInstance());
        interstitialAd.setAdUnitId(full_screen_ad_unit_id);

        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd is asynchronous, so the ad is returned before it may be ready to show.
        interstitialAd.loadAd(adRequest);
        return interstitialAd;
    }

    private static void loadBannerAdRequest(FrameLayout bannerAdView)
    {
        try
        {
            AdView adView = new AdView(GameApplication.getInstance());
            adView.setAdUnitId(banner_ad_unit_id);
            adView.setAdSize(AdSize.BANNER);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            bannerAdView.addView(adView);
        }
        catch (Exception exc)
        {
            // On any failure the container gets no banner, and the caller does not crash.
            exc.printStackTrace();
        }
    }
}
