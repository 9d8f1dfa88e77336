package com.syrimex.thakurmarjhuli;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy as plain text.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
