package unnamed;

import android.content.ServiceConnection;

/** The connection of a bound service (ServiceBinding). */
public interface ServiceHandle extends ServiceConnection {
}
