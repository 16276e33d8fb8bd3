package unnamed;

/** Marks a host of a main fragment. */
public interface MainFragmentHost {
}
