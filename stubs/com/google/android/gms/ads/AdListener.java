// Stand-in for Google's ads SDK, which no registry here serves: the callbacks an ad reports to.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
