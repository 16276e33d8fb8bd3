package unnamed;

/** A task whose interruption is checked by flag. */
public class InterruptibleTask {
    public volatile boolean interrupted;
}
