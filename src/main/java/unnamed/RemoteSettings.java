/*
 * Interface that extends SettingsBase and adds no members of its own.
 */
package unnamed;

public interface RemoteSettings extends SettingsBase {
}
