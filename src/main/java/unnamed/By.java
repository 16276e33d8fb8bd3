package unnamed;

/** Fetch2's default download delegate. */
public class By {
}
