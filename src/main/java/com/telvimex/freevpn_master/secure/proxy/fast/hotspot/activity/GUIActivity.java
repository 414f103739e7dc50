/*
 * Base screen for the VPN client: it binds the main layout's views, sets up banner and
 * interstitial ads, and turns Hydra SDK state into button images, labels and progress indicators.
 * Subclasses supply the VPN work (login, connect, disconnect, server list, traffic); this class
 * only triggers those hooks from clicks and lifecycle callbacks. refreshStatus is the single place
 * that redraws connection, login and server labels, and a main-thread Handler reruns it with
 * refreshTraffic every 10 seconds while updates are on. onResume turns updates on only when
 * checkVpnState reports a connection, and onPause turns them off.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aftabwazir.supervpnmaster.R;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.ApplicationMain;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.NetworkChecker;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.utils.DataSizeFormatter;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.dialog.DialogueLogin;

/**
 * Abstract because each VPN operation is left to a subclass; the view fields below are filled by
 * the binding class when onCreate calls ButterKnife.bind, so none can be used before that call.
 */
public abstract class GUIActivity extends AppCompatActivity  {

    /**
     * Log tag for logging reasons.
     */
    protected static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Code for request country code
     */
    int countryRequestCode = 12;
    /**
     * Toolbar
     */
    @BindView(R.id.vpn_toolbar)
    protected Toolbar Vpntoolbar;


