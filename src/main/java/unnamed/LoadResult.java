// Stand-in for an image library's (Picasso-like) BitmapHunter result, as ImageLoadHandler uses it.
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/** A finished load: the image (or the error) and the actions waiting for it. */
public class LoadResult {
    /** The request that was loaded. */
    public static class Source {
        public Uri uri;

        public Source(Uri uri) {
            this.uri = uri;
        }
    }

    public ImageDispatcher dispatcher;
    public ImageAction action;
    public ArrayList actions;
    public Source request;
    public Exception exception;
    public Bitmap bitmap;
    public LoadFrom from;
}
