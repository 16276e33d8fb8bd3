package unnamed;

/** An interrupt monitor for a download request (kind 2: never interrupted). */
public final class kp {
    public final int kind;

    public kp(int kind) {
        this.kind = kind;
    }

    public boolean isInterrupted() {
        return false;
    }
}
