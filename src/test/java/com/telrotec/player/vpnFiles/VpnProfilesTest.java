package com.telrotec.player.vpnFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.telrotec.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import unnamed.WireGuardController;

@RunWith(RobolectricTestRunner.class)
public class VpnProfilesTest {

    // The remote config's profiles are listed per kind; a WireGuard profile connects and disconnects.
    @Test
    public void profileListShowsAndConnects() {
        VpnDatabase database = VpnDatabase.getInstance(null);
        database.setRemoteProfiles(Collections.emptyList(),
                Arrays.asList(new WgProfile(0, "Frankfurt", "[Interface]", "remote", "DE", "", "1.2.3.4:51820", false, 0),
                        new WgProfile(0, "Paris", "[Interface]", "remote", "FR", "", "5.6.7.8:51820", false, 0)),
                Collections.emptyList(), Collections.emptyList());

        VpnTypeSelectionActivity selection = Robolectric.buildActivity(VpnTypeSelectionActivity.class).setup().get();
        selection.findViewById(R.id.ll_wireguard).performClick();
        Intent next = shadowOf(selection).getNextStartedActivity();
        WireGuardActivity list = Robolectric.buildActivity(WireGuardActivity.class, next).setup().get();
        ListView listView = list.findViewById(R.id.lv_profiles);
        // Remote rows come after any local (imported) ones.
        int count = listView.getAdapter().getCount();
        assertEquals("Frankfurt (DE)", listView.getAdapter().getItem(count - 2).toString());
        assertEquals("Paris (FR)", listView.getAdapter().getItem(count - 1).toString());

        listView.performItemClick(null, count - 1, 0);
        WireGuardConnectionActivity connection = Robolectric.buildActivity(WireGuardConnectionActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        connection.connectButton.performClick();
        assertTrue(connection.isConnected);
        assertEquals("connected", WireGuardController.getInstance(connection).getState());
        assertTrue(database.wireGuardDao().getAll().get(count - 1).isConnected());
        connection.connectButton.performClick();
        assertEquals("disconnected", WireGuardController.getInstance(connection).getState());
    }

    // An empty kind shows the "no profiles" line.
    @Test
    public void emptyListShowsNotice() {
        VpnDatabase.getInstance(null).setRemoteProfiles(Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList());
        VpnActivity list = Robolectric.buildActivity(VpnActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
    }

    // Tapping a proxy selects and saves it, then tests that its host:port answers.
    @Test
    public void proxyTappedSavedAndTested() throws Exception {
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            VpnDatabase.getInstance(null).setRemoteProfiles(Collections.emptyList(), Collections.emptyList(),
                    Collections.singletonList(new ProxyProfile(0, "Local", "http", "127.0.0.1", proxy.getLocalPort(),
                            "", "", "remote", "", "", false, 0)), Collections.emptyList());
            ProxyManagerActivity list = Robolectric.buildActivity(ProxyManagerActivity.class).setup().get();
            ((ListView) list.findViewById(R.id.lv_profiles)).performItemClick(null, 0, 0);
            String expected = list.getString(R.string.proxy_test_success);
            for (int i = 0; i < 300 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
            assertEquals(proxy.getLocalPort(), list.getSharedPreferences("ProxyPreference", 0).getInt("proxy_selected_port", 0));
        }
    }

    // A WireGuard config imported from a url becomes a local profile named after its file.
    @Test
    public void wireGuardConfigImported() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] conf = "[Interface]\nAddress = 10.0.0.2/32\n[Peer]\nEndpoint = 9.9.9.9:51820\n".getBytes();
        server.createContext("/home.conf", exchange -> {
            exchange.sendResponseHeaders(200, conf.length);
            exchange.getResponseBody().write(conf);
            exchange.close();
        });
        server.start();
        try {
            VpnDatabase database = VpnDatabase.getInstance(null);
            database.setRemoteProfiles(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
            WireGuardActivity list = Robolectric.buildActivity(WireGuardActivity.class).setup().get();
            ((EditText) list.findViewById(R.id.et_import_url)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/home.conf");
            list.findViewById(R.id.btn_import).performClick();
            for (int i = 0; i < 300 && database.wireGuardDao().getAll().size() < 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            WgProfile profile = database.wireGuardDao().getAll().get(0);
            assertEquals("home", profile.getProfileName());
            assertEquals("9.9.9.9:51820", profile.getEndpoint());
        } finally {
            server.stop(0);
        }
    }
}
