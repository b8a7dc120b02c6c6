package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import app.signature.util.HashUtils;
import com.jalmelio.sdk.statistics.Logger;

/**
 * 这用于检查应用的签名
 */
public class SignatureChecker {
    private static final String TAG = "";

    /**
     * Checks if a package is signed with the expected signature.
     *
     * @param context     the context
     * @param packageName name of package to check
     * @return true if one of the package's signatures matches, false otherwise
     */
    public static boolean isPackageSigned(Context context,
                                          final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageInfo pkgInfo;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
        return matchesSignature(pkgInfo.signatures, "");
    }

    private static boolean matchesSignature(
            final Signature[] signatures, final String targetSignature) {
        if (signatures == null || targetSignature == null) {
            return false;
        }
        for (Signature signature : signatures) {
            final String sig1 = HashUtils.hash(signature.toByteArray());
            if (targetSignature.equals(sig1)) {
                Logger.i(TAG, "");
                return true;
            }
        }
        return false;
    }
}
