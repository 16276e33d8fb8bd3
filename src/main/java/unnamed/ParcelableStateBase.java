/*
 * A saved state that carries its parent's state as one parcelable. The parcel constructor reads it
 * back in the same position, using the given class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** androidx.customview AbsSavedState: a saved state that keeps its parent's state. */
public class ParcelableStateBase implements Parcelable {
    public final Parcelable superState;

    public ParcelableStateBase(Parcelable superState) {
        this.superState = superState;
    }

    public ParcelableStateBase(Parcel source, ClassLoader loader) {
        this.superState = source.readParcelable(loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
