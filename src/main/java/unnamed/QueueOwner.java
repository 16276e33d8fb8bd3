package unnamed;

/** The owner of a QueueDrainTask's queue. */
public interface QueueOwner {
}
