package unnamed;

/** An event a ReceiverListener receives. */
public class ED {
}
