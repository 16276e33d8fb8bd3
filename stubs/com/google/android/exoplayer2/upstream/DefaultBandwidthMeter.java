// Stand-in for ExoPlayer (not served): the bandwidth meter that data sources report their transfers to (it keeps no estimate: nothing adapts the bitrate without decoding).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener {
    public DefaultBandwidthMeter() {
    }
}
