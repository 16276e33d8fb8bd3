package unnamed;

/** kotlinx CompletedExceptionally: a job that ended with an exception. */
public class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
