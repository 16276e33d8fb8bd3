// Stand-in for ExoPlayer (not served): slow-motion segments of an MP4 (start, end, speed divisor).
package com.google.android.exoplayer2.metadata.mp4;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public final class SlowMotionData implements Metadata.Entry {
    public final List<Segment> segments;

    public SlowMotionData(List<Segment> segments) {
        this.segments = segments;
    }

    public static final class Segment {
        public final long startTimeMs;
        public final long endTimeMs;
        public final int speedDivisor;

        public Segment(long startTimeMs, long endTimeMs, int speedDivisor) {
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.speedDivisor = speedDivisor;
        }

        /** Orders segments by start, then end, then speed divisor (obfuscated comparator). */
        public static int a(Segment s1, Segment s2) {
            int c = Long.compare(s1.startTimeMs, s2.startTimeMs);
            if (c != 0) return c;
            c = Long.compare(s1.endTimeMs, s2.endTimeMs);
            if (c != 0) return c;
            return Integer.compare(s1.speedDivisor, s2.speedDivisor);
        }
    }
}
