/*
 * Declares one callback that receives an integer playback state.
 */
package unnamed;

public interface PlaybackListener {
    void onPlaybackStateChanged(int fragmentHost);
}
