package unnamed;

/** An element of a context that CloneableDelegate wraps. */
public interface ContextElement extends DelegateOwner {
}
