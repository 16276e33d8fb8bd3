package unnamed;

/** Entry point of the directory chooser's config builder (DirectoryChooserConfig.builder()). */
public final class DirectoryConfigFactory {
    public static DirectoryConfigBuilder newBuilder() {
        return new DirectoryConfigBuilder();
    }
}
