/*
 * Mutable carrier whose public items array callers read and replace directly.
 */
package unnamed;

public final class ItemArrayHolder {
    public ItemEntry[] items;
}
