/*
 * Single-method contract for types that can return their DelegateOwner context.
 */
package unnamed;

public interface ContextProvider {
    DelegateOwner getContext();
}
