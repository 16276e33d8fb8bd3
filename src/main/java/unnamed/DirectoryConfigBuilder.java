package unnamed;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;

import java.util.BitSet;

/**
 * The directory chooser's config builder as the code fills it: a new-folder name and a flag set
 * where bit 0 allows the new-folder name to be edited and bit 1 allows read-only folders.
 */
public final class DirectoryConfigBuilder {
    public String newDirectoryName = "";
    public String initialDirectory = "";
    public Object flags = new BitSet();

    public final DirectoryChooserConfig build() {
        BitSet bits = (BitSet) flags;
        return DirectoryChooserConfig.builder().newDirectoryName(newDirectoryName)
                .initialDirectory(initialDirectory).allowNewDirectoryNameModification(bits.get(0))
                .allowReadOnlyDirectory(bits.get(1)).build();
    }
}
