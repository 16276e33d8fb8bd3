// Stand-in for an image library's (Glide 3-like) DiskCacheStrategy enum, used by ImageRequest.
package unnamed;

/** Which form of a loaded image is kept on disk. */
public enum DiskCacheStrategy {
    NONE, SOURCE, RESULT, ALL
}
