/*
 * Static helpers shared by the screens. The interstitial ad lives in the static iAd:
 * showAdvertisement calls initializeAdMob, which replaces it and starts a load, and the load
 * listener sets Constants.isAdloaded, which MainActivity.onResume checks before calling show. The
 * rest are independent helpers: network checks, toasts, opening the Play Store or a URL, a
 * notification sound, and a Bangla character test.
 */
package com.syrimex.thakurmarjhuli;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class Utils {


    /**
     * Null until the first initializeAdMob call. Each call replaces it, so only the most recent ad
     * can be shown.
     */
    public static InterstitialAd iAd = null;

    /**
     * Reads the stored OpenCount, defaulting to 0, writes that same value back with a synchronous
     * commit, then starts the interstitial load.
     */
    public static void showAdvertisement(final Activity context) {
        boolean willshow = true;
        if (willshow) {
            int openCount = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("OpenCount", 0);

            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("OpenCount", openCount).commit();

            initializeAdMob(context); //AdMob Interstitial ad
        }
    }

    /**
     * The load is asynchronous. Its result arrives later through the listener, so callers must not
     * assume the ad is ready when this returns.
     */
    public static void initializeAdMob(final Context context) {

        // create interstitial ad
        iAd = new InterstitialAd(context);

        // set ad unit id
        iAd.setAdUnitId(Constants.MY_INTERSTITIAL_UNIT_ID);

        // set ad listener
        iAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("DREG", "Ad loaded successfully");
                // This is the only place the shown code sets the flag to true. On failure it stays
                // false, so MainActivity never calls show.
                Constants.isAdloaded = true;

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // String.format receives an already joined string with no format arguments.
                // Example: a no-fill failure logs "Failed to load ad : no fill".
                String message = String.format("Failed to load ad : " + getAdMobErrorReason(errorCode));
                Log.i("TAG", message);

            }
        });

        // initiate the ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        iAd.loadAd(adRequest);

    }

    /**
     * Maps the four AdRequest error codes to short text. Any other value gives "unknown error", so
     * the result is never null.
     */
    public static String getAdMobErrorReason(int value) {
        String error = null;
        switch (value) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                error = "internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                error = "invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                error = "network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                error = "no fill";
                break;
            default:
                error = "unknown error";
        }

        return error;
    }


    /**
     * Returns false when there is no active network, since the null check comes before
     * isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showToast(String msg, Context c) {
        Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * When online, it tries the market: URI first and falls back to the Play Store web URL if no
     * app handles it. When offline, it shows a short toast and opens nothing.
     */
    public static void gotoLink(Activity context, String packageName) {

        if (isNetworkAvailable(context)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id="
                                + packageName)));
            }
        } else {
            Toast.makeText(context,
                    "Please check your internet connection.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The flag picks the duration: true gives a short toast and false gives a long one.
     */
    public static void showToast(Context context, String msg, boolean show) {
        if (show)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Exceptions from setDataSource and prepare propagate to the caller.
     */
    public static void playSound(Context context)
            throws IllegalArgumentException, SecurityException,
            IllegalStateException, IOException {
        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(context, soundUri);
        final AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The notification sound plays on the alarm stream, and only when alarm volume is above
        // zero. Otherwise nothing plays. The player is released when done, or at once if silent.
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mMediaPlayer.start();
        } else {
            mMediaPlayer.release();
        }
    }

    /**
     * Nothing catches ActivityNotFoundException here, so it reaches the caller if no app handles
     * the URL.
     */
    public static void loadSiteURL(Context c, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        c.startActivity(i);

    }

    /**
     * Walks the string by code point and returns true at the first one from U+0980 through U+09E0
     * inclusive. An empty string returns false, and "abc" returns false.
     */
    public static boolean isProbablyBangla(String string) {
        for (int offset = 0; offset < string.length(); ) {
            int codepoint = Character.codePointAt(string, offset);
            // The offset advances by charCount, so a surrogate pair moves it by 2 and is tested as
            // one code point.
            offset += Character.charCount(codepoint);
            if ((codepoint >= '\u0980' && codepoint <= '\u09E0')) {
                return true;
            }
        }
        return false;
    }

}
