package unnamed;

/** A flow's context. */
public class Rs {
}
