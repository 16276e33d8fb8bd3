/*
 * Robolectric tests that drive the VPN screens reached from the settings screen, against a local
 * panel server whose "remote_config" each test fills with JSON profile lists. openVpn must run
 * first: it starts that server for the test and returns the type selection screen. openKind turns
 * that screen into a list screen, and openProfile turns the list into a connection screen. The
 * checks read back what connecting leaves behind: controller state, shared preferences, database
 * rows, the log text, toasts and dialogs. The panel field and the three controllers reached
 * through static accessors carry state across calls, so the @After step closes the first and
 * disconnects the others.
 */
package com.telrotec.player.vpnFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.Activities.SettingsTest;
import com.telrotec.player.R;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import unnamed.Ikev2Controller;
import unnamed.VpnController;
import unnamed.WireGuardController;

/** The VPN screens from the dashboard's Settings button, with the profiles of the remote config. */
@RunWith(RobolectricTestRunner.class)
public class VpnProfilesTest {
    /**
     * The Robolectric application, used wherever the test reads preferences, the database or a
     * controller apart from any one screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by the first openVpn of a test and reused by later calls in it, so lists passed to a
     * later call are never served; in importedProfileAndConnectionSurviveRestart the bare
     * openVpn() still gets WG's two profiles this way.
     */
    private PanelServer panel;

    @After
    public void stopPanel() throws Exception {
        // The null check covers a test that stopped before openVpn started a server.
        if (panel != null) panel.close();
        // Each controller is disconnected so a tunnel left up by one test, such as the OpenVPN
        // connection openVpnAsksToReplaceWireGuard ends with, is not still up when the next test
        // begins.
        WireGuardController.getInstance(context).disconnect();
        Ikev2Controller.getInstance(context).disconnect();
        VpnController.OPENVPN.disconnect();
    }

