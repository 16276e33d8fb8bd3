package unnamed;

/** A choice in PlayerActivity's settings sub-menu. */
public interface PlayerSelectionCallback {
    void onItemSelected(int index);
}
