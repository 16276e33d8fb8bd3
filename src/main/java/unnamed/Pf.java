package unnamed;

/** kotlinx JobSupport: a job and its state object. */
public interface Pf {
    Object getState();
}
