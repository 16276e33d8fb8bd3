package unnamed;

/** What an encoder hands its output to. */
public interface ResourceProvider {
}
