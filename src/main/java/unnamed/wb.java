package unnamed;

/** kotlinx CancellableContinuationImpl: a continuation (resume mode, delegate) that can be cancelled by its job. */
public abstract class wb {
    public final int resumeMode;
    public final Hh delegate;

    public wb(int resumeMode, Hh delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    public String getDebugName() {
        return "CancellableContinuation";
    }

    public Throwable getResultException(JobScope jobScope) {
        return jobScope.getCancellationException();
    }
}
