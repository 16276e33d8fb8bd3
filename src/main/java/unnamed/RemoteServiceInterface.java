/*
 * Declares only the Binder descriptor string that identifies this callback interface across
 * processes.
 */
package unnamed;

import android.os.IInterface;

/** androidx.core IUnusedAppRestrictionsBackportCallback. */
public interface RemoteServiceInterface extends IInterface {
    String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback";
}
