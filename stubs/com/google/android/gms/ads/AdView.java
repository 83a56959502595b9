// Stand-in for Google Mobile Ads (AdMob, not rebuilt): a banner view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    // No ad service: nothing is loaded and the view stays empty.
    public void loadAd(AdRequest adRequest) {
    }
}
