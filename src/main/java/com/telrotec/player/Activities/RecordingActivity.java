/*
 * Lists the recordings in a stored folder and lets the user pick a different folder. onCreate asks
 * for camera, storage and audio permissions and loads the configured background and logo. In light
 * mode it also blurs the settings panel. It then shows the stored "path" and hands that folder's
 * file listing to FileScanTask while a progress bar is visible. onDirectorySelected, the chooser
 * callback, stores a new path and updates the label. onResume repeats the shared fetch and theme
 * setup and sets system UI visibility from AppState.isDark, which also turns on enter-key clicks
 * in dispatchKeyEvent.
 */
package com.telrotec.player.Activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.util.ArrayList;
import java.util.BitSet;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import unnamed.RecordingClickListener;
import unnamed.FileScanTask;
import unnamed.AppUtils;
import unnamed.BlurOptions;
import unnamed.BlurAlgorithmHelper;
import unnamed.DirectoryConfigBuilder;
import unnamed.BlurAlgorithm;
import unnamed.AppSettings;
import unnamed.PermissionListener;
import unnamed.AppState;
import unnamed.NativeBlurAlgorithm;
import unnamed.ImageLoader;
import unnamed.AppPreferences;
import unnamed.DirectoryConfigFactory;
import unnamed.ThemeHelper;
import unnamed.DirectoryChooserListener;
import unnamed.ColorUtils;

public class RecordingActivity extends BaseActivity implements DirectoryChooserListener {

    public LinearLayout bt;
    public ImageView bgImage;
    public DirectoryChooserFragment directoryChooserFragment;
    public ImageView logo;
    public RecyclerView recyclerView;
    public RelativeLayout screenBg;
    public BlurView settingsPanel;
    public TextView tvPath;
    public TextView tvRecord;
    public ProgressBar pb;

    /**
     * Replaced with a new empty list in onCreate before the folder scan starts.
     */
    public ArrayList recordings = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_recording);
        // Requests all four permissions at once and sends the result to PermissionListener with
        // index 1; the rest of onCreate runs without waiting for the answer.
        Dexter.withContext(this).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO").withListener(new PermissionListener(this, 1)).check();
        logo = findViewById(R.id.logo);
        bgImage = findViewById(R.id.rootBgImage);
        AppSettings from = AppSettings.instance.from(getApplicationContext());
        // An empty background URL keeps the layout's own background; an empty logo URL falls back
        // to the bundled logo drawable.
        if (!from.getBackgroundUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(from.getBackgroundUrl()).into(this.bgImage);
        }
        if (!from.getLogoUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(from.getLogoUrl()).into(this.logo);
        } else {
            this.logo.setImageResource(R.drawable.logo);
        }
        this.screenBg = findViewById(R.id.main_layout);
        // backgroundImagePath is written by the theme setup in onResume, which runs after
        // onCreate, so here it holds whatever an earlier setup stored. "default" keeps the layout
        // background; any other value is loaded as an image file.
        if (!AppState.backgroundImagePath.equals("default")) {
            this.screenBg.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        // Blur is applied only when AppState.isDark is false; any exception is printed and the
        // panel is left unblurred.
        if (!AppState.isDark) {
            try {
                this.settingsPanel = (BlurView) findViewById(R.id.rl_settings);
                Drawable windowBackground = getWindow().getDecorView().getBackground();
                // Devices on API 31 or higher use NativeBlurAlgorithm, and older ones use
                // BlurAlgorithmHelper.
                BlurAlgorithm blurAlgorithm = Build.VERSION.SDK_INT >= 31 ? new NativeBlurAlgorithm(4) : new BlurAlgorithmHelper(this);
                BlurOptions b = this.settingsPanel.b(this.screenBg, blurAlgorithm);
                // The returned options get the window background and AppState.blurColor as the
                // overlay colour.
                b.windowBackground = windowBackground;
                b.overlayColor = AppState.blurColor;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.tvPath = (TextView) findViewById(R.id.tv_recording_dir_change);
        this.tvPath.setText(AppPreferences.from(this).prefs.getString("path", ""));
        DirectoryConfigBuilder configBuilder = DirectoryConfigFactory.newBuilder();
        configBuilder.newDirectoryName = "DialogSample";
        ((BitSet) configBuilder.flags).set(0);
        // The chooser is only created here; onDirectorySelected and onCancel are what dismiss it.
        this.directoryChooserFragment = DirectoryChooserFragment.newInstance(configBuilder.build());
        this.tvRecord = (TextView) findViewById(R.id.tv_no_record_found);
        this.recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        this.pb = (ProgressBar) findViewById(R.id.pb_loader);
        this.bt = (LinearLayout) findViewById(R.id.bt_change);
        // The loader is shown before the folder check; the branches below hide it when there is
        // nothing to hand to FileScanTask.
        this.pb.setVisibility(View.VISIBLE);
        this.recordings = new ArrayList<>();
        String path = AppPreferences.from(this).prefs.getString("path", "");
        File file =
                new File(path);
        // There are three outcomes. A missing folder hides the list and shows the no-recordings
        // text. A null from listFiles (not a directory, or unreadable) only hides the loader.
        // Otherwise FileScanTask receives the array.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                new FileScanTask(this, listFiles).execute(new Void[0]);
            } else {
                this.pb.setVisibility(View.GONE);
            }
        } else {
            this.pb.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.tvRecord.setVisibility(View.VISIBLE);
        }
        // Both views share RecordingClickListener and are told apart by index 0 and 1.
        this.logo.setOnClickListener(new RecordingClickListener(this, 0));
        this.bt.setOnClickListener(new RecordingClickListener(this, 1));
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.resolveColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is the same one-time setup as on the player screen, but it has no early return, so
        // the visibility call below runs on every resume.
        if (AppState.fetch == null) {
            AppState.isDark = AppState.loadDeviceFlag(this);
            FetchConfiguration.Builder progressReportingInterval = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);
            AppState.fetch = Fetch.Impl.getInstance(AppUtils.buildConfiguration(progressReportingInterval, 1000L));
            String controlTheme = ((SharedPreferences) AppSettings.instance.from(this).preferences).getString("theme_control", "");
            if (controlTheme == null) {
                controlTheme = "";
            }
            if (controlTheme.equals("dark")) {
                ThemeHelper.setTheme(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeHelper.setTheme(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
        }
        // screenBg was found in onCreate, which always runs before onResume, so it is set here;
        // the flags chosen depend on isDark.
        this.screenBg.setSystemUiVisibility(AppState.isDark ? 4871 : 2823);
    }

    @Override
    public final void onDirectorySelected(String path) {
        // The new path is saved and shown; the recording list keeps what onCreate scanned.
        AppPreferences.from(this).setPath(path);
        this.tvPath.setText(path);
        this.directoryChooserFragment.dismiss();
    }

    @Override
    public final void onCancel() {
        // Cancelling leaves the stored path and label unchanged.
        this.directoryChooserFragment.dismiss();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Enter / numpad enter / D-pad center click the focused view
        if (AppState.isDark && event.getAction() == 0) {
            int keyCode = event.getKeyCode();
            if (keyCode == 66 || keyCode == 160 || keyCode == 23) {
                View currentFocus = getCurrentFocus();
                // With no focused view, or a focused EditText, the key passes on so text fields
                // keep their normal enter handling.
                if (currentFocus == null || (currentFocus instanceof EditText)) {
                    return super.dispatchKeyEvent(event);
                }
                // Returning true consumes the event, so the default dispatch does not also handle
                // the key.
                currentFocus.performClick();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
