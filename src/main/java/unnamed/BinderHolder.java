package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Play-services IObjectWrapper: an object passed across a binder. */
public interface BinderHolder extends IInterface {

    /** The channel a binder stands for: its local interface, or a proxy around it. */
    static ChannelInterface fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder instanceof Binder
                ? binder.queryLocalInterface(((Binder) binder).getInterfaceDescriptor()) : null;
        if (local instanceof ChannelInterface) {
            return (ChannelInterface) local;
        }
        return () -> binder;
    }
}
