/*
 * Wraps a DelegateOwner and gives a shallow copy of itself through Object.clone, so the copy
 * shares the same owner.
 */
package unnamed;

/** A copyable delegate around its owner (CloneableContext, KvHolder). */
public abstract class DelegateBase implements Cloneable {
    public final DelegateOwner owner;

    public DelegateBase(DelegateOwner owner) {
        this.owner = owner;
    }

    public DelegateOwner getOwner() {
        return owner;
    }

    public DelegateOwner getContext() {
        return owner;
    }

    public Object copy() {
        try {
            // The class implements Cloneable, so clone cannot throw here and the catch only
            // satisfies the checked exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
