package unnamed;

/** A track group, as held by TrackSelectionHolder. */
public final class TrackGroupInfo {
}
