package unnamed;

/** Kotlin ContinuationImpl: a continuation running in its completion's context. */
public abstract class ContinuationBase extends BaseContinuationImpl {
    public ContinuationBase(CoroutineContinuation completion) {
        super(completion);
    }

    @Override
    public CoroutineContext getContext() {
        return getCompletion().getContext();
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
