package unnamed;

/** Base of the remote settings interfaces. */
public interface SettingsBase {
}
