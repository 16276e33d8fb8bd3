/*
 * Image target that adds nothing to ImageTargetBase and inherits its behaviour.
 */
package unnamed;

public final class NoOpTarget extends ImageTargetBase {
}
