/*
 * Records the screen and microphone into an MP4 file from a started service. onStartCommand reads
 * the screen-capture grant, base file name and duration from the intent, sends the start id to a
 * handler on a background thread, and posts a notification. It also starts a timer sized from the
 * duration. A receiver registered in onCreate stops recording on screen off, starts it on screen
 * on, and restarts it on a configuration change, using the grant kept in resultCode and
 * resultData. startRecording and stopRecording share the mediaRecorder, mediaProjection and
 * virtualDisplay fields.
 */
package com.telrotec.player.RecordingService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.telrotec.player.R;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.ForegroundHelper;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.ServiceHandler;
import unnamed.StopTimer;
import unnamed.StringFormats;

public class RecordService extends Service {

    public MediaProjection mediaProjection;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public MyBroadcastReceiver screenReceiver;
    public ServiceHandler handler;
    /**
     * Kept with resultData so the screen receiver can start a new recording later from the same
     * grant.
     */
    public int resultCode;
    public Intent resultData;
    public String fileName = "";
    public int duration = 0;

    /**
     * Default for a missing "resultcode" extra; a code of exactly 0 is therefore treated as
     * missing, and onStartCommand throws.
     */
    public static final int NO_VALUE = 0;

    /**
     * The Start recording.
     *
     * @param rs         the RecordService
     * @param resultCode the result code
     * @param data       the data
     */

