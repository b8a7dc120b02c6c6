/*
 * Opens the separate theme-creation app by explicit class name. Each launch path builds the intent
 * and goes through startIfSafe, which offers a download dialog when the app is absent. Otherwise
 * it compares an MD5 of that app's first signing certificate with a fixed fingerprint and starts
 * the activity. The stored account is attached only when the check passes or test mode is on.
 */
package app.theme.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.config.ServerConfig;
import app.prefs.PrefsHelper;

import com.jalmelio.thememanager.utils.DeviceUtils;
import com.jalmelio.thememanager.utils.LogUtils;

import java.security.MessageDigest;

public class DiyThemeLauncher {

    /**
     * Colons are stripped so the value matches the uppercase, separator-free hex that bytesToHex
     * produces.
     */
    private static final String diySignature = "47:A7:4A:D8:14:2D:77:B4:19:4B:C3:9B:EB:B7:97:4B".replace(":", "");

    public static void launch(Context context) {
        Intent intent = createIntent();
        startIfSafe(context, intent);
    }

    public static void launchWithUrl(Context context, String url) {
        launchWithData(context, url, null);
    }

    /**
     * Either extra is optional: an empty URL or null data simply leaves it off the intent.
     */
    public static void launchWithData(Context context, String url, Uri data) {
        Intent intent = createIntent();
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        if (data != null) {
            intent.setData(data);
        }
        startIfSafe(context, intent);
    }

    private static void showInstallDialog(Context context) {
        LogUtils.log("alexm", "showDownLauncherDialog");
        // build() already displays the dialog, since FontDialog's constructor calls show itself.
        FontDialog.FontDialogBuilder builder = new FontDialog.FontDialogBuilder(context);
        builder.setMessage("使用制作主题功能，需下载创作主题APP，是否下载？");
        builder.setLeftButton("取消",new DismissClickListener());
        builder.setRightButton("确定", new CreatorDownloadListener(context));
        FontDialog downLaunchDialog = builder.build();
        downLaunchDialog.show();
    }

    public static void startIfSafe(Context context, Intent intent) {
        boolean installed = DeviceUtils.isPackageInstalled("com.jalmelio.theme.diy", context);
        if (!installed) {
            showInstallDialog(context);
        } else {
            String account = PrefsHelper.getAccountString(context, "sp_account", "");
            String signatureHex = getSignatureHash(context, "com.jalmelio.theme.diy");
            // A failed lookup returns an empty string, which never equals the fixed fingerprint,
            // so it counts as a mismatch.
            boolean isSameSign = diySignature.equals(signatureHex);
            // 如果是debug包，就放行
            boolean isSafe = isSameSign || ServerConfig.testMode;
            LogUtils.log("alexm", "isSameSign=" + isSameSign + ",C.DEBUG = " + ServerConfig.testMode + ",isSafe=" + isSafe);
            // A mismatch only shows a warning; the activity below is still started, just without
            // the account.
            if (!isSafe) {
                Toast.makeText(context, "创作主题 应用 好像是盗版，请卸载重新安装", Toast.LENGTH_SHORT).show();
            }
            if (!TextUtils.isEmpty(account)) {
                if (isSafe) {
                    intent.putExtra("sp_account", account);
                }
            }
            LogUtils.log("alexm", "theme account=" + account);
            context.startActivity(intent);
        }
    }

    public static Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.jalmelio.theme.diy",
                "com.jalmelio.theme.diy.diytheme.DiyThemeMainActivity");
        return intent;
    }

    /**
     * 根据指定的算法加密appinfo下的签名信息, 返回16进制字符串
     *
     * @param algorithm 加密算法,可以是MD5,SHA1
     * @return 16进制字符串(签名相同则返回结果相同 ， 否则不同)
     */
    private static String computeSignatureHash(Context context, String packageName, String algorithm) {
        try {
            String hexString = "";
            // Reads the first signing certificate of the theme-creation package; if that package
            // is absent, the call throws and the method returns the empty string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    "com.jalmelio.theme.diy", PackageManager.GET_SIGNATURES);
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(packageInfo.signatures[0].toByteArray());
            byte[] digest = messageDigest.digest();
            hexString =bytesToHex(digest);
            return hexString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * 将签名字符串转换成需要的32位签名
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two characters, high nibble first. For example, the byte -1 is masked
        // to 255 and becomes FF, and 0x0A becomes 0A.
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 使用MD5算法加密appinfo下的签名信息, 返回16进制字符串
     *
     * @return 16进制字符串(签名相同则返回结果相同 ， 否则不同)
     */
    public static String getSignatureHash(Context context, String packageName) {
        return computeSignatureHash(context, packageName, "MD5");
    }

    /**
     * 用于普通HEX转换的16进制数组
     */
    final private static char[] hexArray = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
}
