/*
 * Server-side Binder stub that answers calls addressed to RemoteServiceContract. For code 1 it
 * turns the incoming binder into a callback, then calls service.a().
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService;

public final class UnusedAppRestrictionsStub extends Binder implements RemoteServiceContract {
    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsStub(UnusedAppRestrictionsBackportService service) {
        this.service = service;
        // Registers this object as the local implementation for the descriptor, so same-process
        // clients get it directly from queryLocalInterface.
        attachInterface(this, RemoteServiceContract.DESCRIPTOR);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = RemoteServiceContract.DESCRIPTOR;
        // Codes 1 to 16777215 form the Binder call-transaction range, so each such call must carry
        // the matching interface token or enforceInterface throws.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // This code is IBinder.INTERFACE_TRANSACTION. Replying with the descriptor lets clients
        // check which interface they reached.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            IBinder callbackBinder = data.readStrongBinder();
            RemoteServiceInterface callback = null;
            if (callbackBinder == null) {
                callback = null;
            } else {
                // A binder from the same process resolves to its real object, while a remote one
                // is wrapped in a proxy.
                IInterface localInterface = callbackBinder.queryLocalInterface(RemoteServiceInterface.DESCRIPTOR);
                if (localInterface != null && (localInterface instanceof RemoteServiceInterface)) {
                    callback = (RemoteServiceInterface) localInterface;
                } else {
                    BinderProxyWrapper proxy = new BinderProxyWrapper();
                    proxy.binder = callbackBinder;
                    callback = proxy;
                }
            }
            // service.a() runs only when a callback binder was supplied. A null binder is still
            // acknowledged with true.
            if (callback != null) {
                this.service.a();
            }
            return true;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
