/*
 * Delegate wrapper that exposes its owner as its context and implements clone by returning copy().
 */
package unnamed;

public final class CloneableContext extends DelegateBase implements ContextProvider {
    public CloneableContext(DelegateOwner owner) {
        super(owner);
    }

    @Override
    public final DelegateOwner getContext() {
        return owner;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
