/*
 * Holds the suspended state of EmittingCollector.emit. When resumed, it stores the incoming
 * result, sets the sign bit of label, and calls emit again with null and itself, so emit can carry
 * on from the state kept in these fields.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final EmittingCollector this$0;

    public EmitContinuation(EmittingCollector collector, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
