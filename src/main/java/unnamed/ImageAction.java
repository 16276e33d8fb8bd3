// Stand-in for an image library's (Picasso-like) Action, as ImageLoadHandler uses it.
package unnamed;

import android.widget.ImageView;

/** One pending image load: the cache key and the view it goes into. */
public class ImageAction {
    public final ImageDispatcher target;
    public final String key;
    public final ImageView view;

    public ImageAction(ImageDispatcher target, String key, ImageView view) {
        this.target = target;
        this.key = key;
        this.view = view;
    }

    /** The view this action fills; it identifies the action when it is cancelled. */
    public Object getResult() {
        return view;
    }
}
