package unnamed;

/** androidx.arch.core SupportRemove: told when a node is removed while iterating. */
public interface IteratorListener {
    void onNodeRemoved(MapNode node);
}
