package unnamed;

/** The continuation a coroutine step resumes when done. */
public interface CoroutineContinuation extends Continuation {
}