    public static void startRecording(RecordService rs, int resultCode, Intent data) {
        // Real metrics give the full physical resolution, and the same width, height and density
        // size both the encoder and the virtual display so their frames match.
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) rs.getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) rs.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getRealMetrics(metrics);
        int mScreenDensity = metrics.densityDpi;
        int mDisplayWidth = metrics.widthPixels;
        int mDisplayHeight = metrics.heightPixels;

        // MediaRecorder needs this order: sources, then output format, then encoders and video
        // settings; calling them out of order throws IllegalStateException. The bit rate is
        // 8,000,000 bits per second at 15 frames per second.
        rs.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        rs.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

        rs.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        rs.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        rs.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        rs.mediaRecorder.setVideoEncodingBitRate(8 * 1000 * 1000);
        rs.mediaRecorder.setVideoFrameRate(15);
        rs.mediaRecorder.setVideoSize(mDisplayWidth, mDisplayHeight);
        String recordingPath = AppPreferences.getInstance(rs).preferences.getString("path", "");
        String folder = StringFormats.concat(recordingPath, "/");
        String fileTitle = AppUtils.join(folder, rs.fileName, ".mp4");
        // A restart after a screen or configuration change writes the next free name, so the file
        // recorded before it is kept.
        for (int part = 1; new File(fileTitle).exists(); part++) {
            // part starts at 1, so the first clash tries fileName_1, the next fileName_2, and so
            // on.
            fileTitle = AppUtils.join(folder, rs.fileName + "_" + part, ".mp4");
        }
        rs.mediaRecorder.setOutputFile(fileTitle);

        try {
            rs.mediaRecorder.prepare();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            rs.mediaRecorder.reset();
            return;
        }

        rs.mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);

        // The recorder's input surface is only available after prepare has succeeded.
        Surface mSurface = rs.mediaRecorder.getSurface(); // MediaRecorder实例

        // The virtual display draws the screen into the recorder's surface at the size and density
        // read above.
        rs.virtualDisplay = rs.mediaProjection.createVirtualDisplay("MainActivity", // 创建虚拟屏幕
                mDisplayWidth, mDisplayHeight, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, mSurface, null, null);
        rs.mediaRecorder.start(); // 开始录制
    }

    public static void stopRecording(RecordService rs) {
        // A null projection means nothing is recording: it was never started, prepare failed, or
        // it was already stopped. Repeated screen-off events and onDestroy after a stop are
        // therefore no-ops.
        if (rs.mediaProjection == null) {
            return;
        }

        Toast.makeText(rs, rs.getString(R.string.recording_completed_successfully), Toast.LENGTH_SHORT).show();

        rs.mediaRecorder.stop(); // 停止录制
        rs.mediaProjection.stop();
        rs.mediaRecorder.release(); // 释放资源
        rs.virtualDisplay.release();
        // A released MediaRecorder can't be configured again, so a new one is made for the next
        // startRecording. Nulling the projection marks the service as stopped.
        rs.mediaRecorder = new MediaRecorder();
        rs.mediaProjection = null;
    }

    @Override
    public final IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public final void onCreate() {
        mediaRecorder = new MediaRecorder();

        screenReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // From Android 13, registration goes through the helper; older versions register directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerRecordReceiver(this, screenReceiver, filter);
        } else {
            registerReceiver(screenReceiver, filter);
        }

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_DEFAULT);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        Looper mServiceLooper = thread.getLooper();
        handler = new ServiceHandler(this, mServiceLooper, 10);
    }

    @Override
    public final void onDestroy() {

        // The receiver is unregistered first so no screen event can restart recording during
        // teardown. stopRecording then swaps in a fresh recorder, and that fresh recorder is the
        // one released next.
        unregisterReceiver(screenReceiver);
        stopRecording(this);
        mediaRecorder.release();
        handler.getLooper().quitSafely();
        stopSelf();
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // Let the user know the service is starting
        Toast.makeText(this, getString(R.string.recording_starting_service), Toast.LENGTH_SHORT).show();

        // Each start, including a redelivered one, overwrites the grant and settings used by the
        // receiver. parseInt throws if the "duration" extra is absent or not numeric.
        resultCode = intent.getIntExtra("resultcode", NO_VALUE);
        resultData = intent.getParcelableExtra("data");
        fileName = intent.getStringExtra("fileName");
        duration = Integer.parseInt(intent.getStringExtra("duration"));

        if (resultCode == NO_VALUE || resultData == null) {
            throw new IllegalStateException("Result code or data missing.");
        }

        Message msg = handler.obtainMessage();
        // The message carries the start id in arg1.
        msg.arg1 = startId;
        handler.sendMessage(msg);

        // create notification channel
        String CHANNEL_ID = getString(R.string.recording_notification_channel);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationHelper.createChatChannel(CHANNEL_ID);
            NotificationHelper.enableLights(notificationChannel);
            NotificationHelper.setRedLightColor(notificationChannel);
            NotificationHelper.enableBadge(notificationChannel);
            NotificationHelper.setPrivateLockscreen(notificationChannel);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationBuilder builder = new NotificationBuilder(this, null);
        builder.notification.icon = R.drawable.ic_img;
        builder.channelId = "notifications_channel_chats";
        builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.recording_notification_title));
        builder.contentText = NotificationBuilder.limitLength(getString(R.string.recording_notification_text));
        // Auto-cancel and only-alert-once are set through the builder, while default sound,
        // vibration and lights are set directly on its notification.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        Notification notification = builder.notification;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.color = Color.parseColor("#3F5996");
        // Above Android 9 the service is put in the foreground with the built notification. On
        // older versions only a plain notification is posted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            ForegroundHelper.startForeground(this, builder.build());
        } else {
            // The id is the current time in seconds modulo Integer.MAX_VALUE, e.g.
            // 5,000,000,000,000 ms gives 5,000,000,000 s, which gives id 705,032,706.
            mNotificationManager.notify((int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE), builder.build());
        }

        // The timer gets 60000 times duration, e.g. a duration of 5 gives 300000.
        StopTimer stopTimer = new StopTimer(this, 60000 * duration);
        stopTimer.start();

        // If we get killed, after returning from here, restart
        return START_REDELIVER_INTENT;
    }

    /**
     * Runs on the main thread for each registered action and drives the recorder through the
     * shared static methods.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    stopRecording(RecordService.this);
                    break;
                case Intent.ACTION_SCREEN_ON:
                    startRecording(RecordService.this, resultCode, resultData);
                    break;
                case Intent.ACTION_CONFIGURATION_CHANGED:
                    // A configuration change stops and starts again, so startRecording reads the
                    // new display size and writes the next free file name.
                    stopRecording(RecordService.this);
                    startRecording(RecordService.this, resultCode, resultData);
                    break;
            }
        }

    }

}
