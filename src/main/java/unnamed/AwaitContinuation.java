/*
 * Continuation that waits on a deferred value and picks the failure to resume with from the
 * deferred's state. A completed state with a non-null cause gives that cause, and a failed state
 * gives its own cause. Anything else falls back to the job scope's cancellation exception.
 */
package unnamed;

public final class AwaitContinuation extends wb {
    public final Pf deferred;

    @Override
    public final String getDebugName() {
        return "AwaitContinuation";
    }

    public AwaitContinuation(Hh continuation, Pf deferred) {
        super(1, continuation);
        this.deferred = deferred;
    }

    @Override
    public final Throwable getResultException(JobScope jobScope) {
        Object state = this.deferred.getState();
        if (state instanceof CompletedState) {
            Throwable cause = ((CompletedState) state).getCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof FailedState) {
            return ((FailedState) state).cause;
        }
        return jobScope.getCancellationException();
    }
}
