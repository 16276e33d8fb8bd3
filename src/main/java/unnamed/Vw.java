package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Reads a package's signatures (kind is the helper's role). Also used as an access token. */
public class Vw {
    public final int kind;

    public Vw(int kind) {
        this.kind = kind;
    }

    public Signature[] D(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
