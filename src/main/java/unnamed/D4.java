package unnamed;

/** A handler told of an uncaught coroutine exception. */
public interface D4 {
    void r0(Wh context, Throwable exception);
}
