// Stand-in for ExoPlayer (not served): audio renderer events, and the dispatcher that hands them to a listener (its static members are the library's obfuscated lambdas).
package com.google.android.exoplayer2.audio;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onAudioDecoderReleased(String decoderName) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        /**
         * ExoPlayer's dispatcher requires a handler whenever a listener is given; this stub stores
         * both as passed, with no check.
         */
        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public static void c(EventDispatcher dispatcher, String decoderName) {
            if (dispatcher.listener != null) dispatcher.listener.onAudioDecoderReleased(decoderName);
        }

        public static void d(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
            if (dispatcher.listener != null) dispatcher.listener.onAudioInputFormatChanged(format, evaluation);
        }

        public static void g(EventDispatcher dispatcher, boolean skipSilenceEnabled) {
            if (dispatcher.listener != null) dispatcher.listener.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }
    }
}
