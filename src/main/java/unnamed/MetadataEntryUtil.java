package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

/** Helpers for metadata entries; none of them reads anything from an entry. */
public abstract class MetadataEntryUtil {

  /** Leaves the builder unchanged. */
  public static void populateMediaMetadata(Metadata.Entry metadataEntry, MediaMetadata.Builder builder) {
  }

  /** Always returns null. */
  public static Format getFormat(Metadata.Entry metadataEntry) {
    // Callers get no format from any entry and must handle null.
    return null;
  }

  /** Always returns null. */
  public static byte[] getPictureData(Metadata.Entry metadataEntry) {
    // Callers must treat null as no picture data.
    return null;
  }
}
