/*
 * Drives MainActivity under Robolectric and checks what the user sees. Launch shows the title, the
 * story list in order and one banner request. Tapping a row opens PoemActivity, which can also be
 * rebuilt from its saved Bundle alone. An interstitial is shown once across two returns from a
 * story. The privacy policy opens from both the icon and the menu. Below API 16 the title is in
 * Bijoy. Some tests write static fields of MainActivity, Constants and Build.VERSION.
 */
package com.syrimex.thakurmarjhuli;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are the list rows in adapter order. They are compared exactly, so stray spaces and
     * quote marks in the story data must match. The array length must equal the adapter count.
     */
    private static final String[] TITLES = {"রূপ-তরাসী’", "কাঁকণমালা, কাঞ্চনমালা ", "কিরণমালা", "ঘুমন্ত পুরী",
            "ঠাকুরমা’র ঝুলি", " নীলকমল আর লালকমল", "শীত বসন্ত", "সাত ভাই চম্পা", "ভূমিকা",
            "গ্রন্থকারের নিবেদন  ", "উৎসর্গ  "};

    @Test
    public void startShowsTitleStoriesInOrderAndAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under the default SDK level the title stays in Unicode. belowApi16TitleIsInBijoy covers
        // the Bijoy case.
        assertEquals("ঠাকুরমার ঝুলি", ((Button) main.findViewById(R.id.title_bar)).getText().toString());
        ListView list = (ListView) main.findViewById(R.id.listview);
        assertEquals(TITLES.length, list.getAdapter().getCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], rowText(list, i));
        }
        // AdView.loadAd logs one line under the tag "AdView" per call, so this asserts exactly one
        // banner request during setup. The Constants flag is already true once setup() returns.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertTrue(Constants.isAdloaded);
    }

    @Test
    public void tappingRowOpensThatStory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 3 in TITLES is "ঘুমন্ত পুরী", the story that assertShowsStory expects.
        ActivityController<PoemActivity> poem = openStory(main, 3);
        assertShowsStory(poem.get());

        // The process is killed in the background and only the story screen is re-created.
        Bundle state = new Bundle();
        // Saves the story screen's state, then empties the statics it could otherwise read. The
        // rebuilt screen must still show the same title and text from the Bundle alone.
        poem.saveInstanceState(state);
        MainActivity.storyName = "";
        MainActivity.storyDetail = "";
        Constants.isBanglaSupported = false;
        assertShowsStory(Robolectric.buildActivity(PoemActivity.class).setup(state).get());
    }

    private static void assertShowsStory(PoemActivity poem) {
        assertEquals("ঘুমন্ত পুরী", ((Button) poem.findViewById(R.id.title_bar)).getText().toString());
        // The expected text is the title line, then the story body, ending with a newline.
        assertEquals("ঘুমন্ত পুরী\nএক দেশে এক পুরী ছিল। সেই পুরীর সবাই ঘুমিয়ে ছিল।\n",
                ((TextView) poem.findViewById(R.id.poem)).getText().toString());
    }

    @Test
    public void interstitialShowsOnceAfterBackFromStory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A pause and resume before any story is opened must not show an interstitial.
        controller.pause().resume();
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());

        // Each round opens story 0, pauses main, backs out of the story and resumes main. Across
        // both rounds only one show is logged under "InterstitialAd".
        for (int i = 0; i < 2; i++) {
            PoemActivity poem = openStory(controller.get(), 0).get();
            controller.pause();
            poem.onBackPressed();
            // Back on the story screen must finish it rather than stay open.
            assertTrue(poem.isFinishing());
            controller.resume();
        }
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void iconAndMenuItemOpenPrivacyPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.privacy_policy).performClick();
        Intent fromIcon = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), fromIcon.getComponent().getClassName());

        // MainActivity.menu is the static menu filled during setup. The item is found by its id.
        main.onOptionsItemSelected(MainActivity.menu.findItem(R.id.action_privacy_policy));
        Intent fromMenu = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), fromMenu.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, fromMenu).setup().get();
        // Reads the policy text from the ScrollView under the content root and then from its first
        // child TextView, so the layout must keep that shape.
        ScrollView page = (ScrollView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("asks for no personal data"));
    }

    @Test
    public void belowApi16TitleIsInBijoy() {
        // Forces SDK_INT to 15 through reflection. The finally block writes back 35, not the value
        // read before.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // This is the same Bijoy string that BanglaHandlerTest expects for this title.
            assertEquals("VvKzigvi Szwj", ((Button) main.findViewById(R.id.title_bar)).getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    private static String rowText(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row each time.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.story_name))
                .getText().toString();
    }

    private static ActivityController<PoemActivity> openStory(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.listview);
        // Clicks the row, checks that the next started intent targets PoemActivity, and then
        // builds and sets up that activity from the intent. It returns the controller so callers
        // can save its state.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PoemActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PoemActivity.class, intent).setup();
    }
}
