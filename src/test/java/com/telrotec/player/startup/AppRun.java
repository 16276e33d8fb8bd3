package com.telrotec.player.startup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceHelper;

/**
 * Runs the app under Robolectric (not part of the normal test run): launches the manifest's
 * launcher activity, follows the activities the app starts and runs the main looper while the
 * servers answer; for each screen it prints the activity, the visible texts (and those of open
 * dialogs) and writes a PNG under target/app-run/. The host does nothing else: no clicks, no typing.
 * <p>
 * Properties: panel.url (a running panel; else stubs/panel is started on a free port),
 * app.user/app.password (a session stored before launch, as after an earlier login),
 * app.run.wait (seconds to wait on a screen for the next one, default 20).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final File outDir = new File("target/app-run");
    private int screens;

    @Test
    public void run() throws Exception {
        PanelServer panel = System.getProperty("panel.url") == null ? PanelServer.start(null) : null;
        try {
            Context context = RuntimeEnvironment.getApplication();
            if (System.getProperty("app.user") != null) {
                PreferenceHelper.getInstance(context).prefs.edit()
                        .putString("username", System.getProperty("app.user"))
                        .putString("password", System.getProperty("app.password", "")).commit();
            }
            outDir.mkdirs();
            long wait = Long.parseLong(System.getProperty("app.run.wait", "20")) * 1000;
            Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            for (int i = 0; next != null && i < 20; i++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity;
                try {
                    activity = Robolectric.buildActivity(type, next).setup().get();
                } catch (RuntimeException e) {
                    System.out.println("=== " + type.getName() + " failed to start: " + e);
                    throw e;
                }
                long end = System.currentTimeMillis() + wait;
                while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                show(activity);
                next = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            if (panel != null) panel.close();
        }
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("=== screen " + (++screens) + ": " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), name);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == activity)) {
                System.out.println("--- dialog");
                print(dialog.getWindow().getDecorView(), name + "-dialog");
            }
        }
    }

    private void print(View root, String name) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) System.out.println("  " + text);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(outDir, String.format("%02d-%s.png", screens, name));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [" + png.getPath() + "]");
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
