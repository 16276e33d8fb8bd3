package unnamed;

/** Work chained after a Task: its result becomes the next Task's. */
public interface ContinuationStep {
    Object then(Task task);
}
