package unnamed;

/** The owner a context delegate (CloneableContext, KvHolder) wraps. */
public interface DelegateOwner {
}
