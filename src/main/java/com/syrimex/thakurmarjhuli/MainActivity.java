/*
 * Builds the home screen: a fixed list of eleven stories, each pairing a Bangla title with an
 * asset text file, shown through the inner StoryAdapter. Tapping a row reads that asset into the
 * static storyName and storyDetail and starts PoemActivity, which reads those statics instead of
 * Intent extras. Text rendering follows Constants.isBanglaSupported; below that SDK level, text
 * goes through BanglaHandler.formatToDisplay with the bundled SutonnyMJ font. onCreate also resets
 * the ad flags and starts an interstitial load through Utils. onResume shows that ad at most once
 * per creation, after PoemActivity's back press has set isFromOtherActivity and the load has
 * finished.
 */
package com.syrimex.thakurmarjhuli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends Activity {
    Context context;

    /**
     * Holds the menu passed to onCreateOptionsMenu, and is set back to null in onDestroy so the
     * static does not keep a reference past this activity.
     */
    public static Menu menu;

    Button titleButton;
    ImageView privacyButton;
    ListView storyListview;
    int advalue = 0;
    /**
     * Set to true the first time onResume shows the interstitial and reset only in onCreate, so
     * later returns to this screen do not show the ad again.
     */
    boolean conditionExecuted;
    ArrayList<Story> storyList;
    Story aStory;
    StoryAdapter aStoryAdapter;
    /**
     * The next two statics carry the tapped story to PoemActivity, and PoemActivity also writes
     * them back when it restores its saved state.
     */
    public static int poemDetailvalue = 0;
    public static String storyName = "";
    public static String storyDetail = "";
    private Typeface fontBN;

    boolean isActivityActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerAdView = (AdView) findViewById(R.id.adView);

        poemDetailvalue = 0;

        titleButton = (Button) findViewById(R.id.title_bar);
        privacyButton = (ImageView) findViewById(R.id.privacy_policy);

        fontBN = Typeface.createFromAsset(getAssets(), "SutonnyMJ.ttf");


        // JELLY_BEAN is API 16. The flag is shared through Constants so that the adapter rows and
        // PoemActivity make the same rendering choice as this title.
        Constants.isBanglaSupported = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);

        if (Constants.isBanglaSupported) {
            titleButton.setText("ঠাকুরমার ঝুলি");//Bangla supported
        } else {
            // The typeface is set before the formatted text so that the text is drawn with the
            // bundled font.
            titleButton.setTypeface(fontBN);
            titleButton.setText(BanglaHandler.formatToDisplay("ঠাকুরমার ঝুলি"));
        }
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyPolicy();

            }
        });

        storyListview = (ListView) findViewById(R.id.listview);
        // The order of the adds below is both the display order and the index that onItemClick
        // looks up. For example, tapping the first row opens poricced1.txt.
        storyList = new ArrayList<>();
        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("রূপ-তরাসী’");
        aStory.setFileName("poricced1.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("কাঁকণমালা, কাঞ্চনমালা ");
        aStory.setFileName("poricced2.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("কিরণমালা");
        aStory.setFileName("poricced3.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("ঘুমন্ত পুরী");
        aStory.setFileName("poricced4.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("ঠাকুরমা’র ঝুলি");
        aStory.setFileName("poricced5.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName(" নীলকমল আর লালকমল");
        aStory.setFileName("poricced6.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("শীত বসন্ত");
        aStory.setFileName("poricced7.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("সাত ভাই চম্পা");
        aStory.setFileName("poricced8.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("ভূমিকা");
        aStory.setFileName("poricced9.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("গ্রন্থকারের নিবেদন  ");
        aStory.setFileName("poricced10.txt");
        storyList.add(aStory);

        aStory = new Story();
        aStory.setId(1);
        aStory.setStoryName("উৎসর্গ  ");
        aStory.setFileName("poricced11.txt");
        storyList.add(aStory);

        // The adapter reads storyList straight from this activity, so any change to the list after
        // this point needs notifyDataSetChanged to show up.
        aStoryAdapter = new StoryAdapter(this);
        storyListview.setAdapter(aStoryAdapter);

        storyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both statics are filled before startActivity because PoemActivity reads them in
                // its own onCreate. The asset is read on the UI thread at tap time.
                storyName = storyList.get(position).getStoryName();
                storyDetail = getDatafromAsset(storyList.get(position).getFileName());

                Intent intent = new Intent(MainActivity.this, PoemActivity.class);
                startActivity(intent);

            }
        });

        // Each creation resets the ad state: a fresh instance has shown nothing, and isAdloaded
        // stays false until the new load's listener sets it.
        isAdcalled = false;

        poemDetailvalue = 0;

        context = this;
        advalue = 0;
        isFromOtherActivity = false;
        conditionExecuted = false;
        Constants.isAdloaded = false;

        // Replaces Utils.iAd with a new interstitial and starts loading it. Its onAdLoaded
        // callback is what later sets Constants.isAdloaded.
        Utils.showAdvertisement(MainActivity.this);
        AdUtils.showBannerAd(bannerAdView, MainActivity.this);

    }

    AdView bannerAdView;

    @Override
    public void onResume() {
        super.onResume();
        // All three must hold: the user came back through PoemActivity's back press, the load has
        // finished, and this instance has not shown the ad yet. The guard flag is set before show,
        // so the ad is not shown twice.
        if (isFromOtherActivity && Constants.isAdloaded && !conditionExecuted) {
            conditionExecuted = true;
            if (Utils.iAd != null) {
                Utils.iAd.show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        menu = null;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Handle action bar
        // item clicks here.
        switch (item.getItemId()) {

            // The privacy item opens the policy screen, but the method still returns the
            // superclass result rather than true.
            case R.id.action_privacy_policy:
                privacyPolicy();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true lets the menu be displayed.
        showOverflowMenu(false);
        return true;
    }

    public static void showOverflowMenu(boolean showMenu) {
        if (menu == null)
            return;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main3, menu);
        // Stored so that the static showOverflowMenu can reach the inflated menu.
        MainActivity.menu = menu;
        return true;
    }

    /**
     * Binds rows from the outer storyList, and uses the outer fontBN when Bangla is not supported
     * natively.
     */
    public class StoryAdapter extends BaseAdapter {
        Context context;

        private LayoutInflater mInflater;

        public StoryAdapter(Context context) {
            this.context = context;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return storyList.size();
        }

        @Override
        public Story getItem(int position) {
            return storyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Any exception while inflating or binding is printed, and whatever convertView holds
            // at that point is returned.
            try {
                ViewHolder holder;
                if (convertView == null) {
                    // A recycled view reuses the holder stored in its tag, so findViewById runs
                    // only when a row is first inflated.
                    convertView = mInflater.inflate(R.layout.story_item, null);
                    holder = new ViewHolder();
                    holder.storyNameTextView = (TextView) convertView
                            .findViewById(R.id.story_name);
                    holder.writerNameTextView = (TextView) convertView
                            .findViewById(R.id.writer_name);

                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // This makes the same choice as the title button in onCreate, so the rows and the
                // header render alike.
                if (Constants.isBanglaSupported) {
                    holder.storyNameTextView.setText(storyList.get(position)
                            .getStoryName());//Bangla supported
                } else {
                    holder.storyNameTextView.setTypeface(fontBN);
                    holder.storyNameTextView.setText(BanglaHandler.formatToDisplay(storyList.get(position)
                            .getStoryName()));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;

        }

        class ViewHolder {
            TextView storyNameTextView;
            TextView writerNameTextView;
        }
    }

    private void privacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Set to true by PoemActivity.onBackPressed and reset to false in onCreate. onResume reads it.
     */
    public static boolean isFromOtherActivity = false;

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it with the platform
     * default charset. If the file cannot be opened or read, the IOException is printed and the
     * empty string is returned.
     */
    private String getDatafromAsset(String filename) {
        String storyText = "";
        AssetManager am = getAssets();
        try {
            InputStream is = am.open(filename);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            storyText = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return storyText;
    }

    public static boolean isAdcalled = false;

}
