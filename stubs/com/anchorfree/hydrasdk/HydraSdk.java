// Stand-in for the Hydra VPN SDK, which is not served here: there is no VPN service and no backend.
// It keeps the session and the VPN state in memory; its backend offers a fixed list of countries
// and a plan with a traffic quota, and counts the device's traffic since the VPN connected.
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;

import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import java.util.Arrays;
import java.util.List;

public final class HydraSdk {
    private static final List<String> COUNTRIES = Arrays.asList("us", "gb", "de", "nl", "jp");
    private static final long QUOTA = 500L * 1024 * 1024;

    private static Handler handler;
    private static boolean loggedIn;
    private static VPNState state = VPNState.IDLE;
    private static long bytesAtConnect;

    public static void init(Context context, String hostUrl, String carrierId) {
        handler = new Handler(context.getMainLooper());
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void login(Callback<Void> callback) {
        if (handler == null) {
            callback.failure(new HydraException("The SDK is not initialised"));
            return;
        }
        loggedIn = true;
        callback.success(null);
    }

    public static void logout(Callback<Void> callback) {
        state = VPNState.IDLE;
        loggedIn = false;
        callback.success(null);
    }

    /** Connects through the given country, or the optimal server for null. */
    public static void startVPN(String country, final Callback<Void> callback) {
        if (loggedOut(callback)) return;
        if (country != null && !COUNTRIES.contains(country)) {
            callback.failure(new HydraException("No server in " + country));
            return;
        }
        state = VPNState.CONNECTING_VPN;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // stopped or logged out meanwhile
                if (state != VPNState.CONNECTING_VPN) return;
                state = VPNState.CONNECTED;
                bytesAtConnect = totalBytes();
                callback.success(null);
            }
        });
    }

    public static void stopVPN(Callback<Void> callback) {
        state = VPNState.IDLE;
        callback.success(null);
    }

    public static void getVpnState(Callback<VPNState> callback) {
        callback.success(state);
    }

    public static void countries(Callback<List<String>> callback) {
        if (!loggedOut(callback)) callback.success(COUNTRIES);
    }

    public static void remainingTraffic(Callback<RemainingTraffic> callback) {
        if (loggedOut(callback)) return;
        long used = state == VPNState.CONNECTED ? Math.max(0, totalBytes() - bytesAtConnect) : 0;
        callback.success(new RemainingTraffic(used, QUOTA));
    }

    /** fails the call when logged out */
    private static boolean loggedOut(Callback<?> callback) {
        if (!loggedIn) callback.failure(new HydraException("Not logged in"));
        return !loggedIn;
    }

    private static long totalBytes() {
        return TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
    }
}
