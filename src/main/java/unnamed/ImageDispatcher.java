// Stand-in for an image library's (Picasso-like) loader core, as ImageLoadHandler uses it: memory cache and delivery.
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;

/** Keeps loaded images in memory and hands results to the pending actions' views. */
public class ImageDispatcher {
    public final LruCache<String, Bitmap> cache = new LruCache<>(64);
    public final ImageStats stats = new ImageStats();
    public final ArrayList<ImageAction> pending = new ArrayList<>();
    public ImageLoadListener listener;

    public void deliver(Bitmap bitmap, LoadFrom from, ImageAction action) {
        pending.remove(action);
        if (bitmap == null) {
            fail(action);
            return;
        }
        cache.put(action.key, bitmap);
        action.view.setImageBitmap(bitmap);
    }

    public void fail(ImageAction action) {
        pending.remove(action);
    }

    /** Drops every pending action whose result is the given view. */
    public void cancelRequest(Object result) {
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (pending.get(i).getResult() == result) {
                pending.remove(i);
            }
        }
    }
}
