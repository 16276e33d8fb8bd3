package unnamed;

import android.os.IBinder;

/** A RemoteServiceInterface living in another process: the binder it talks to. */
public class BinderProxyWrapper implements RemoteServiceInterface {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
