/*
 * Wraps an owner, which must also be a StoreOwner, together with its ViewModelStore in a
 * ViewModelHolder.
 */
package unnamed;

public abstract class ViewModelHelper {
    public static ViewModelHolder createViewModelHolder(Owner vmStoreOwner) {
        return new ViewModelHolder(vmStoreOwner, ((StoreOwner)vmStoreOwner).getViewModelStore());
    }
}
