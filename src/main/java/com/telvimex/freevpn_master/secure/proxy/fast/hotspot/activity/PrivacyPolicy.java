/*
 * Shows the privacy policy string resource in the shared info layout's text view; the screen does
 * nothing else.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aftabwazir.supervpnmaster.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.info)).setText(R.string.privacy_policy);
    }
}
