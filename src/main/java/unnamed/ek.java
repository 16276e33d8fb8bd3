package unnamed;

/** The state object a qo built for an `so` owner keeps in its c field. */
public class ek {
}
