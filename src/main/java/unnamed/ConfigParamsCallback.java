package unnamed;

/** Marker for the remote-config parameter callbacks handed to ConfigGetParameterHandler. */
public interface ConfigParamsCallback {
}
