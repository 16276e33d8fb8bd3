package unnamed;

/** Loads resources that are not local (the transfer listener of a source factory). */
public interface RemoteResourceLoader {
}
