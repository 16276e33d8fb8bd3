/*
 * Concrete KeyedBase passing a KeyOwner and position straight to super.
 */
package unnamed;

public final class KeyedHolder extends KeyedBase {

    public KeyedHolder(KeyOwner aliasReference, int position) {
        super(aliasReference, position);
    }
}
