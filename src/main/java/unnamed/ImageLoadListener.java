// Stand-in for an image library's (Picasso-like) Listener: told of failed loads.
package unnamed;

import android.net.Uri;

/** Told when an image could not be loaded. */
public interface ImageLoadListener {
    void onImageLoadFailed(ImageDispatcher dispatcher, Uri uri, Exception exception);
}
