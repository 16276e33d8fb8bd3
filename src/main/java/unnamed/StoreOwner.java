/*
 * Gives access to a ViewModel store, returned untyped as Object.
 */
package unnamed;

/** androidx.lifecycle ViewModelStoreOwner. */
public interface StoreOwner {
    Object getViewModelStore();
}
