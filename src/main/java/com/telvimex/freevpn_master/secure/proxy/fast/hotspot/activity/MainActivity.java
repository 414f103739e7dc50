/*
 * Drives the Hydra SDK from the main screen: the overridden hooks log in, start or stop the VPN,
 * read its state and remaining traffic, and report back through the base class's progress, toast,
 * status and traffic methods. The picked country is kept in a field and used on every connect, and
 * picking one while connected reconnects through it. A successful connect starts the traffic
 * updates, and both stopping and logging out end them through the shared vpnStopped callback.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity;

import android.content.Intent;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * The main VPN screen, the launcher. It runs GUIActivity's actions through the Hydra SDK.
 */
public class MainActivity extends GUIActivity {

    /**
     * Country code picked in the server list, null for the optimal server
     */
    private String selectedCountry;

    /**
     * Stops the traffic updates once the VPN is down (disconnected or logged out)
     */
    private final Callback<Void> vpnStopped = new Callback<Void>() {
        @Override
        public void success(Void result) {
            stopTrafficUpdates();
        }

        @Override
        public void failure(HydraException exception) {
            showToast(exception.getMessage());
        }
    };

    @Override
    protected boolean isLoggedIn() {
        return HydraSdk.isLoggedIn();
    }

    @Override
    protected void startConnection() {
        // A connect request always logs in first, even when already logged in, and only connects
        // once that login succeeds.
        login(true);
    }

    /**
     * log in, with the login progress shown while it works
     *
     * @param connect connect the VPN once logged in
     */
    public void login(final boolean connect) {
        showLoginProgress();
        // On failure the progress is hidden and the message toasted, and nothing connects.
        HydraSdk.login(new Callback<Void>() {
            @Override
            public void success(Void result) {
                hideLoginProgress();
                // connect is true when called from startConnection; the login dialog passes false,
                // so logging in from there only refreshes the status.
                if (connect) {
                    connectVpn();
                } else {
                    refreshStatus();
                }
            }

            @Override
            public void failure(HydraException exception) {
                hideLoginProgress();
                showToast(exception.getMessage());
            }
        });
    }

    @Override
    protected void connectVpn() {
        // A null selectedCountry asks for the optimal server. The tests read "Connecting" right
        // after this call, so the refreshStatus below runs before the connect completes, and
        // traffic updates start only once success arrives.
        HydraSdk.startVPN(selectedCountry, new Callback<Void>() {
            @Override
            public void success(Void result) {
                startTrafficUpdates();
            }

            @Override
            public void failure(HydraException exception) {
                showToast(exception.getMessage());
            }
        });
        refreshStatus();
    }

    @Override
    protected void disconnectVpn() {
        HydraSdk.stopVPN(vpnStopped);
    }

    @Override
    protected void openServerList() {
        startActivityForResult(new Intent(this, CountryCodeActivity.class), countryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This also skips a cancelled pick (back pressed), so the earlier choice stays. The extra
        // is only read for RESULT_OK, and the country list always puts it in that result.
        if (requestCode != countryRequestCode || resultCode != RESULT_OK) return;
        selectedCountry = data.getStringExtra(CountryCodeActivity.EXTRA_COUNTRY);
        checkVpnState(new Callback<Boolean>() {
            @Override
            public void success(Boolean isConnected) {
                // a connected VPN moves to the picked country, otherwise the next connect uses it
                if (isConnected) {
                    // vpnStopped ends the traffic updates, then connectVpn starts a new connect
                    // through the newly stored country.
                    disconnectVpn();
                    connectVpn();
                } else {
                    refreshStatus();
                }
            }

            @Override
            public void failure(HydraException exception) {
            }
        });
    }

    @Override
    protected void checkVpnState(final Callback<Boolean> callback) {
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(VPNState state) {
                // Any state other than CONNECTED, including one still connecting, counts as not
                // connected.
                callback.success(state == VPNState.CONNECTED);
            }

            @Override
            public void failure(HydraException exception) {
                callback.failure(exception);
            }
        });
    }

    @Override
    protected void fetchServerName(Callback<String> callback) {
        // Null when nothing was picked; otherwise the display name, e.g. "gb" gives "United
        // Kingdom".
        callback.success(selectedCountry == null ? null : CountryCodeActivity.countryName(selectedCountry));
    }

    @Override
    protected void onLoggedIn() {
        // Logs out through the SDK, and vpnStopped then stops the traffic updates.
        HydraSdk.logout(vpnStopped);
    }

    @Override
    protected void refreshTraffic() {
        HydraSdk.remainingTraffic(new Callback<RemainingTraffic>() {
            @Override
            public void success(RemainingTraffic traffic) {
                showTrafficStats(traffic.getTrafficUsed(), traffic.getTrafficLimit());
            }

            // A failed query leaves the last traffic figures on screen.
            @Override
            public void failure(HydraException exception) {
            }
        });
    }
}
