/*
 * Settings are held in two places. Icon, defaults, when and flags live on the template
 * notification field, while channel, title, text and colour are plain fields. build() copies both
 * into a platform Notification.Builder.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

/**
 * Notification builder (the androidx NotificationCompat.Builder pieces RecordService uses):
 * notification carries icon, defaults and flags; build() adds channel, texts and colour.
 */
public final class NotificationBuilder {
    public final Context context;
    public final Notification notification = new Notification();
    public String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int color;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // when is stamped at construction, so the built notification carries the time this builder
        // was made, not the time build() ran.
        notification.when = System.currentTimeMillis();
    }

    /** Texts longer than 5120 characters are cut, as NotificationCompat does. */
    public static CharSequence limitLength(CharSequence text) {
        // Example: a 6000-character text comes back as its first 5120 characters, while null or
        // shorter text is returned unchanged.
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public final void setFlag(int flag, boolean on) {
        if (on) {
            // Example: starting from flags 0x2, setFlag(0x10, true) gives 0x12, and setFlag(0x2,
            // false) then gives 0x10.
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public final Notification build() {
        // From API 26 the channel constructor is needed to apply channelId. Older versions have no
        // channels, so the id is dropped there.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
                .setColor(color).setWhen(notification.when).setDefaults(notification.defaults);
        Notification built = builder.build();
        // The flags are ORed onto what the platform builder produced, so flags it set itself are
        // kept.
        built.flags |= notification.flags;
        return built;
    }
}
