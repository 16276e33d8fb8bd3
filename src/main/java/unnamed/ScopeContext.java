package unnamed;

/** Glide: the context a component runs in. */
public interface ScopeContext {
}
