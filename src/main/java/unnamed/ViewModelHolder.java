package unnamed;

/** androidx.lifecycle ViewModelProvider: an owner with its view-model store. */
public class ViewModelHolder {
    public final Owner owner;
    public final Object store;

    public ViewModelHolder(Owner owner, Object store) {
        this.owner = owner;
        this.store = store;
    }
}
