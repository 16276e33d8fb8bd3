/*
 * Holds one context element and can copy itself through copyInstance.
 */
package unnamed;

/** A copyable holder of a context element (CloneableDelegate). */
public abstract class BaseContext implements Cloneable {
    public final ContextElement context;

    public BaseContext(ContextElement context) {
        this.context = context;
    }

    /**
     * The copy is shallow, so it shares the same context element.
     */
    public Object copyInstance() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
