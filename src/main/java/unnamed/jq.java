package unnamed;

/** Fetch2 download priority. */
public enum jq {
    NONE
}
