/*
 * Robolectric tests that set the connectivity data the screens read, tap a MainActivity button or
 * menu item, take the intent it started, build the named activity from it and compare its info
 * text. The share test checks the ACTION_SEND intent itself instead of starting a screen.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.aftabwazir.supervpnmaster.R;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The screens that the main screen opens: speed check, IP address, privacy policy, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity main;
    private ConnectivityManager connectivity;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        connectivity = main.getSystemService(ConnectivityManager.class);
    }

    /** starts the screen that the main screen opened and returns its text */
    private String openedScreen() throws Exception {
        Intent started = shadowOf(main).getNextStartedActivity();
        // The class is loaded by the name in the intent, so the test follows whichever activity
        // the tap really started.
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        return ((TextView) activity.findViewById(R.id.info)).getText().toString();
    }

    private String tap(int id) throws Exception {
        main.findViewById(id).performClick();
        return openedScreen();
    }

    @Test
    public void speedCheckShowsEstimatedBandwidth() throws Exception {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // 48500 and 12000 Kbps divided by 1000 give the 48.5 and 12.0 Mbps of the expected text.
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(48500);
        shadowOf(capabilities).setLinkUpstreamBandwidthKbps(12000);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        assertEquals("Download: 48.5 Mbps\nUpload: 12.0 Mbps", tap(R.id.tvcheckInternet));
    }

    @Test
    public void ipScreenListsActiveNetworkAddresses() throws Exception {
        LinkProperties link = new LinkProperties();
        // Addresses come out in the order added, without prefix lengths, one per line and with no
        // trailing newline.
        link.addLinkAddress(new LinkAddress("10.8.0.2/24"));
        link.addLinkAddress(new LinkAddress("192.168.1.5/24"));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
        assertEquals("10.8.0.2\n192.168.1.5", tap(R.id.tvIpaddress));
    }

    @Test
    public void withoutNetworkBothScreensSayNoConnection() throws Exception {
        // Clearing the active network info leaves both screens with no data to read, so each shows
        // the no-connection text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("No connection", tap(R.id.tvcheckInternet));
        assertEquals("No connection", tap(R.id.tvIpaddress));
    }

    @Test
    public void menuOpensPrivacyPolicyAndSharesStoreLink() throws Exception {
        // RoboMenuItem lets the test call the options handler directly without inflating the menu.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.PrivacyPolicy));
        assertEquals(main.getString(R.string.privacy_policy), openedScreen());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.ShareApp));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the store link for the app's package id.
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id=com.aftabwazir.supervpnmaster",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
