/*
 * Declares only the Binder descriptor string that identifies this service interface.
 */
package unnamed;

import android.os.IInterface;

/** androidx.core IUnusedAppRestrictionsBackportService. */
public interface RemoteServiceContract extends IInterface {
    String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";
}
