package unnamed;

/** Kotlin BaseContinuationImpl: a continuation that resumes the one that called it (its completion). */
public abstract class BaseContinuationImpl implements Continuation {
    private final Continuation completion;

    public BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public Continuation getCompletion() {
        return completion;
    }

    public Object invokeSuspend(Object result) {
        return result;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
