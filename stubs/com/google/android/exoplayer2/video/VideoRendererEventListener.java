// Stand-in for ExoPlayer (not served): video renderer events, and the dispatcher that hands them to a listener (its static members are the library's obfuscated lambdas).
package com.google.android.exoplayer2.video;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    default void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onVideoDecoderReleased(String decoderName) {
    }

    default void onVideoCodecError(Exception videoCodecError) {
    }

    final class EventDispatcher {
        public final Handler handler;
        public final VideoRendererEventListener listener;

        public EventDispatcher(Handler handler, VideoRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public static void b(EventDispatcher dispatcher, Exception error) {
            if (dispatcher.listener != null) dispatcher.listener.onVideoCodecError(error);
        }

        public static void f(EventDispatcher dispatcher, VideoSize videoSize) {
            if (dispatcher.listener != null) dispatcher.listener.onVideoSizeChanged(videoSize);
        }

        public static void i(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
            if (dispatcher.listener != null) dispatcher.listener.onVideoInputFormatChanged(format, evaluation);
        }

        public static void j(EventDispatcher dispatcher, String decoderName) {
            if (dispatcher.listener != null) dispatcher.listener.onVideoDecoderReleased(decoderName);
        }
    }
}
