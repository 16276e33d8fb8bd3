package unnamed;

import android.os.Parcel;

/** Parse failure while reading a safe-parcelable Parcel. */
public final class Wf extends RuntimeException {
    public Wf(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
