package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import unnamed.EpgSourceStore;

@RunWith(RobolectricTestRunner.class)
public class EpgSourcesTest {
    static final String XML = "<tv><channel id=\"c1\"><display-name>One</display-name></channel>"
            + "<programme start=\"20260101000000 +0000\" stop=\"20260101010000 +0000\" channel=\"c1\"><title>News</title></programme></tv>";
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/guide.xml.gz", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write(XML.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/plain.xml", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(XML.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static EpgSource find(EpgSourceStore store, String name) {
        for (EpgSource source : store.getSources()) if (source.getName().equals(name)) return source;
        return null;
    }

    // Adds a source and taps it (the last row).
    EpgSourcesActivity addSource(String name, String url) {
        EpgSourcesActivity activity = Robolectric.buildActivity(EpgSourcesActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_source_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_source_url)).setText(url);
        activity.findViewById(R.id.btn_add_source).performClick();
        ListView list = activity.findViewById(R.id.lv_sources);
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        return activity;
    }

    // An added guide is downloaded (gzip), stored and stamped with its update time.
    @Test
    public void sourceAddedDownloadedAndStored() throws Exception {
        EpgSourcesActivity activity = addSource("Guide", base + "/guide.xml.gz");
        EpgSourceStore store = EpgSourceStore.getInstance(activity);
        await(() -> !find(store, "Guide").getLastUpdated().isEmpty());
        EpgSource source = find(store, "Guide");
        assertTrue(source.getLastUpdated().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertTrue(store.getCallback("Guide") != null);
    }

    // A body that is not gzip fails with the EPG error and stores nothing.
    @Test
    public void nonGzipBodyReportsError() throws Exception {
        EpgSourcesActivity activity = addSource("Plain", base + "/plain.xml");
        String expected = activity.getString(R.string.player_epg_error, "").substring(0, 10);
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(expected));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(expected));
        assertEquals("", find(EpgSourceStore.getInstance(activity), "Plain").getLastUpdated());
    }
}
