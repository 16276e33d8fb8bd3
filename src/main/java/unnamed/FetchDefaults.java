/*
 * Holds shared default values as static constants created once at class load. The static block
 * builds the config with a set to false and b set to "fetch2" before defaultConfig is assigned.
 */
package unnamed;

public abstract class FetchDefaults {

    public static final Br defaultConfig;
    public static final jq defaultPriority = jq.NONE;
    public static final s30 defaultNetworkType = s30.NONE;
    public static final yR defaultSortOrder = yR.ASC;
    public static final mp defaultEnqueueAction = mp.UPDATE_ACCORDINGLY;
    public static final By defaultDelegate = new By();
    public static final sr defaultFileResolver = new sr();

    static {
        final Br config = new Br();
        config.a = false;
        config.b = "fetch2";
        defaultConfig = config;
    }
}
