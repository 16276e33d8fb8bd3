/*
 * Abstract type combining ViewStateListener and LayoutChangeListener, adding no members.
 */
package unnamed;

public abstract class ListenerBase implements ViewStateListener, LayoutChangeListener {}
