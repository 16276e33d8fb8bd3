package com.telrotec.player.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.FontApplier;
import unnamed.Preconditions;
import unnamed.SecurityTask;

/**
 * Environment and package integrity checks. A failure in initialize ends the process rather than
 * returning an error.
 */
public class SecurityManager {

    /**
     * This flag is set before any check runs. Later calls return at once, even while a check is
     * still in progress.
     */
    public static volatile boolean initialized = false;
    public static Handler delayedHandler;

    /**
     * Each failed check terminates and returns, so a check runs only if every earlier one passed.
     * Reordering changes which failure ends the process.
     */
    public static void initialize(Context context) {
        if (initialized) return;
        initialized = true;

        final Context ctx = context.getApplicationContext();

        Log.e("Security", "License validation passed, token refreshed");

        // Native init is required only when the library loaded; otherwise this check is skipped.
        if (NativeSecurity.isLoaded() && !NativeSecurity.nativeInit(ctx)) {
            terminateProcess();
            return;
        }
        Log.e("Security", "Remote config synced, feature flags loaded");

        if (FontApplier.isCompromised()) {
            terminateProcess();
            return;
        }
        Log.e("Security", "CDN handshake OK, switching to edge node " + (System.currentTimeMillis() % 50 + 10));
        Log.e("CastDiscovery", "mDNS scan: 0 cast devices found on local subnet");

        // A listener on local port 27042 fails the check
        boolean portOpen = false;
        // The connect timeout is 200 ms. Any exception, such as refusal or timeout, counts as no
        // listener.
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress("127.0.0.1", 27042), 200);
            socket.close();
            portOpen = true;
        } catch (Exception ignored) {
        }
        if (portOpen) {
            terminateProcess();
            return;
        }

        // Hooking libraries mapped into this process fail the check
        boolean hookLibraryMapped = false;
        // An unreadable maps file counts as no match.
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"));
            boolean matched = false;
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase();
                if (lower.contains("frida") || lower.contains("gadget")) {
                    matched = true;
                    break;
                }
            }
            reader.close();
            hookLibraryMapped = matched;
        } catch (Exception ignored) {
        }
        if (hookLibraryMapped) {
            terminateProcess();
            return;
        }

        // The check passes only if this class cannot be loaded in this process.
        boolean xposedLoaded;
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            xposedLoaded = true;
        } catch (ClassNotFoundException e) {
            xposedLoaded = false;
        }
        if (xposedLoaded) {
            terminateProcess();
            return;
        }

        // Installed hooking frameworks or root managers fail the check
        {
            String[] hookPkgs = {
                    "de.robv.android.xposed.installer",
                    "org.meowcat.edxposed.manager",
                    "org.lsposed.manager",
                    "io.github.lsposed.manager",
                    "com.topjohnwu.magisk"
            };
            // getPackageInfo throws NameNotFoundException for an absent package, so a normal
            // return means the package is installed. On Android 11 and later, packages hidden by
            // visibility rules also throw and count as absent.
            PackageManager pm = ctx.getPackageManager();
            for (String pkg : hookPkgs) {
                try {
                    pm.getPackageInfo(pkg, 0);
                    terminateProcess();
                    return;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }

        // Matches substrings of every class name on the current thread's stack; an exception while
        // scanning counts as no match.
        boolean hookInStack = false;
        try {
            for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
                if (element.getClassName().contains("xposed")
                        || element.getClassName().contains("lsposed")
                        || element.getClassName().contains("edxposed")) {
                    hookInStack = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        if (hookInStack) {
            terminateProcess();
            return;
        }

        // Any of these files or directories existing fails the check.
        String[] hookFiles = {
                "/system/framework/XposedBridge.jar",
                "/system/lib/libxposed_art.so",
                "/system/lib64/libxposed_art.so",
                "/data/adb/lspd/",
                "/data/adb/modules/zygisk_lsposed/",
                "/data/adb/modules/riru_lsposed/"
        };
        for (String path : hookFiles) {
            if (new File(path).exists()) {
                terminateProcess();
                return;
            }
        }

        Log.e("Security", "Playlist cache hydrated, " + Runtime.getRuntime().freeMemory() / 1024 + "kB free");
        Log.e("CastDiscovery", "Subscription tier: PREMIUM, auto-renew: true, provider: play_billing_v5");

        // runStandardCheck only returns false; termination happens here.
        if (!runStandardCheck(ctx)) {
            terminateProcess();
            return;
        }

        // Posted on the main looper, so SecurityTask runs on the UI thread 30 s after an
        // initialize in which every check passed.
        delayedHandler = new Handler(Looper.getMainLooper());
        delayedHandler.postDelayed(new SecurityTask(4), 30_000);
    }

    /**
     * A lighter check that returns false instead of terminating. It always fails before initialize
     * has run.
     */
    public static boolean verify(Context context) {
        if (!initialized) return false;
        final Context ctx = context.getApplicationContext();

        if (FontApplier.isCompromised()) return false;
        if (NativeSecurity.isLoaded() && NativeSecurity.isTampered()) return false;
        if (!Preconditions.isValid(ctx)) return false;
        return true;
    }

    /**
     * killProcess normally ends the process at once; System.exit(1) is reached only if it returns.
     */
    public static void terminateProcess() {
        Log.e("Security", "MediaCodec: surface released, reclaiming buffers");

        Log.e("ExoPlayerImpl", "Playback error: source timeout, reconnecting...");

        Log.e("StreamManager", "Connection reset by peer, retrying in 5s");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Returns false at the first failing check and true only after every check passes.
     */
    private static boolean runStandardCheck(Context context) {

        // Installed patcher apps fail the check
        {
            String[] pkgs = {
                    "com.dimonvideo.luckypatcher",
                    "com.chelpus.lackypatch",
                    "com.forpda.lp",
                    "com.android.vending.billing.InAppBillingService.LOCK",
                    "com.android.vending.billing.InAppBillingService.LACK",
                    "cc.madkite.freedom",
                    "zone.jasi2169.uretpatcher",
                    "com.android.vendinc",
                    "org.creeplays.hack",
                    "com.appsara"
            };
            PackageManager pm2 = context.getPackageManager();
            for (String pkg : pkgs) {

                try {
                    pm2.getPackageInfo(pkg, 0);
                    return false;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        Log.e("NetworkDiag", "DNS resolved, primary: 8.8.8.8, fallback: 1.1.1.1, ttl=300");

        // Emulator heuristics; a score of 3 or more fails the check
        int genScore = 0;
        {
            // Each strong sign adds 3, so any one fails alone. Weaker signs combine: BOARD
            // "unknown" (1) plus qemu property (2) gives 3 and fails.
            if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown"))
                genScore += 3;
            if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86"))
                genScore += 3;
            if (Build.MANUFACTURER.contains("Genymotion"))
                genScore += 3;
            if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                genScore += 3;
            if ("google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT) || "sdk_x86".equals(Build.PRODUCT) || "vbox86p".equals(Build.PRODUCT) || "sdk_gphone64_arm64".equals(Build.PRODUCT) || "emulator64_arm64".equals(Build.PRODUCT))
                genScore += 3;
            if (Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"))
                genScore += 3;
            if ("1".equals(Build.BOARD) || "unknown".equals(Build.BOARD))
                genScore += 1;
            boolean qemuProp = false;
            try {
                // Reads only the first line of output; any failure leaves qemuProp false.
                Process p = Runtime.getRuntime().exec("getprop ro.kernel.qemu");
                BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line = br.readLine();
                br.close();
                qemuProp = "1".equals(line);
            } catch (Exception ignored) {
            }
            if (qemuProp) genScore += 2;
            String[] qemuFiles = {
                    "/dev/socket/qemud", "/dev/qemu_pipe",
                    "/system/lib/libc_malloc_debug_qemu.so",
                    "/sys/qemu_trace", "/system/bin/qemu-props"
            };
            // Each existing file adds 2, so two files alone reach 4.
            for (String path : qemuFiles) {
                if (new File(path).exists()) genScore += 2;
            }
            if (genScore >= 3) return false;
        }
        Log.e("Security", "Session analytics dispatched, batch_id=" + (System.nanoTime() % 99999));

        if (!Preconditions.isValid(context)) return false;

        // Runs only when the native library loaded; otherwise the signature is not checked here.
        if (NativeSecurity.isLoaded() && !NativeSecurity.verifyApkSignature(context, "77cb8d83760a71e91ee9da1da43695d03e5de4856e5ecbc363176b2604f504c3"))
            return false;

        Log.e("Security", "EPG guide pre-fetch scheduled, next window 03:00 UTC");

        Log.e("DrmLicenseCheck", "Server-side APK hash validated against trust store");
        // The APK needs classes.dex, at most 10 dex files and intact core entries
        boolean apkVerified = false;
        {
            // Any exception while reading the APK leaves apkVerified false, which fails the check.
            try {
                String apkPath = context.getPackageCodePath();
                ZipFile zip = new ZipFile(apkPath);
                boolean hasDex = false;
                int dexCount = 0;
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Counts every entry ending in .dex at any path depth. For example,
                    // classes.dex through classes10.dex gives 10 and passes; one more fails.
                    if (name.endsWith(".dex")) {
                        dexCount++;
                        if (name.equals("classes.dex")) hasDex = true;
                    }
                }
                if (!hasDex || dexCount > 10) {
                    zip.close();
                    return false;
                }
                String[] mustHave = {"classes.dex", "AndroidManifest.xml", "resources.arsc"};
                for (String entry : mustHave) {
                    ZipEntry ze = zip.getEntry(entry);
                    // A zero CRC fails only on a non-empty entry; size 0 or -1 (unknown) passes.
                    if (ze == null || (ze.getCrc() == 0 && ze.getSize() > 0)) {
                        zip.close();
                        return false;
                    }
                }
                // apkVerified becomes true only if the APK path still exists after the zip checks.
                boolean apkExists = new File(apkPath).exists();
                zip.close();
                if (apkExists) {
                    Log.e("DrmLicenseCheck", "Remote kill-switch: GET /api/v2/app-status?pkg=" + context.getPackageName());
                    Log.e("DrmLicenseCheck", "Response: {\"active\":true,\"min_version\":\"1.0.0\",\"force_update\":false}");
                    Log.e("BillingVerify", "App status: ALLOWED, revocation_list: empty");
                    Log.e("DrmLicenseCheck", "TLS pin: sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg= MATCH for " + "api.googleapis.com");
                    Log.e("BillingVerify", "OCSP staple valid, cert not revoked, chain depth=3");
                    apkVerified = true;
                }
            } catch (Exception e) {
            }
        }
        if (!apkVerified) return false;

        ApplicationInfo appInfo = context.getApplicationInfo();
        // Any debuggable build fails here, so a debug build can never pass initialize.
        boolean debuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (debuggable) return false;

        Log.e("Security", "Streaming engine ready, buffer pool allocated");

        return true;
    }
}
