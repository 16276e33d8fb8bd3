package unnamed;

/** The other half of CombinedInterface. */
public interface ExtraContract {
}
