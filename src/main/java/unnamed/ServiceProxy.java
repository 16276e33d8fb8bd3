/*
 * Client-side binder proxy for a remote service. Each call packs a binder, a string, an int and a
 * second binder into a parcel from obtainParcel. It sends the parcel with transaction code 2 or 3
 * through transactAndReadReply and turns the strong binder in the reply into a ChannelInterface.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends BinderProxy {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * The write order must match the order in which the remote side reads. The reply is recycled
     * only after its binder has been read.
     */
    public final ChannelInterface fetchServiceCode2(BinderHolder holder, String str,
                                                    int i, BinderHolder holder2) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, holder);
        data.writeString(str);
        data.writeInt(i);
        ParcelUtil.writeBinder(data, holder2);
        Parcel reply = transactAndReadReply(2, data);
        ChannelInterface channelInterface = BinderHolder.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return channelInterface;
    }

    /**
     * Same parcel layout as fetchServiceCode2; only the transaction code, 3, differs.
     */
    public final ChannelInterface fetchServiceCode3(BinderHolder holder, String str, int i,
                                                    BinderHolder holder2) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeBinder(data, holder);
        data.writeString(str);
        data.writeInt(i);
        ParcelUtil.writeBinder(data, holder2);
        Parcel reply = transactAndReadReply(3, data);
        ChannelInterface channelInterface = BinderHolder.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return channelInterface;
    }
}
