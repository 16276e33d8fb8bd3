// Stand-in for an image library's (Picasso-like) Stats, as ImageLoadHandler uses it: cache hit/miss counts.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Memory cache hit (message 0) and miss (message 1) counts. */
public class ImageStats {
    public int hits;
    public int misses;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                hits++;
            } else {
                misses++;
            }
        }
    };
}
