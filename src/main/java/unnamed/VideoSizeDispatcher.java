package unnamed;

import com.google.android.exoplayer2.Player;

/** Player.Listener's deprecated video-size default callback as a static forwarder; no action. */
public final class VideoSizeDispatcher {
    public static void onVideoSizeChanged(Player.Listener l, int width, int height, int rotation, float ratio) {
    }
}
