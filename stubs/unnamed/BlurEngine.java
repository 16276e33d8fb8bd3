// Stand-in for BlurView's BlurAlgorithm under a second name (eightbitlab BlurView, not served): the live screen names the algorithm type so.
package unnamed;

public interface BlurEngine extends BlurAlgorithm {
}
