package unnamed;

/** One entry of an ItemArrayHolder. */
public class ItemEntry {
}
