/*
 * Static helpers that wrap Android notification-channel, notification-builder, job and
 * receiver-registration calls. The channel factories fix the channel id or importance, and the
 * setters change a channel or builder in place. The register methods pass an explicit export flag
 * to registerReceiver for several of the app's receivers and components. The class holds no state.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.telrotec.player.Activities.VideoViewActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.RecordingService.RecordService;
import com.telrotec.player.fetch.fetch2.helper.PriorityListProcessorImpl$priorityBackoffResetReceiver$1;

public abstract class NotificationHelper {
    public static void ensureChannels() {
    }

    /**
     * Importance 0 is NotificationManager.IMPORTANCE_NONE, so notifications on this channel are
     * not shown; the first argument is the id and the second the visible name.
     */
    public static NotificationChannel createDefaultChannel(String str, String str2) {
        return new NotificationChannel(str, str2, 0);
    }

    /**
     * Uses a fixed channel id; on Android 8 and later a notification is posted only if a channel
     * with this id exists.
     */
    public static void setVpnChannel(Notification.Builder builder) {
        builder.setChannelId("openvpn_userreq");
    }

    /**
     * Importance 2 is IMPORTANCE_LOW; the id and name are fixed.
     */
    public static NotificationChannel createCastChannel() {
        return new NotificationChannel("cast_media_notification", "Cast", 2);
    }

    /**
     * Importance 4 is IMPORTANCE_HIGH; the id is fixed and only the visible name varies.
     */
    public static NotificationChannel createChatChannel(String str) {
        return new NotificationChannel("notifications_channel_chats", str, 4);
    }

    public static void enableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    /**
     * The argument order is id, importance, name, while the NotificationChannel constructor takes
     * id, name, importance.
     */
    public static NotificationChannel createChannel(String str, int i, String str2) {
        return new NotificationChannel(str, str2, i);
    }

    public static void setRedLightColor(NotificationChannel notificationChannel) {
        // -65536 is 0xFFFF0000, opaque red (Color.RED).
        notificationChannel.setLightColor(-65536);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setPublicLockscreen(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void setPrivateLockscreen(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void setChannelId(Notification.Builder builder, String str) {
        builder.setChannelId(str);
    }

    public static void setShortcutId(Notification.Builder builder, String str) {
        builder.setShortcutId(str);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        // The job then runs only while the device is not low on storage.
        builder.setRequiresStorageNotLow(true);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach the
        // receiver; the register methods below that pass 2 do the same.
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void registerPriorityReceiver(Context context, PriorityListProcessorImpl$priorityBackoffResetReceiver$1 priorityListProcessorImpl$priorityBackoffResetReceiver$1, IntentFilter intentFilter) {
        context.registerReceiver(priorityListProcessorImpl$priorityBackoffResetReceiver$1, intentFilter, 2);
    }

    public static void registerVideoReceiver(VideoViewActivity videoViewActivity, VideoReceiver videoReceiver, IntentFilter intentFilter) {
        videoViewActivity.registerReceiver(videoReceiver, intentFilter, 2);
    }

    public static void registerPlayerReceiver(PlayerActivity playerActivity, PipControlReceiver pipControlReceiver, IntentFilter intentFilter) {
        playerActivity.registerReceiver(pipControlReceiver, intentFilter, 2);
    }

    public static void registerPlayerReceiverNotExported(PlayerActivity playerActivity, ActivityReceiver activityReceiver, IntentFilter intentFilter) {
        // 4 is Context.RECEIVER_NOT_EXPORTED.
        playerActivity.registerReceiver(activityReceiver, intentFilter, 4);
    }

    /**
     * Registers the same receiver type as the method above, but exported, so the caller chooses
     * visibility by which of the two it calls.
     */
    public static void registerPlayerReceiverExported(PlayerActivity playerActivity, ActivityReceiver activityReceiver, IntentFilter intentFilter) {
        playerActivity.registerReceiver(activityReceiver, intentFilter, 2);
    }

    public static void enterPictureInPicture(PlayerActivity playerActivity, PictureInPictureParams pictureInPictureParams) {
        // The boolean returned by enterPictureInPictureMode is dropped, so callers cannot tell
        // whether the switch succeeded.
        playerActivity.enterPictureInPictureMode(pictureInPictureParams);
    }

    public static void registerRecordReceiver(RecordService recordService, RecordService.MyBroadcastReceiver myBroadcastReceiver, IntentFilter intentFilter) {
        recordService.registerReceiver(myBroadcastReceiver, intentFilter, 2);
    }
}
