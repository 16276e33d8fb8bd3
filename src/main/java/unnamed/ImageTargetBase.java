package unnamed;

/** An image-loading target that does nothing (base of NoOpTarget). */
public class ImageTargetBase {
}
