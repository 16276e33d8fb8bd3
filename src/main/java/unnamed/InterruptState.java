package unnamed;

/** Whether the work it belongs to was interrupted. */
public class InterruptState {
    public volatile boolean interrupted;
}
