/*
 * Wraps a possibly null DisplayCutout so that equality, hashing and text are based on the wrapped
 * cutout.
 */
package unnamed;

import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class otherClass = o.getClass();
                // The exact class must match, so an instance of any other class is never equal,
                // even one holding the same cutout.
                if (DisplayCutoutCompat.class == otherClass) {
                    DisplayCutoutCompat other = (DisplayCutoutCompat)o;
                    // Two wrappers that both hold null compare equal.
                    return Objects.equals(this.cutout, other.cutout);
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A null cutout hashes to 0, which matches equals treating two null wrappers as equal.
        return Objects.hashCode(this.cutout);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DisplayCutoutCompat{");
        // A null cutout prints as "DisplayCutoutCompat{null}".
        builder.append(this.cutout);
        builder.append("}");

        return builder.toString();
    }
}
