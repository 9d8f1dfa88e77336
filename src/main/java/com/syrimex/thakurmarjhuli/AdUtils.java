package com.syrimex.thakurmarjhuli;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdUtils {

    /**
     * Loads a new banner request into the screen's AdView.
     */
    public static void showBannerAd(AdView adView, Activity activity) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
