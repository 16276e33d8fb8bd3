/*
 * Reads the signers of a package's current APK contents from its signing info, which needs API 28
 * or later, in place of the base class's signatures field.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Signature reader for API 28+ (signing certificates). */
public final class bk extends Vw {
    public bk(int kind) {
        super(kind);
    }

    @Override
    public Signature[] D(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
