/*
 * Displays one story's title and text and a banner ad, with two styles. The native style uses
 * small extra line spacing. The fallback uses the bundled font, formatted text, wider spacing and
 * a larger size. The three shared values go out under fixed keys in onSaveInstanceState and come
 * back in onCreate. A back press flags MainActivity so that its next onResume may show the
 * interstitial.
 */
package com.syrimex.thakurmarjhuli;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Shows the story chosen in MainActivity. Its title and text come from MainActivity's static
 * storyName and storyDetail, not from the Intent; its saved state keeps them if the process dies.
 */
public class PoemActivity extends Activity {


    Button titleButton;
    TextView poemTextView;
    private Typeface fontBN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem);

        poemTextView = (TextView) findViewById(R.id.poem);
        bannerAdView = (AdView) findViewById(R.id.adView);

        titleButton = (Button) findViewById(R.id.title_bar);


        fontBN = Typeface.createFromAsset(getAssets(), "SutonnyMJ.ttf");

        // Re-created after the process was killed: the statics are back at their defaults.
        if (savedInstanceState != null) {
            MainActivity.storyName = savedInstanceState.getString("storyName");
            MainActivity.storyDetail = savedInstanceState.getString("storyDetail");
            // The flag must be restored too, because MainActivity.onCreate, which normally sets
            // it, does not run when only this screen is recreated.
            Constants.isBanglaSupported = savedInstanceState.getBoolean("isBanglaSupported");
        }

        if (Constants.isBanglaSupported) {
            titleButton.setText(MainActivity.storyName);//Bangla supported
            poemTextView.setText(MainActivity.storyDetail);//Bangla supported
            // setLineSpacing takes extra pixels, then a multiplier. Here that is 0.2 px extra at
            // 1x, while the fallback branch uses 1.5 px extra at 2x.
            poemTextView.setLineSpacing(0.2f, 1);

        } else {
            titleButton.setTypeface(fontBN);
            poemTextView.setTypeface(fontBN);
            poemTextView.setLineSpacing(1.5f, 2);
            poemTextView.setTextSize(22);
            poemTextView.setText(BanglaHandler.formatToDisplay(MainActivity.storyDetail));
            titleButton.setText(BanglaHandler.formatToDisplay(MainActivity.storyName));
        }

        AdUtils.showBannerAd(bannerAdView, PoemActivity.this);

    }

    AdView bannerAdView;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or restore yields null strings and
        // false.
        outState.putString("storyName", MainActivity.storyName);
        outState.putString("storyDetail", MainActivity.storyDetail);
        outState.putBoolean("isBanglaSupported", Constants.isBanglaSupported);
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityActive = true;
        System.out.println("json activity active");

    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityActive = false;
        System.out.println("json activity deactive");
    }

    @Override
    public void onBackPressed() {
        // The flag is set before finish so that MainActivity.onResume sees it. Leaving this screen
        // any other way does not set it.
        MainActivity.isFromOtherActivity = true;
        finish();
    }

    /**
     * This is true only between onResume and onPause of this screen.
     */
    public static boolean isActivityActive;

}
