/*
 * Immutable record tying a track group and its format info to a renderer index, all fixed at
 * construction.
 */
package unnamed;

public final class TrackSelectionHolder {
    public final TrackFormatInfo formatInfo;
    public final int rendererIndex;
    public final TrackGroupInfo trackGroup;

    public TrackSelectionHolder(TrackGroupInfo trackGroupInfo, TrackFormatInfo trackFormatInfo,
            int i) {
        this.trackGroup = trackGroupInfo;
        this.formatInfo = trackFormatInfo;
        this.rendererIndex = i;
    }
}
