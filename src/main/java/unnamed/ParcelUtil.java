/*
 * Writes the interface's binder into the parcel, or a null binder when the interface is null.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Play-services parcel helpers. */
public final class ParcelUtil {
    public static void writeBinder(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
