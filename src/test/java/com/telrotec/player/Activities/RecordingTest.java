/*
 * Robolectric tests for the recordings screen, recording a live channel and the start of the
 * record service. The recordings screen reads its folder from "path" in app_prefs, so tests point
 * it at temporary folders with created files. Dashboard helpers press the dashboard's buttons,
 * register an external player and select it, so the test checks which player a tapped recording
 * opens in. The live recording test serves panel data through a callback that edits it, and
 * answers the capture consent request. Tests that use the static ChannelLiveActivity.player
 * release it and set it to null afterwards.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.R;
import com.telrotec.player.RecordingService.RecordService;
import com.telrotec.player.startup.Dashboard;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.AppState;

import static org.robolectric.Shadows.shadowOf;

/** Recordings: the list of the recording folder, changing the folder, and the record service's start. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * JUnit builds a new instance for each test, so this field is set again every time.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheRecordingsOfTheChosenFolder() throws Exception {
        File dir = Files.createTempDirectory("recordings").toFile();
        new File(dir, "match.mp4").createNewFile();
        new File(dir, "news.mp4").createNewFile();
        // Three files are created but the list is expected to hold two, so notes.txt is left out.
        new File(dir, "notes.txt").createNewFile();
        context.getSharedPreferences("app_prefs", 0).edit().putString("path", dir.getPath()).commit();
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        // The folder is read in the background; the count is checked only after the progress bar
        // is hidden.
        Looping.until(() -> activity.pb.getVisibility() == View.GONE);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tvRecord.getVisibility());

        // "Change" opens the directory chooser, whose choice the activity keeps
        activity.findViewById(com.telrotec.player.R.id.bt_change).performClick();
        // The chooser is added by a fragment transaction that runs later; executing it now makes
        // isAdded true.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.directoryChooserFragment.isAdded());
        // Calls the chooser's callback directly; the folder given does not exist, yet it is still
        // stored and shown.
        activity.onSelectDirectory(dir.getPath() + "/sub");
        assertEquals(dir.getPath() + "/sub", context.getSharedPreferences("app_prefs", 0).getString("path", ""));
        assertEquals(dir.getPath() + "/sub", activity.tvPath.getText().toString());
    }

    // Recordings (from the dashboard): a tapped recording plays in the built-in player while none
    // is chosen, then in the one that Settings > Player selection > Recordings names.
    @Test
    public void recordingPlaysInThePlayerOfTheRecordingsSetting() throws Exception {
        File dir = Files.createTempDirectory("recordings").toFile();
        File match = new File(dir, "cup_final.mp4");
        match.createNewFile();
        context.getSharedPreferences("app_prefs", 0).edit().putString("path", dir.getPath()).commit();
        // AppState.allData is static, so the dashboard is built on a new empty AllData.
        AppState.allData = new AllData();
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();

        RecordingActivity recordings = Dashboard.press(dashboard, R.id.btn_recordings, RecordingActivity.class);
        Looping.until(() -> recordings.pb.getVisibility() == View.GONE);
        // It asks for the code's permissions on Dexter's screen, both declared in the manifest
        assertNotNull(context.getPackageManager().resolveActivity(new Intent(context, com.karumi.dexter.DexterActivity.class), 0));
        String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).containsAll(Arrays.asList("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")));
        LiveTestBase.row(recordings.recyclerView, 0).performClick();
        // peek leaves the intent queued; it is then used to build the player.
        Intent builtIn = shadowOf(recordings).peekNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), builtIn.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, builtIn).setup().get();
        assertEquals("file://" + match.getPath(), player.streamUrl);

        // Registers a player under the given package name and selects it in the recordings spinner
        // of the player settings.
        Dashboard.addExternalPlayer(dashboard, "Clip Viewer", "org.example.clipviewer");
        Dashboard.choosePlayer(dashboard, R.id.sp_recordings, "Clip Viewer");
        RecordingActivity again = Dashboard.press(dashboard, R.id.btn_recordings, RecordingActivity.class);
        Looping.until(() -> again.pb.getVisibility() == View.GONE);
        LiveTestBase.row(again.recyclerView, 0).performClick();
        Intent external = shadowOf(again).getNextStartedActivity();
        assertEquals("org.example.clipviewer", external.getPackage());
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("file://" + match.getPath(), external.getDataString());
    }

    // Live TV: recording a channel (menu > Recording, capture allowed) keeps the channel playing.
    @Test
    public void channelKeepsPlayingWhileItRecords() throws Exception {
        // The callback loads all data at once and renames the first live stream; any checked
        // exception is rethrown unchecked.
        try (PanelServer panel = PanelServer.start(data -> {
            try {
                Dashboard.loadAllAtOnce(data);
                data.getJSONArray("live_streams").getJSONObject(0).put("name", "Regatta Live");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })) {
            NewDashboardActivity dashboard = Dashboard.load();
            ChannelLiveActivity live = Dashboard.press(dashboard, R.id.btn_live_tv, ChannelLiveActivity.class);
            RecyclerView channels = (RecyclerView) live.channelView;
            Looping.until(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 0);
            LiveTestBase.row(live.channelView, 0).performClick();
            // player is a static field set once playback starts, so the test waits for it.
            Looping.until(() -> ChannelLiveActivity.player != null);
            // Saved so the test can check that recording does not change the channel.
            String playing = live.streamUrl;

            LiveTestBase.row(live.channelView, 0).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.itemRecording).performClick();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtRecordingDuration)).setText("1");
            ShadowDialog.getLatestDialog().findViewById(R.id.btnStartRecording).performClick();
            // Starting the recording asks for capture consent through an activity for result;
            // answering RESULT_OK lets the service start.
            Intent consent = shadowOf(live).getNextStartedActivityForResult().intent;
            shadowOf(live).receiveResult(consent, Activity.RESULT_OK, new Intent());

            assertEquals(RecordService.class.getName(), shadowOf(live).getNextStartedService().getComponent().getClassName());
            // After the service starts, the same channel must be playing again.
            Looping.until(() -> ChannelLiveActivity.player != null && ChannelLiveActivity.player.isPlaying());
            assertEquals(playing, live.streamUrl);
        } finally {
            // In finally so the static player is released and cleared even when an assertion
            // fails.
            if (ChannelLiveActivity.player != null) ChannelLiveActivity.player.release();
            ChannelLiveActivity.player = null;
        }
    }

    @Test
    public void missingFolderSaysThereAreNoRecordings() {
        // A folder that does not exist shows the empty message and hides the list.
        context.getSharedPreferences("app_prefs", 0).edit().putString("path", "/no/such/folder").commit();
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tvRecord.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void recordServiceRefusesToStartWithoutTheCaptureConsent() {
        // Only create() runs; onStartCommand is called directly below.
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        // The intent has a file name and a duration, given as a string, but no consent result.
        Intent intent = new Intent(context, RecordService.class).putExtra("fileName", "match").putExtra("duration", "5");
        try {
            // Only IllegalStateException is caught; if no exception is thrown, fail ends the test.
            service.onStartCommand(intent, 0, 1);
            fail("started without consent");
        } catch (IllegalStateException e) {
            // The exception message must contain "missing".
            assertTrue(e.getMessage().contains("missing"));
        }
    }
}
