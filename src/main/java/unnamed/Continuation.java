package unnamed;

/** Kotlin Continuation: a suspended computation, with the context it runs in. */
public interface Continuation {
    CoroutineContext getContext();
}
