/*
 * Robolectric tests that launch MainActivity and drive it through clicks, checking the login,
 * connection, traffic and server texts. Every test starts logged in and connected, as the first
 * test asserts. Work posted to the main looper runs only when idle() drains it, so a check made
 * before idle() sees in-between states such as "Connecting".
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aftabwazir.supervpnmaster.R;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity.CountryCodeActivity;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity.MainActivity;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.dialog.DialogueLogin;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTrafficStats;

/** The main screen: start, connect button, status, login and server choice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is started with the package's launch intent, as the launcher would start
        // it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        main = controller.get();
        // Runs the posted work left after setup, such as the connect completing, so each test
        // starts from the settled state.
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper holds posted work until idled, which is why click()
        // idles after every tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private int connectImage() {
        // Reads which drawable resource the connect button shows, so a test can tell the connect
        // image from the disconnect image.
        return shadowOf(((ImageView) main.findViewById(R.id.btn_connect)).getDrawable()).getCreatedFromResId();
    }

    private AlertDialog dialog() {
        // The latest dialog that any code showed, which serves both for the offline warning and
        // for the disconnect confirmation.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherStartsMainScreenLoggedInAndConnected() {
        assertEquals("Log out", text(R.id.btn_login));
        assertEquals("Logged in", text(R.id.btn_login_state));
        assertEquals("Connected", text(R.id.connection_state));
        assertEquals(R.drawable.disconnect, connectImage());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_traffic_stats).getVisibility());
        // Nothing has been used since connecting, and the quota of 500 * 1024 * 1024 bytes appears
        // as 500.0 MiB.
        assertEquals("Traffic: 0 B of 500.0 MiB", text(R.id.tv_traffic_stats));
        assertEquals("Optimal server", text(R.id.optimal_server_btn));
        // With no server picked, the server name is null and the screen shows "UNKNOWN".
        assertEquals("UNKNOWN", text(R.id.selected_server));
    }

    @Test
    public void offlineTapOnlyWarns() {
        // Clearing the active network info makes the tap find no connection, so only the warning
        // dialog appears and the state stays "Connected".
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.btn_connect);
        assertEquals("Please check your Internet Connection !!",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("Connected", text(R.id.connection_state));
    }

    @Test
    public void connectedTapConfirmsNoKeepsYesDisconnectsThenTapConnects() {
        click(R.id.btn_connect);
        // The negative button keeps the connection; the positive one below disconnects, swaps the
        // image and hides the traffic text.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Connected", text(R.id.connection_state));

        click(R.id.btn_connect);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Disconnected", text(R.id.connection_state));
        assertEquals(R.drawable.connect, connectImage());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_traffic_stats).getVisibility());

        // There is no idle() here, so the checks below see the state before the posted connect
        // completes: "Connecting", a disabled button and a visible progress view. After idle() all
        // three settle.
        main.findViewById(R.id.btn_connect).performClick();
        assertEquals("Connecting", text(R.id.connection_state));
        assertFalse(main.findViewById(R.id.btn_connect).isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.connection_progress).getVisibility());
        idle();
        assertEquals("Connected", text(R.id.connection_state));
        assertTrue(main.findViewById(R.id.btn_connect).isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.connection_progress).getVisibility());
    }

    @Test
    public void loggedOutTapLogsInWithDefaultsAndConnects() {
        // Tapping the login button while logged in logs out, which also drops the connection.
        click(R.id.btn_login);
        assertEquals("Log in", text(R.id.btn_login));
        assertEquals("Logged out", text(R.id.btn_login_state));
        assertEquals("Disconnected", text(R.id.connection_state));
        // One tap logs in again and then connects, so both the login and connection texts change.
        click(R.id.btn_connect);
        assertEquals("Logged in", text(R.id.btn_login_state));
        assertEquals("Connected", text(R.id.connection_state));
    }

    /** the device moves 3 MiB */
    private static void moveTraffic() {
        // Adds 3 << 20 = 3,145,728 bytes, which is 3 MiB, to the received bytes; max(0, ...)
        // treats a -1 "unsupported" reading as zero.
        ShadowTrafficStats.setTotalRxBytes((int) Math.max(0, TrafficStats.getTotalRxBytes()) + (3 << 20));
    }

    @Test
    public void trafficPolledEveryTenSecondsExceptWhilePaused() {
        // While paused there is no polling: 20 seconds pass with new traffic and the text still
        // shows 0 B.
        controller.pause();
        moveTraffic();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("Traffic: 0 B of 500.0 MiB", text(R.id.tv_traffic_stats));
        controller.resume();
        // Resuming refreshes at once and shows the 3 MiB moved while paused. The next 9 seconds
        // leave it unchanged, and the tenth brings the poll that shows 6.0 MiB.
        idle();
        assertEquals("Traffic: 3.0 MiB of 500.0 MiB", text(R.id.tv_traffic_stats));
        moveTraffic();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Traffic: 3.0 MiB of 500.0 MiB", text(R.id.tv_traffic_stats));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Traffic: 6.0 MiB of 500.0 MiB", text(R.id.tv_traffic_stats));
    }

    @Test
    public void loginDialogNeedsBothFieldsThenLogsIn() {
        // The first tap logs out and the second opens the login dialog, which is then found by its
        // TAG.
        click(R.id.btn_login);
        click(R.id.btn_login);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(DialogueLogin.TAG);
        EditText carrierId = dialog.getView().findViewById(R.id.carrier_id);
        ((EditText) dialog.getView().findViewById(R.id.host_url)).setText("https://vpn.example");
        // With the carrier ID empty, the click only marks that field "Required", and the dialog
        // stays with the user still logged out.
        dialog.getView().findViewById(R.id.login_btn).performClick();
        assertEquals("Required", carrierId.getError().toString());
        assertTrue(dialog.isAdded());
        assertEquals("Logged out", text(R.id.btn_login_state));

        carrierId.setText("carrier");
        // With both fields filled, the click initialises the SDK, logs in without connecting and
        // dismisses the dialog, so after idle() the fragment is gone.
        dialog.getView().findViewById(R.id.login_btn).performClick();
        idle();
        assertEquals("Log out", text(R.id.btn_login));
        assertEquals("Logged in", text(R.id.btn_login_state));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DialogueLogin.TAG));
    }

    /** opens the server list from a button, taps a row (or backs out for null) and hands the result back */
    private void pickServer(int button, Integer row) {
        // Both the optimal-server button and R.id.next open the list, and the test expects request
        // code 12 from either.
        click(button);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        CountryCodeActivity list = Robolectric.buildActivity(CountryCodeActivity.class, started.intent).setup().get();
        // The list activity sets a ListView built in code and without an id as its content, so it
        // is the content frame's first child.
        ListView rows = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        if (row == null) {
            // Backing out leaves the list's result cancelled, which MainActivity ignores.
            list.onBackPressed();
        } else {
            rows.performItemClick(null, row, row);
        }
        // Hands the list's result code and intent to MainActivity's onActivityResult, as the
        // system would.
        shadowOf(main).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void pickedServersShowConnectedVpnReconnectsAndCancelKeepsPick() {
        // Row 2 is "de", the third country the SDK lists, shown as Germany. The VPN is connected,
        // so the pick reconnects and reads "Connecting" until idle.
        pickServer(R.id.optimal_server_btn, 2);
        assertEquals("Connecting", text(R.id.connection_state));
        idle();
        assertEquals("Connected", text(R.id.connection_state));
        assertEquals("Current server", text(R.id.optimal_server_btn));
        assertEquals("Germany", text(R.id.selected_server));

        // Row 1 is "gb", United Kingdom, picked from R.id.next with the same reconnect.
        pickServer(R.id.next, 1);
        assertEquals("Connecting", text(R.id.connection_state));
        idle();
        assertEquals("United Kingdom", text(R.id.selected_server));

        // A cancelled pick keeps both the previous country and the connection.
        pickServer(R.id.optimal_server_btn, null);
        assertEquals("Connected", text(R.id.connection_state));
        assertEquals("United Kingdom", text(R.id.selected_server));
    }
}
