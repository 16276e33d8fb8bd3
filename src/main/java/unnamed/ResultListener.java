/*
 * A single method receives the result object once it is ready.
 */
package unnamed;

/** Play-services ResultCallback. */
public interface ResultListener {
    void onResult(DW result);
}
