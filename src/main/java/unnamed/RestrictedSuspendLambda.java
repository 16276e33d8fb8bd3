/*
 * Base for two-argument suspend lambdas that may run only without a coroutine context. The
 * constructor rejects any completion whose context is not the empty one, and getContext always
 * reports the empty context.
 */
package unnamed;

public abstract class RestrictedSuspendLambda extends BaseContinuationImpl implements FunctionWithArity {
    private final int arity = 2;

    public RestrictedSuspendLambda(Continuation completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final String toString() {
        String obj;
        // Without a completion the lambda renders its own signature; once bound to a completion it
        // uses the continuation's string form.
        if (getCompletion() == null) {
            obj = LambdaRenderer.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(obj, "renderLambdaToString(...)");
        } else {
            obj = super.toString();
        }
        return obj;
    }
}
