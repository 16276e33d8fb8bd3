package unnamed;

/** kotlinx FlowCollector whose emit suspends in a continuation. */
public interface EmittingCollector extends Emitter {
}
