/*
 * Subclass of CacheSerializer that declares no members, so it behaves exactly like its parent.
 */
package unnamed;

public final class DefaultSyAdapter extends CacheSerializer {
}
