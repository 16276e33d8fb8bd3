package unnamed;

/** Fetch2 DefaultStorageResolver: where Fetch2 puts files by default. */
public class sr {
}
