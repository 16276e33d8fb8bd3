/*
 * Holds three mutable boolean flags and a retry counter, with no behaviour.
 */
package unnamed;

public final class StateFlags {
    public boolean active;
    public boolean visible;
    public boolean loaded;
    public int retryCount;
}
