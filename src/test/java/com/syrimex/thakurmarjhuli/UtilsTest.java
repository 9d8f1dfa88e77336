package com.syrimex.thakurmarjhuli;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Utils.gotoLink(activity, "com.syrimex.thakurmarjhuli");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isProbablyBanglaCountsLettersOnly() {
        assertTrue(Utils.isProbablyBangla("abc কথা"));
        assertFalse(Utils.isProbablyBangla("১২৩"));
        assertFalse(Utils.isProbablyBangla(""));
    }

    @Test
    public void unknownAdErrorCodeHasReason() {
        assertEquals("unknown error", Utils.getAdMobErrorReason(99));
    }
}
