package unnamed;

/** One half of CombinedInterface. */
public interface BaseContract {
}
