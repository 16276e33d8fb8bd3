package unnamed;

/** Something held weakly that is released once (release runs its action the first time). */
public class ReleasableHolder {
    public Runnable onRelease;
    public boolean released;

    public static void release(ReleasableHolder holder) {
        if (!holder.released) {
            holder.released = true;
            if (holder.onRelease != null) {
                holder.onRelease.run();
            }
        }
    }
}
