package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor type the Task listeners are registered with (obfuscated GMS Tasks piece).
 */
public interface DG extends Executor {
}
