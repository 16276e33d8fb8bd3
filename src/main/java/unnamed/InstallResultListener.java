package unnamed;

import java.io.Serializable;

/** Result of a baseline profile install (ProfileInstaller): the code and its data. */
public interface InstallResultListener {
    void onInstallResult(int code, Serializable data);
}
