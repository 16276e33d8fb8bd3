// Stand-in for ExoPlayer (not served): the 360° video view; when its texture is ready it gives listeners a Surface for the video (its static member is the library's obfuscated lambda).
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalGLSurfaceView extends GLSurfaceView {
    public interface VideoSurfaceListener {
        void onVideoSurfaceCreated(Surface surface);
    }

    private final CopyOnWriteArrayList<VideoSurfaceListener> listeners = new CopyOnWriteArrayList<>();
    private Surface surface;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public void addVideoSurfaceListener(VideoSurfaceListener listener) {
        listeners.add(listener);
    }

    public void removeVideoSurfaceListener(VideoSurfaceListener listener) {
        listeners.remove(listener);
    }

    /** The video texture is ready: a Surface is made from it and handed to the listeners. */
    public static void b(SphericalGLSurfaceView view, SurfaceTexture texture) {
        Surface old = view.surface;
        view.surface = new Surface(texture);
        for (VideoSurfaceListener l : view.listeners) l.onVideoSurfaceCreated(view.surface);
        if (old != null) old.release();
    }
}
