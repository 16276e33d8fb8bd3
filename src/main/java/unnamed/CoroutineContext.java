package unnamed;

/** Kotlin CoroutineContext. */
public interface CoroutineContext {
}
