package unnamed;

/** An action run later. */
public interface PendingAction {
    void perform();
}
