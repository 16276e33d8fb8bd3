// Stand-in for an image library's (Picasso-like) LoadedFrom enum.
package unnamed;

/** Where a delivered image came from. */
public enum LoadFrom {
    MEMORY, DISK, NETWORK
}
