/*
 * Entry point for image loads: the shared static instance carries no context, with or get returns
 * a new loader bound to the application context, and load creates an ImageRequest for that
 * context.
 */
package unnamed;

import android.content.Context;

/**
 * Loads images into ImageViews: ImageLoader.instance.with(context).load(url).into(view). The
 * screens reach the same loader as instance, Companion, INSTANCE or factory.get(context).
 */
public class ImageLoader {
    public static final ImageLoader instance = new ImageLoader(null);
    public static final ImageLoader Companion = instance;
    public static final ImageLoader INSTANCE = instance;
    public static final ImageLoader factory = instance;

    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public ImageLoader with(Context context) {
        // Falls back to the given context itself when it reports no application context.
        return new ImageLoader(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public ImageLoader get(Context context) {
        return with(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this.context, url);
    }
}
