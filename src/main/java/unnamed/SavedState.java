/*
 * Parcelable saved state that carries an extra Bundle after the base state. Reading and writing
 * follow the same order, base first and then the bundle. The superState constructor leaves
 * bundleState null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ParcelableStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(10);
    public Bundle bundleState;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.bundleState = source.readBundle(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(this.bundleState);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }
}
