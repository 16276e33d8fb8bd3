package unnamed;

/** The downloads screen's fragment that hosts a MultiTypeAdapter download list. */
public interface FragmentHost {
}
