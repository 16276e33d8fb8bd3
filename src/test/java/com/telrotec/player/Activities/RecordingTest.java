package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.RecordingService.RecordService;
import com.telrotec.player.startup.Looping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Recordings: the list of the recording folder, changing the folder, and the record service's start. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheRecordingsOfTheChosenFolder() throws Exception {
        File dir = Files.createTempDirectory("recordings").toFile();
        new File(dir, "match.mp4").createNewFile();
        new File(dir, "news.mp4").createNewFile();
        new File(dir, "notes.txt").createNewFile();
        context.getSharedPreferences("app_prefs", 0).edit().putString("path", dir.getPath()).commit();
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        Looping.until(() -> activity.pb.getVisibility() == View.GONE);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tvRecord.getVisibility());

        // "Change" opens the directory chooser, whose choice the activity keeps
        activity.findViewById(com.telrotec.player.R.id.bt_change).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.directoryChooserFragment.isAdded());
        activity.onSelectDirectory(dir.getPath() + "/sub");
        assertEquals(dir.getPath() + "/sub", context.getSharedPreferences("app_prefs", 0).getString("path", ""));
        assertEquals(dir.getPath() + "/sub", activity.tvPath.getText().toString());
    }

    @Test
    public void missingFolderSaysThereAreNoRecordings() {
        context.getSharedPreferences("app_prefs", 0).edit().putString("path", "/no/such/folder").commit();
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tvRecord.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void recordServiceRefusesToStartWithoutTheCaptureConsent() {
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        Intent intent = new Intent(context, RecordService.class).putExtra("fileName", "match").putExtra("duration", "5");
        try {
            service.onStartCommand(intent, 0, 1);
            fail("started without consent");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("missing"));
        }
    }
}
