/*
 * A BaseContext that exposes its context element through ContextProvider; clone returns the result
 * of copyInstance instead of Object.clone.
 */
package unnamed;

public final class CloneableDelegate extends BaseContext implements ContextProvider {
    @Override
    public final ContextElement getContext() {
        return context;
    }

    @Override
    public final Object clone() {
        return copyInstance();
    }

    public CloneableDelegate(ContextElement context) {
        super(context);
    }
}
