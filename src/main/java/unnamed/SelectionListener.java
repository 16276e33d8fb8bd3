/*
 * Contract for reading and setting one checked flag per TrackFormatInfo entry.
 */
package unnamed;

public interface SelectionListener {
    boolean isChecked(TrackFormatInfo trackFormatInfo);

    void setChecked(TrackFormatInfo trackFormatInfo, boolean checked);
}
