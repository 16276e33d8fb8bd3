// Stand-in for ExoPlayer (not served): the container parser settings (kept, nothing is parsed).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    private int tsTimestampSearchBytes = 600 * 188;

    public DefaultExtractorsFactory setTsExtractorTimestampSearchBytes(int timestampSearchBytes) {
        this.tsTimestampSearchBytes = timestampSearchBytes;
        return this;
    }
}
