package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Play-services IObjectWrapper: an object passed across a binder. */
public interface BinderHolder extends IInterface {

    /** The channel a binder stands for: its local interface, or a proxy around it. */
    static ChannelInterface fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(binder.getClass().getName());
        if (local instanceof ChannelInterface) {
            return (ChannelInterface) local;
        }
        return () -> binder;
    }
}
