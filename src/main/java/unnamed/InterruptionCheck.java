package unnamed;

/** Whether a task was interrupted. */
public interface InterruptionCheck {
    boolean isInterrupted();
}
