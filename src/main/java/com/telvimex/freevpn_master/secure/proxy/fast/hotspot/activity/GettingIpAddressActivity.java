/*
 * Reads the link properties of the active network from ConnectivityManager and writes each of its
 * addresses, one per line, into the info view. Without link properties it shows the no-connection
 * message instead.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aftabwazir.supervpnmaster.R;

/**
 * Shows the IP addresses of the active network; under the VPN, its tunnel address.
 */
public class GettingIpAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        TextView info = findViewById(R.id.info);
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        LinkProperties link = manager.getLinkProperties(manager.getActiveNetwork());
        // With no active network there are no link properties to read, so the message replaces the
        // list.
        if (link == null) {
            info.setText(R.string.no_connection);
            return;
        }
        StringBuilder addresses = new StringBuilder();
        for (LinkAddress address : link.getLinkAddresses()) {
            addresses.append(address.getAddress().getHostAddress()).append('\n');
        }
        info.setText(addresses.toString().trim());
    }
}
