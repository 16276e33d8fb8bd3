/*
 * Immutable wrapper holding one ParentReference, set once at construction.
 */
package unnamed;

public final class ReferenceHolder {
    public final ParentReference wrapped;

    public ReferenceHolder(ParentReference wrapped) {
        this.wrapped = wrapped;
    }
}
