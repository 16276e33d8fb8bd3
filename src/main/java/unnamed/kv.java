package unnamed;

/** A value emitted by a flow. */
public class kv {
}
