/*
 * Contract for adding a TrimMemoryListener and later removing that same listener.
 */
package unnamed;

public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(TrimMemoryListener trimMemoryListener);

    void removeOnTrimMemoryListener(TrimMemoryListener trimMemoryListener);
}
