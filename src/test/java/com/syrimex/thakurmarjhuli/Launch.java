package com.syrimex.thakurmarjhuli;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric, the app's host here, runs the real MainActivity, and this prints
 * what its screen shows. Kept out of the default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title bar: " + ((Button) main.findViewById(R.id.title_bar)).getText());
        ListView list = (ListView) main.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.story_name);
            System.out.println((i + 1) + ". " + row.getText());
        }
    }
}
