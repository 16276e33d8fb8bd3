/*
 * Delegate holder that exposes its inherited owner through getOwner and clones itself by calling
 * copy().
 */
package unnamed;

public final class KvHolder extends DelegateBase implements ContextProvider {
    @Override
    public final DelegateOwner getOwner() {
        return this.owner;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public KvHolder(DelegateOwner delegateowner) {
        super(delegateowner);
    }
}
