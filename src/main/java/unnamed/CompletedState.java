package unnamed;

/** kotlinx JobSupport.Finishing: a job finishing, with the cause it failed with (or null). */
public class CompletedState {
    public final Throwable cause;

    public CompletedState(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
