/*
 * A single shared coroutine context with no elements; INSTANCE is the one to use.
 */
package unnamed;

/** Kotlin EmptyCoroutineContext: the context without elements. */
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
