package unnamed;

/** Attached to a coroutine exception to show its context. */
public final class cl extends RuntimeException {
    public final transient Wh context;

    public cl(Wh context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }
}
