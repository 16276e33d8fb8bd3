// Stand-in for ExoPlayer (not served): DRM session events, and the dispatcher that hands them to listeners (its static member is the library's obfuscated lambda).
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    default void onDrmSessionManagerError(int windowIndex, Exception error) {
    }

    final class EventDispatcher {
        public final int windowIndex;

        public EventDispatcher(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
            listener.onDrmSessionManagerError(dispatcher.windowIndex, error);
        }
    }
}
