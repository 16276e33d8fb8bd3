package unnamed;

/** A choice in ChannelLiveActivity's settings sub-menu. */
public interface ChannelSelectionCallback {
    void onItemSelected(int index);
}
