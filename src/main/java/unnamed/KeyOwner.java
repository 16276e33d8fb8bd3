package unnamed;

/** What a keyed holder refers to. */
public interface KeyOwner {
}
