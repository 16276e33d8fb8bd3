package unnamed;

/** A flow collector step: a hands a value on with its continuation, e its context. */
public interface lx {
    Object a(kv value, Hh continuation);

    Rs e();
}