    /**
     * Shows "log in" or "log out" text, set by refreshStatus from HydraSdk.isLoggedIn.
     */
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.btn_login_state)
    TextView btnLoginState;

    @BindView(R.id.btn_login_progress)
    ProgressBar progressBar;

    @BindView(R.id.connection_state)
    TextView btnConnectionState;

    @BindView(R.id.btn_connect)
    ImageView btnConnect;

    @BindView(R.id.connection_progress)
    ProgressBar pbConnectionProgress;

    @BindView(R.id.tvnext)
    TextView tvNext;

    @BindView(R.id.optimal_server_btn)
    TextView btnCurrentServer;

    @BindView(R.id.tv_traffic_stats)
    TextView tvTrafficState;
    @BindView(R.id.next)
    ImageView btnNext;

    @BindView(R.id.selected_server)
    TextView tvSelectedServer;

    @BindView(R.id.tvcheckInternet)
    ImageView tvCheck;
    @BindView(R.id.tvIpaddress)
    ImageView tvIpCheck;
    /**
     * check if logged in
     *
     * @return
     */
    protected abstract boolean isLoggedIn();

    /**
     * Called from onCreate right after the SDK is initialised, and again from the connect click
     * when the user is not logged in.
     */
    protected abstract void startConnection();

    /**
     * start VPN connection
     */
    protected abstract void connectVpn();

    /**
     * disconnect from vpn service
     */
    protected abstract void disconnectVpn();

    /**
     * Open server list
     */
    protected abstract void openServerList();


    /**
     * check if connected to VPN
     *
     * @param callback
     */
    protected abstract void checkVpnState(final Callback<Boolean> callback);


    /**
     * Fetch server name
     *
     * @param callback
     */
    protected abstract void fetchServerName(final Callback<String> callback);



    /**
     * update traffic state
     *
     * @param traffic
     */
    protected void updateTraffic(RemainingTraffic traffic) {

        // Unlimited plans have no meaningful limit, so the megabyte conversion runs only for
        // limited traffic.
        if (!traffic.isUnlimited()) {

            String used = DataSizeFormatter.bytesToMegabytes(traffic.getTrafficUsed()) + "Mb";
            String limit = DataSizeFormatter.bytesToMegabytes(traffic.getTrafficLimit())+"Mb";

        }
    }

    /**
     * Show toast message
     *
     * @param m
     */
    protected void showToast(final String m) {
        Toast.makeText(this, m, Toast.LENGTH_SHORT).show();

    }

    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at:" + " https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/*");
        startActivity(sendIntent);
    }

    @OnClick({R.id.optimal_server_btn})
    public void ChooseServer(View view) {
        openServerList();

    }

    /**
     * A logged-in user is handed to the subclass's onLoggedIn; otherwise a login dialog fragment
     * is shown under its own tag.
     */
    @OnClick({R.id.btn_login})
    public void onLoginBtnClick(View view) {
        if (isLoggedIn()) {
            onLoggedIn();
        } else {

            DialogueLogin.newInstance().show(getSupportFragmentManager(), DialogueLogin.TAG);
        }


    }

    @OnClick(R.id.btn_connect)
    public void onConnectBtnClick(View view) {
        // The VPN state is read asynchronously, so every decision below runs inside the callback;
        // on failure nothing happens and no dialog appears.
        checkVpnState(new Callback<Boolean>() {
            @Override
            public void failure(HydraException exception) {

            }

            @Override
            public void success(final Boolean isConnected) {
                final AlertDialog.Builder builder;
                // Network availability is checked before anything else, so without a network the
                // user gets a notice instead of a connect or disconnect attempt.
                if (NetworkChecker.isNetworkAvailable(GUIActivity.this)) {
                    if (!isConnected) {
                        // A logged-in user connects directly; otherwise the SDK is set up again
                        // with the default host and carrier and startConnection runs the full
                        // login-and-connect path.
                        if (isLoggedIn()) {
                            connectVpn();
                        } else {
                            ((ApplicationMain) getApplication()).initHydraSdk(getString(R.string.default_host_url), getString(R.string.default_carrier_id));
                            startConnection();
                        }
                        // Returning here skips the dialog display below, since no dialog is built
                        // when a connection is started.
                        return;
                    } else {

                        // When already connected, a click asks for confirmation, and only "Yes"
                        // calls disconnectVpn.
                        builder = new AlertDialog.Builder(GUIActivity.this);
                        builder.setMessage("Are you sure You want to disconnect from VPN?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.dismiss();
                                        disconnectVpn();

                                    }
                                });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {

                    // Shown whenever no network is available, regardless of the VPN state.
                    builder = new AlertDialog.Builder(GUIActivity.this);
                    builder.setMessage("Please check your Internet Connection !!");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();


                                }
                            });


                }
                builder.create();
                builder.show();
            }


        });


    }

    /**
     * called when the login button is clicked while logged in
     */
    protected abstract void onLoggedIn();


    /**
     * Bound to the main looper so the traffic updater runs on the UI thread and may change views
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each run refreshes labels and traffic, then schedules itself again after 10000 ms, giving a
     * 10-second loop until stopTrafficUpdates removes it.
     */
    final Runnable trafficUpdater = new Runnable() {
        @Override
        public void run() {
            refreshStatus();
            refreshTraffic();
            handler.postDelayed(trafficUpdater, 10000);
        }
    };

    protected void startTrafficUpdates() {
        // Removing any pending run first keeps a single update loop alive even if this is called
        // twice, such as on repeated onResume calls.
        stopTrafficUpdates();
        handler.post(trafficUpdater);
    }

    protected void stopTrafficUpdates() {
        // After cancelling the loop, one more status refresh lets the labels reflect the final
        // state, such as disconnected.
        handler.removeCallbacks(trafficUpdater);
        refreshStatus();
    }

    /**
     * Redraws all status labels from three independent sources: the VPN state callback, the
     * synchronous login flag, and the subclass's server-name callback.
     */
    protected void refreshStatus() {

        // fetch current hydra status
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void failure(HydraException exception) {

            }

            @Override
            public void success(VPNState state) {
                // Traffic figures are visible only in CONNECTED; INVISIBLE keeps their layout
                // space in every other state.
                tvTrafficState.setVisibility(state == VPNState.CONNECTED ? View.VISIBLE : View.INVISIBLE);
                switch (state) {
                    case IDLE:
                        btnConnect.setEnabled(true);
                        btnConnect.setImageResource(R.drawable.connect);
                        btnConnectionState.setText(R.string.disconnected);
                        showConnectionState();
                        break;
                    // All three connecting phases share one look: an animated image loaded with
                    // Glide, a disabled button so clicks cannot start a second attempt, and the
                    // progress bar.
                    case CONNECTING_VPN:
                    case CONNECTING_PERMISSIONS:
                    case CONNECTING_CREDENTIALS:
                        Glide.with(GUIActivity.this).load(R.drawable.connecting_pic).into(btnConnect);
                        btnConnectionState.setText(R.string.connecting);
                        btnConnect.setEnabled(false);
                        showConnectingProgress();
                        break;
                    case CONNECTED:
                        btnConnect.setEnabled(true);
                        btnConnect.setImageResource(R.drawable.disconnect);
                        btnConnectionState.setText(R.string.connected);
                        showConnectionState();
                        break;
                    // PAUSED disables the button and changes only the text, leaving the previous
                    // image and progress bar as they were.
                    case PAUSED:
                        btnConnect.setEnabled(false);
                        btnConnectionState.setText(R.string.paused);
                        break;
                }
            }
        });

        // fetch login/logout status
        btnLogin.setText(HydraSdk.isLoggedIn() ? R.string.log_out : R.string.log_in);
        btnLoginState.setText(HydraSdk.isLoggedIn() ? R.string.logged_in : R.string.logged_out);

        // fetch selected or current server

        fetchServerName(new Callback<String>() {
            @Override
            public void failure(HydraException exception) {
                btnCurrentServer.setText(R.string.optimal_server);
                tvSelectedServer.setText("UNKNOWN");
            }

            @Override
            public void success(final String serverName) {
                // The success result is posted to the UI thread before views are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null name means no server is chosen: the button shows the
                        // optimal-server label and the name reads "UNKNOWN".
                        btnCurrentServer.setText(serverName != null ? R.string.current_server : R.string.optimal_server);
                        tvSelectedServer.setText(serverName != null ? serverName : "UNKNOWN");
                    }
                });

            }
        });

    }

    /**
     * refresh traffic stats
     */
    protected abstract void refreshTraffic();


    /**
     * display traffic stats
     *
     * @param used
     * @param limit
     */
    protected void showTrafficStats(long used, long limit) {
        // The false flag passed to humanReadableByteCount selects one unit style for both numbers,
        // and both are fed into the traffic_stats format string as used then limit.
        String usedSize = DataSizeFormatter.humanReadableByteCount(used, false);
        String limitSize = DataSizeFormatter.humanReadableByteCount(limit, false);
        tvTrafficState.setText(getResources().getString(R.string.traffic_stats, usedSize, limitSize));
    }

    /**
     * hide login progress
     */
    protected void hideLoginProgress() {
        // Login progress and login state share a slot: exactly one of the two is visible at a
        // time.
        progressBar.setVisibility(View.GONE);
        btnLoginState.setVisibility(View.VISIBLE);
    }

    /**
     * show login progress
     */
    protected void showLoginProgress() {
        progressBar.setVisibility(View.VISIBLE);
        btnLoginState.setVisibility(View.GONE);
    }

    /**
     * Both connection helpers keep the state text visible and only toggle the spinner.
     */
    protected void showConnectingProgress() {
        pbConnectionProgress.setVisibility(View.VISIBLE);
        btnConnectionState.setVisibility(View.VISIBLE);
    }

    protected void showConnectionState() {
        pbConnectionProgress.setVisibility(View.GONE);
        btnConnectionState.setVisibility(View.VISIBLE);
    }


    /**
     * Ads
     */

    private InterstitialAd interstitialAd;

    /**
     * Kept as a field so onPause, onResume and onDestroy can forward lifecycle events to the
     * banner.
     */
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up views in it.
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        Vpntoolbar.setTitle("");
        setSupportActionBar(Vpntoolbar);
        // The ads SDK is initialised with the app ID before the banner and interstitial requests
        // are made.
        MobileAds.initialize(this, getResources().getString(R.string.admob_AppID));

        adView = findViewById(R.id.adView);
        AdRequest ad = new AdRequest.Builder().build();
        adView.loadAd(ad);


        // One interstitial instance is shared by the three buttons below; whichever is clicked
        // while it is loaded shows it.
        interstitialAd = new InterstitialAd(this);


        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());


        ((ApplicationMain) getApplication()).initHydraSdk(getString(R.string.default_host_url), getString(R.string.default_carrier_id));
        startConnection();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an ad loaded, the country picker opens only after the ad closes, and a
                // fresh ad is requested then; otherwise the picker opens at once.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The listener is replaced on each click, so the ad's close leads to the
                    // screen of whichever button was pressed last.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            final Intent startIntent = new Intent(GUIActivity.this, CountryCodeActivity.class);
                            // Started for a result under countryRequestCode (12) so the chosen
                            // country comes back to this activity.
                            startActivityForResult(startIntent, countryRequestCode);

                            // and request next interstitial ad
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });

                } else {
                    final Intent startIntent = new Intent(GUIActivity.this, CountryCodeActivity.class);


                    startActivityForResult(startIntent, countryRequestCode);
                }
            }
        });
        // Same ad-then-navigate pattern as the country button, opening the internet speed screen.
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            final Intent startIntent = new Intent(GUIActivity.this, InternetSpeddChecker.class);
                            startActivity(startIntent);

                            // and request next interstitial ad
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });

                } else {
                    final Intent startIntent = new Intent(GUIActivity.this, InternetSpeddChecker.class);

                    startActivity(startIntent);
                }
            }
        });
        // Same ad-then-navigate pattern, opening the IP address screen.
        tvIpCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            final Intent startIntent = new Intent(GUIActivity.this, GettingIpAddressActivity.class);
                            startActivity(startIntent);

                            // and request next interstitial ad
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });

                } else {
                    final Intent startIntent = new Intent(GUIActivity.this, GettingIpAddressActivity.class);

                    startActivity(startIntent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The banner is destroyed with the activity; the null check covers an activity that ends
     * before the banner is assigned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The two checks are independent, and any item, handled or not, is still passed to the
        // superclass, whose result is returned.
        if (id == R.id.PrivacyPolicy) {
            final Intent startIntent = new Intent(this, PrivacyPolicy.class);
            startActivity(startIntent);
        }

        if (id == R.id.ShareApp) {
            shareApp();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping updates here ends the 10-second loop while the screen is not in the foreground.
        stopTrafficUpdates();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates restart only when the VPN reports connected; when disconnected the labels keep
        // whatever the last refresh set.
        checkVpnState(new Callback<Boolean>() {
            @Override
            public void failure(HydraException exception) {

            }

            @Override
            public void success(Boolean isConnected) {
                if (isConnected) {
                    startTrafficUpdates();
                }
            }
        });
        if (adView != null) {
            adView.resume();
        }
    }
}
