/*
 * Robolectric tests of the downloads screen, run against a local HTTP server that serves a fixed
 * 200,000-byte body in 5,000-byte chunks and stalls after each chunk while hold is set. Each test
 * enqueues a download through AppState.fetch or starts one from the movie and series screens, then
 * checks the list rows, dialogs and files on disk. await polls the main looper until a condition
 * holds. Tests that clear hold let a transfer finish, and tearDown clears it so no server thread
 * stays asleep.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.startup.Dashboard;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import unnamed.AppState;
import unnamed.Download;
import unnamed.DownloadHolder;
import unnamed.DownloadStatus;
import unnamed.Request;

/**
 * The Robolectric runner supplies Android classes and a paused main looper that await advances by
 * hand.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {
    /**
     * Gives each test a fresh directory for download targets outside the app folder, and removes
     * it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    /**
     * setUp fills it with (byte)(i*7), so byte 40 is 280 truncated to 24; a varying pattern lets
     * assertArrayEquals catch a chunk written at the wrong offset.
     */
    byte[] body = new byte[200_000];
    // While set, the server stops after the first chunk.
    volatile boolean hold = true;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        // Port 0 lets the system pick a free port, which the tests read back with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movie/u/p/4242.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // All non-digits are stripped, so "bytes=5000-" gives the offset 5000.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A plain request gets 200 with the full length; a ranged one gets 206 with the rest,
            // e.g. 195,000 bytes from offset 5000.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            // The try-with-resources ends the response, and the catch below swallows write
            // failures such as the client closing the connection on pause.
            try (OutputStream out = exchange.getResponseBody()) {
                // With hold set, the loop sleeps after the first 5,000-byte chunk, so the download
                // stays running with partial progress.
                for (int i = from; i < body.length; i += 5_000) {
                    out.write(body, i, Math.min(5_000, body.length - i));
                    while (hold) Thread.sleep(10);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        // Sets up the Fetch singleton before any enqueue: at most three parallel downloads, with
        // progress reported every 50 ms.
        Fetch.Impl.getInstance(new FetchConfiguration.Builder(RuntimeEnvironment.getApplication())
                .setDownloadConcurrentLimit(3).setProgressReportingInterval(50).build());
    }

    @After
    public void tearDown() {
        // Clearing hold releases handler threads still sleeping in the chunk loop, and stop(0)
        // then closes without waiting.
        hold = false;
        server.stop(0);
    }

    /**
     * Runs up to 500 rounds, each advancing the main looper 20 ms and sleeping 10 ms so background
     * download threads can work. That is about 5 s of sleep before it gives up. A timeout returns
     * silently, so callers assert afterwards. The final idle runs UI work posted by the last
     * change.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** The downloads screen as the dashboard's Downloads button opens it. */
    static DownloadsActivity openDownloads() {
        // Sets up the dashboard activity fully, then passes it to Dashboard.press with the
        // Downloads button id and the expected activity class.
        return Dashboard.press(Robolectric.buildActivity(NewDashboardActivity.class).setup().get(), R.id.btn_downloads, DownloadsActivity.class);
    }

    /** A file in the app's download folder on the phone. */
    static File downloadFile(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the first external files directory plus a subfolder named by app_name; mkdirs makes
        // sure the folder exists before any file is checked.
        File dir = new File(context.getExternalFilesDirs(null)[0], context.getString(R.string.app_name));
        dir.mkdirs();
        return new File(dir, name);
    }

    // A running download shows as a row under its movie's name; its pause and resume buttons act
    // through Fetch, and the row leaves the list for the downloaded movies once the file is complete.
    @Test
    public void downloadListPauseResumeToCompletion() throws Exception {
        // The catalogue (with the movie's name) as the app loads it from a panel.
        try (PanelServer panel = PanelServer.start(d -> {
            try {
                Dashboard.loadAllAtOnce(d);
                // Gives the first catalogue movie id 4242, so the file 4242.mp4 matches "Movie
                // Night".
                d.getJSONArray("vod_streams").getJSONObject(0).put("stream_id", 4242).put("name", "Movie Night");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })) {
            // The load runs inside the try, so the panel server closes once the catalogue is in.
            Dashboard.load();
        }
        File file = downloadFile("4242.mp4");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/u/p/4242.mp4";
        AppState.fetch.enqueue(new Request(url, file.getPath()), null, null);
        // The first snapshot entry is the Download whose status and progress the waits below poll.
        Download download = AppState.fetch.snapshot().get(0);
        DownloadsActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.rv_downloads);
        // Waits for the row to be bound and the first chunk to land; hold then keeps the download
        // stuck mid-file.
        await(() -> list.getChildCount() == 1 && download.getDownloaded() > 0);
        DownloadHolder row = (DownloadHolder) list.getChildViewHolder(list.getChildAt(0));
        // The row shows the catalogue name plus the file's extension, not the file name 4242.
        assertEquals("Movie Night.mp4", row.nameText.getText().toString());

        row.pauseButton.performClick();
        await(() -> download.getStatus() == DownloadStatus.PAUSED);
        assertEquals(DownloadStatus.PAUSED, download.getStatus());
        // Hold is cleared before the resume so the restarted ranged request streams to the end;
        // the holder is fetched again from the list because the row may have been rebound since
        // the pause.
        hold = false;
        ((DownloadHolder) list.getChildViewHolder(list.getChildAt(0))).resumeButton.performClick();
        // Completion also takes the row out of the list, so the wait covers both.
        await(() -> download.getStatus() == DownloadStatus.COMPLETED && list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());
        // A byte-for-byte match shows the resume continued at the right offset, with no gap or
        // repeated chunk.
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // With no rows left, the empty text is visible.
        assertEquals(android.view.View.VISIBLE, ((TextView) activity.findViewById(R.id.tv_empty)).getVisibility());
        // The finished file joins the downloaded movies.
        View movies = activity.findViewById(R.id.downloaded_movies_container);
        assertEquals("1", ((TextView) movies.findViewById(R.id.tv_downloaded_count)).getText().toString());
    }

    // Tapping a row and confirming deletes the download and its file.
    @Test
    public void rowTapDeletesDownload() throws Exception {
        // The target sits in the temporary folder, so no catalogue load is needed.
        File file = new File(folder.getRoot(), "Other.mp4");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/u/p/4242.mp4";
        Request request = new Request(url, file.getPath());
        AppState.fetch.enqueue(request, null, null);
        // Starts the downloads screen directly, not through the dashboard.
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_downloads);
        // Hold is still set, so the download stalls after its first chunk; the exists check shows
        // the file has been created.
        await(() -> list.getChildCount() == 1 && file.exists());
        list.getChildAt(0).performClick();
        // Tapping the row opens a confirmation, and its positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());
        // The delete also removes the partial file from disk.
        assertFalse(file.exists());
    }

    // A movie and an episode downloaded from their screens show under Downloads: the movie under
    // its name with the count, played from its file and deleted (empty view); the episode renamed
    // through the rename dialog, then deleted.
    @Test
    public void downloadedMovieAndEpisodeListedPlayedRenamedAndDeleted() throws Exception {
        try (PanelServer panel = PanelServer.start(d -> {
            try {
                Dashboard.loadAllAtOnce(d);
                // Cuts the catalogue down to one movie (id 7002, mkv container) and one series,
                // "Wire", with a single season of two episodes.
                d.put("vod_streams", new JSONArray().put(d.getJSONArray("vod_streams").getJSONObject(0)
                        .put("stream_id", 7002).put("name", "Harbour Lights").put("container_extension", "mkv")));
                d.put("series", new JSONArray().put(d.getJSONArray("series").getJSONObject(0).put("name", "Wire")
                        .put("seasons", new JSONArray("[{season_number:1,name:'S1',episodes:['One','Two']}]"))));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })) {
            NewDashboardActivity dashboard = Dashboard.load();
            MovieStreamActivity movies = Dashboard.press(dashboard, R.id.btn_movies, MovieStreamActivity.class);
            LiveTestBase.row(movies.movieRecycler, 0).performClick();
            // VodScreensTest.next returns the next activity of the given class started from the
            // movies screen.
            MovieDetailActivity detail = VodScreensTest.next(movies, MovieDetailActivity.class);
            detail.downloadCard.performClick();
            await(() -> detail.downloadDialog != null);
            detail.downloadDialog.findViewById(R.id.btn_yes).performClick();
            // Waits for the movie download to finish before the episode download starts.
            await(() -> AppState.fetch.snapshot().get(0).getStatus() == DownloadStatus.COMPLETED);
            SeriesCategoryActivity series = Dashboard.press(dashboard, R.id.btn_series, SeriesCategoryActivity.class);
            LiveTestBase.row(series.channelRecycler, 0).performClick();
            SeriesDetailActivity wire = VodScreensTest.next(series, SeriesDetailActivity.class);
            wire.playButton.performClick();
            SeasonActivity season = VodScreensTest.next(wire, SeasonActivity.class);
            await(() -> season.adapter != null && season.adapter.getItemCount() == 2);
            // Row 1 is the second episode; its download button opens another confirmation dialog.
            LiveTestBase.row(season.channel_rcv, 1).findViewById(R.id.cdDownload).performClick();
            // Waits until the newest dialog is not the movie's, i.e. the episode's dialog is
            // showing.
            await(() -> ShadowDialog.getLatestDialog() != detail.downloadDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

            DownloadsActivity activity = Dashboard.press(dashboard, R.id.btn_downloads, DownloadsActivity.class);
            View moviesView = activity.findViewById(R.id.downloaded_movies_container);
            View seriesView = activity.findViewById(R.id.downloaded_series_container);
            RecyclerView episodes = seriesView.findViewById(R.id.rv_downloaded);
            // Waits for the episode to appear in the downloaded-series list.
            await(() -> episodes.getAdapter().getItemCount() == 1);
            assertEquals("1", ((TextView) moviesView.findViewById(R.id.tv_downloaded_count)).getText().toString());
            View row = LiveTestBase.row(moviesView.findViewById(R.id.rv_downloaded), 0);
            TextView name = row.findViewById(R.id.tv_file_name);
            // The movie is listed under its catalogue name plus the container extension.
            assertEquals("Harbour Lights.mkv", name.getText().toString());
            name.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
            // Tapping the name starts the player with type "downloaded" and the file path in the
            // "name" extra.
            assertEquals("downloaded", started.getStringExtra("type"));
            File movie = new File(started.getStringExtra("name"));
            // The file on disk is named by stream id and extension.
            assertEquals("7002.mkv", movie.getName());
            row.findViewById(R.id.btn_delete).performClick();
            // Confirming the delete removes the file, shows the success toast, sets the count to
            // "0" and swaps the list for the empty text.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            assertFalse(movie.exists());
            assertEquals(activity.getString(R.string.download_deleted_successfully), ShadowToast.getTextOfLatestToast());
            assertEquals("0", ((TextView) moviesView.findViewById(R.id.tv_downloaded_count)).getText().toString());
            assertEquals(View.VISIBLE, moviesView.findViewById(R.id.tv_downloaded_empty).getVisibility());
            assertEquals(View.GONE, moviesView.findViewById(R.id.rv_downloaded).getVisibility());

            // The episode row's displayed name is also its file name in the app download folder.
            File episode = downloadFile(((TextView) LiveTestBase.row(episodes, 0).findViewById(R.id.tv_file_name)).getText().toString());
            assertTrue(episode.exists());
            LiveTestBase.row(episodes, 0).findViewById(R.id.btn_rename).performClick();
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.edtFileName)).setText("Wire 1x02.mp4");
            // Submitting the dialog renames the file on disk and updates the row's text.
            rename.findViewById(R.id.btnSubmit).performClick();
            File renamed = downloadFile("Wire 1x02.mp4");
            assertTrue(renamed.exists());
            assertFalse(episode.exists());
            assertEquals("Wire 1x02.mp4", ((TextView) LiveTestBase.row(episodes, 0).findViewById(R.id.tv_file_name)).getText().toString());
            LiveTestBase.row(episodes, 0).findViewById(R.id.btn_delete).performClick();
            // Deleting the only episode leaves the series section showing its empty text.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            assertFalse(renamed.exists());
            assertEquals(View.VISIBLE, seriesView.findViewById(R.id.tv_downloaded_empty).getVisibility());
        }
    }

    // A server error shows the row as failed; once the file is served, retry downloads it.
    @Test
    public void failedDownloadRetried() throws Exception {
        // Hold is cleared so the body served later arrives in full at once.
        hold = false;
        File file = new File(folder.getRoot(), "Late.mp4");
        // No handler exists yet for this path, so the built-in server answers with a 404 and Fetch
        // marks the download failed.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/u/p/43.mp4";
        AppState.fetch.enqueue(new Request(url, file.getPath()), null, null);
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_downloads);
        String failed = activity.getString(R.string.download_status_failed);
        // Waits until the row's status text reads the localized failed string.
        await(() -> list.getChildCount() == 1
                && failed.equals(((DownloadHolder) list.getChildViewHolder(list.getChildAt(0))).statusText.getText().toString()));
        DownloadHolder row = (DownloadHolder) list.getChildViewHolder(list.getChildAt(0));
        assertEquals(failed, row.statusText.getText().toString());
        // Registers the path only now, so the retried request gets the full body with a 200.
        server.createContext("/movie/u/p/43.mp4", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // A retry that succeeds takes the row out of the list, and the file then matches the
        // served body.
        row.retryButton.performClick();
        await(() -> list.getChildCount() == 0);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
