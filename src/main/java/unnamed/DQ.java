package unnamed;

/** A view transition: b runs it on the adapter's view, true if it handled the change itself. */
public interface DQ {
    boolean b(Object current, Iz adapter);
}
