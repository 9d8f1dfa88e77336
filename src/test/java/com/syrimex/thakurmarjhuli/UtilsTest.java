/*
 * Checks Utils helpers under Robolectric. gotoLink either opens a market URI or shows a toast when
 * there is no network. playSound starts a MediaPlayer, which ends released after completion, and a
 * second player also ends released when the alarm volume is zero. isProbablyBangla counts Bengali
 * letters but not Bengali digits. An unknown ad error code gets a fallback reason.
 */
package com.syrimex.thakurmarjhuli;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void gotoLinkOpensStoreOnlineAndToastsOffline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.gotoLink(activity, "com.syrimex.thakurmarjhuli");
        assertEquals("market://details?id=com.syrimex.thakurmarjhuli",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With no active network, nothing is started and only the toast text is left to check.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Utils.gotoLink(activity, "com.syrimex.thakurmarjhuli");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playSoundReleasesPlayerWhenDoneOrSilent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers a 100 ms clip with no preparation delay at the default notification sound URI,
        // so the created player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(100, 0));
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each created player's shadow in creation order, so both calls can be inspected
        // after playSound returns.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // playSound is tested against the alarm stream, so its volume here decides whether
        // anything plays.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        Utils.playSound(activity);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // One second of main-looper time passes the 100 ms clip's end, so completion runs and the
        // first player ends up released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At volume zero a second player is still created, but it must be released without
        // starting.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        Utils.playSound(activity);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void isProbablyBanglaCountsLettersOnly() {
        // Latin letters are ignored and Bengali letters count. Bengali digits alone, or an empty
        // string, do not count as Bangla.
        assertTrue(Utils.isProbablyBangla("abc কথা"));
        assertFalse(Utils.isProbablyBangla("১২৩"));
        assertFalse(Utils.isProbablyBangla(""));
    }

    @Test
    public void unknownAdErrorCodeHasReason() {
        // 99 is outside the AdRequest error codes 0 to 3, so it falls to the default reason.
        assertEquals("unknown error", Utils.getAdMobErrorReason(99));
    }
}