    /** Remote config lists: kind -> profiles (JSON text). */
    private VpnTypeSelectionActivity openVpn(String... lists) throws Exception {
        if (panel == null) {
            // The loop puts each list into the "remote_config" object of the JSON the callback is
            // given.
            panel = PanelServer.start(d -> {
                try {
                    // lists holds key and value pairs, so i steps by 2: ("wireguard_profiles", WG)
                    // puts WG's two entries as a JSONArray under remote_config.wireguard_profiles,
                    // and a key given twice keeps the later list because put replaces.
                    for (int i = 0; i < lists.length; i += 2) {
                        d.getJSONObject("remote_config").put(lists[i], new JSONArray(lists[i + 1]));
                    }
                } catch (Exception e) {
                    // A checked JSONException from bad list text cannot leave the lambda, so it is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            });
        }
        SettingActivity settings = SettingsTest.openFromDashboard(context);
        // Clicking the VPN row starts the type selection that next is expected to return.
        settings.findViewById(R.id.ll_vpn).performClick();
        return SettingsTest.next(settings, VpnTypeSelectionActivity.class);
    }

    /**
     * The type parameter lets a caller read listView or profiles of the concrete list screen
     * without a cast; calling it twice on one selection, as kindsWithProfilesListed does, opens a
     * second list from the same screen.
     */
    private static <T extends ProfileListActivity> T openKind(VpnTypeSelectionActivity selection, int row, Class<T> type) {
        selection.findViewById(row).performClick();
        return SettingsTest.next(selection, type);
    }

    private static <T extends ProfileConnectionActivity> T openProfile(ProfileListActivity list, int position, Class<T> type) {
        // No view and an id of 0 are passed, so the profile is picked by its position alone, in
        // the order of the list's rows.
        list.listView.performItemClick(null, position, 0);
        return SettingsTest.next(list, type);
    }

    /**
     * Two WireGuard profiles whose configs hold only a peer endpoint on loopback addresses; the
     * tests refer to Frankfurt as position 0 and Paris as position 1.
     */
    private static final String WG = "[{\"name\":\"Frankfurt\",\"country\":\"DE\",\"config\":\"[Interface]\\n[Peer]\\nEndpoint = 127.0.0.1:51820\\n\"},"
            + "{\"name\":\"Paris\",\"country\":\"FR\",\"config\":\"[Interface]\\n[Peer]\\nEndpoint = 127.0.0.2:51820\\n\"}]";

    // Only the kinds the config gives profiles are listed; a single profile gets the grid's two columns.
    @Test
    public void kindsWithProfilesListed() throws Exception {
        // The OpenVPN and proxy lists are given empty so their rows must hide, while IKEv2 gets
        // one profile and WireGuard gets two.
        VpnTypeSelectionActivity selection = openVpn("vpn_profiles", "[]", "proxies_profiles", "[]",
                "ikev2_profiles", "[{\"name\":\"Lyon\",\"server\":\"127.0.0.3\"}]", "wireguard_profiles", WG);
        assertEquals(View.GONE, selection.findViewById(R.id.ll_openvpn).getVisibility());
        assertEquals(View.GONE, selection.findViewById(R.id.ll_proxy).getVisibility());
        assertEquals(View.VISIBLE, selection.findViewById(R.id.ll_wireguard).getVisibility());
        IKEv2ManagerActivity ikev2 = openKind(selection, R.id.ll_ikev2, IKEv2ManagerActivity.class);
        assertEquals(2, ikev2.listView.getNumColumns());
        // With WG's two profiles the grid has one column, so the column count runs opposite to the
        // profile count: one profile gives 2 columns, two give 1.
        assertEquals(1, openKind(selection, R.id.ll_wireguard, WireGuardActivity.class).listView.getNumColumns());
    }

    // A WireGuard profile connects (its name kept for the reconnect code, the log shown) and disconnects.
    @Test
    public void wireGuardConnectsAndDisconnects() throws Exception {
        WireGuardActivity list = openKind(openVpn("wireguard_profiles", WG), R.id.ll_wireguard, WireGuardActivity.class);
        // Each row's text is the profile name followed by its country in brackets.
        assertEquals("Frankfurt (DE)", list.listView.getAdapter().getItem(0).toString());
        assertEquals("Paris (FR)", list.listView.getAdapter().getItem(1).toString());
        // Position 1 is Paris, the name the following checks expect.
        WireGuardConnectionActivity connection = openProfile(list, 1, WireGuardConnectionActivity.class);
        connection.connectButton.performClick();
        assertTrue(connection.isConnected);
        assertEquals("Paris", context.getSharedPreferences("WireGuardPreference", 0).getString("wg_connected_profile_name", null));
        assertEquals(connection.getString(R.string.vpn_log_connected, "Paris"), connection.logText.getText().toString());
        // Database row 1 matches list position 1, so the rows keep the config's order and Paris
        // carries the connected mark.
        assertTrue(VpnDatabase.getInstance(context).wireGuardDao().getAll().get(1).isConnected());
        // The same button toggles, so a second click on a connected profile disconnects it.
        connection.connectButton.performClick();
        assertEquals("disconnected", WireGuardController.getInstance(connection).getState());
        // Disconnecting removes the key, so the lookup falls back to its null default.
        assertNull(context.getSharedPreferences("WireGuardPreference", 0).getString("wg_connected_profile_name", null));
    }

    // An imported WireGuard config and the connected mark are still there after the app restarts.
    @Test
    public void importedProfileAndConnectionSurviveRestart() throws Exception {
        // Port 0 lets the system choose a free port, which the import URL reads back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] conf = "[Interface]\nAddress = 10.0.0.2/32\n[Peer]\nEndpoint = 9.9.9.9:51820\n".getBytes();
        // Serves the config with its length as the content length and closes the exchange so the
        // client sees where the body ends.
        server.createContext("/home.conf", exchange -> {
            exchange.sendResponseHeaders(200, conf.length);
            exchange.getResponseBody().write(conf);
            exchange.close();
        });
        server.start();
        try {
            WireGuardActivity list = openKind(openVpn("wireguard_profiles", WG), R.id.ll_wireguard, WireGuardActivity.class);
            ((EditText) list.findViewById(R.id.et_import_url)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/home.conf");
            list.findViewById(R.id.btn_import).performClick();
            // The import completes apart from the click, so the test waits for the third row: WG's
            // two plus the imported one.
            Looping.until(() -> VpnDatabase.getInstance(context).wireGuardDao().getAll().size() == 3);
            // Connects position 0; the check after the restart finds Frankfurt connected, so the
            // list in view here still starts with the config's rows.
            openProfile(list, 0, WireGuardConnectionActivity.class).connectButton.performClick();
        } finally {
            // Stopped in finally, with no delay, so a failed wait does not leave the port bound.
            server.stop(0);
        }
        // A new process: the database is read again from the device.
        Field instance = VpnDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static field is read and set with a null receiver; clearing it makes the next
        // getInstance build the database again.
        instance.set(null, null);
        // No lists are passed, yet the panel from the first openVpn still serves WG.
        WireGuardActivity list = openKind(openVpn(), R.id.ll_wireguard, WireGuardActivity.class);
        // Local rows come first, then the config's rows again.
        assertEquals(3, list.profiles.size());
        // The cast reaches WgProfile's getEndpoint; the name and the connected mark are read
        // without it.
        WgProfile imported = (WgProfile) list.profiles.get(0);
        // The imported profile's name is the file name home.conf without its extension.
        assertEquals("home", imported.getProfileName());
        assertEquals("9.9.9.9:51820", imported.getEndpoint());
        assertEquals("Frankfurt", list.profiles.get(1).getProfileName());
        // Frankfurt's connected mark, set before the restart, is read back from the rebuilt
        // database.
        assertTrue(list.profiles.get(1).isConnected());
    }

    // Connecting OpenVPN while WireGuard is up asks first; Yes drops WireGuard and connects OpenVPN.
    @Test
    public void openVpnAsksToReplaceWireGuard() throws Exception {
        // OpenVPN gets one profile, Oslo, whose config is only a client line and a remote on a
        // loopback address.
        VpnTypeSelectionActivity selection = openVpn("wireguard_profiles", WG,
                "vpn_profiles", "[{\"name\":\"Oslo\",\"config\":\"client\\nremote 127.0.0.4 1194\\n\"}]");
        // Frankfurt is connected first, so WireGuard is up when OpenVPN is asked to connect.
        openProfile(openKind(selection, R.id.ll_wireguard, WireGuardActivity.class), 0, WireGuardConnectionActivity.class)
                .connectButton.performClick();
        VpnConnectionActivity openVpn = openProfile(openKind(selection, R.id.ll_openvpn, VpnActivity.class), 0, VpnConnectionActivity.class);
        openVpn.connectButton.performClick();
        // The click only asks, so nothing connects before the dialog is answered.
        assertFalse(openVpn.isConnected);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        // Yes closes the dialog before anything else is checked.
        assertFalse(dialog.isShowing());
        // The system's VPN consent, asked with request code 1, is given.
        ShadowActivity.IntentForResult consent = shadowOf(openVpn).getNextStartedActivityForResult();
        assertEquals(1, consent.requestCode);
        // Delivering RESULT_OK for that request completes the OpenVPN connection.
        shadowOf(openVpn).receiveResult(consent.intent, Activity.RESULT_OK, null);
        assertTrue(openVpn.isConnected);
        // Yes has dropped WireGuard in three places: the controller state, the saved profile name
        // and Frankfurt's database row.
        assertEquals("disconnected", WireGuardController.getInstance(context).getState());
        assertNull(context.getSharedPreferences("WireGuardPreference", 0).getString("wg_connected_profile_name", null));
        assertFalse(VpnDatabase.getInstance(context).wireGuardDao().getAll().get(0).isConnected());
        assertEquals(openVpn.getString(R.string.vpn_log_connected, "Oslo"), openVpn.logText.getText().toString());
    }

    // IKEv2: a profile without a server fails with the error shown; a good one connects and is named.
    @Test
    public void ikev2ErrorShownAndConnectionNamed() throws Exception {
        // Broken's server is an empty string, which gives the no-server error; Lyon has a loopback
        // server.
        IKEv2ManagerActivity list = openKind(openVpn("ikev2_profiles",
                "[{\"name\":\"Broken\",\"server\":\"\"},{\"name\":\"Lyon\",\"server\":\"127.0.0.3\"}]"), R.id.ll_ikev2, IKEv2ManagerActivity.class);
        IKEv2ConnectionActivity broken = openProfile(list, 0, IKEv2ConnectionActivity.class);
        broken.connectButton.performClick();
        assertFalse(broken.isConnected);
        // The toast is the error prefix string formatted with "no server".
        assertEquals(broken.getString(R.string.vpn_error_prefix, "no server"), ShadowToast.getTextOfLatestToast());
        IKEv2ConnectionActivity lyon = openProfile(list, 1, IKEv2ConnectionActivity.class);
        lyon.connectButton.performClick();
        assertTrue(lyon.isConnected);
        // IKEv2 keeps its connected name in its own preferences file, apart from WireGuard's.
        assertEquals("Lyon", context.getSharedPreferences("Ikev2Preference", 0).getString("ikev2_connected_profile_name", null));
        assertEquals(lyon.getString(R.string.vpn_log_connected, "Lyon"), lyon.logText.getText().toString());
        // A second click disconnects Lyon, the same toggle WireGuard uses.
        lyon.connectButton.performClick();
    }

    // Tapping a proxy selects and saves it, then tests that its host:port answers.
    @Test
    public void proxyTappedSavedAndTested() throws Exception {
        // A socket listening on a free loopback port with a backlog of 1, so a connect to it can
        // complete even though the test never accepts.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ProxyManagerActivity list = openKind(openVpn("proxies_profiles", "[{\"name\":\"Local\",\"host\":\"127.0.0.1\",\"port\":"
                    + proxy.getLocalPort() + "}]"), R.id.ll_proxy, ProxyManagerActivity.class);
            // Tapping row 0 selects Local; its host:port test finishes apart from the click, so
            // the toast is awaited rather than read at once.
            list.listView.performItemClick(null, 0, 0);
            String expected = list.getString(R.string.proxy_test_success);
            Looping.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // The saved port must equal the bound one; the default of 0 cannot match, because a
            // port chosen by the system is never 0.
            assertEquals(proxy.getLocalPort(), list.getSharedPreferences("ProxyPreference", 0).getInt("proxy_selected_port", 0));
        }
    }

    // On the live screen the app's own tunnel to a config server is no blocked VPN; another VPN is.
    @Test
    public void ownTunnelNotBlockedOnLiveScreen() throws Exception {
        WireGuardActivity list = openKind(openVpn("wireguard_profiles", WG), R.id.ll_wireguard, WireGuardActivity.class);
        WireGuardConnectionActivity connection = openProfile(list, 0, WireGuardConnectionActivity.class);
        // Frankfurt connects, so the VPN the network is about to report is the app's own tunnel.
        connection.connectButton.performClick();
        // The device now carries its traffic through a VPN.
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Marking the active network with the VPN transport is how the live screen is made to see
        // a VPN.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);

        SettingActivity settings = SettingsTest.openFromDashboard(context);
        // The logo leads back to the dashboard, from which live TV is opened.
        settings.findViewById(R.id.iv_logo).performClick();
        NewDashboardActivity dashboard = SettingsTest.next(settings, NewDashboardActivity.class);
        dashboard.findViewById(R.id.btn_live_tv).performClick();
        ChannelLiveActivity live = SettingsTest.next(dashboard, ChannelLiveActivity.class);
        // More than 2 streams must be loaded so the next button has a stream to move to.
        Looping.until(() -> live.streams.size() > 2);
        live.nextButton.performClick();
        // With the app's own tunnel up, moving to the next stream raises no VPN dialog.
        assertNull(live.vpnDialog);

        // Disconnecting the app's tunnel while the network still reports a VPN makes that VPN
        // count as someone else's, so the next move shows the dialog.
        connection.connectButton.performClick();
        live.nextButton.performClick();
        assertTrue(live.vpnDialog.isShowing());
    }
}
