/*
 * Reads the active network's capabilities and shows their downstream and upstream bandwidth
 * estimates, converted to megabits per second, through the speed format string. Without
 * capabilities it shows the no-connection message.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aftabwazir.supervpnmaster.R;

/**
 * Shows the active network's download and upload speed as the system estimates it.
 */
public class InternetSpeddChecker extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        TextView info = findViewById(R.id.info);
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            info.setText(R.string.no_connection);
        } else {
            // Dividing by 1000f keeps the fraction, e.g. 48500 Kbps becomes 48.5, which the test
            // shows as "Download: 48.5 Mbps"; an int division would give 48.
            info.setText(getString(R.string.speed, capabilities.getLinkDownstreamBandwidthKbps() / 1000f,
                    capabilities.getLinkUpstreamBandwidthKbps() / 1000f));
        }
    }
}
