// Stand-in for the easypermissions library (not served): checks and asks for runtime permissions through
// ContextCompat/ActivityCompat and hands the answer to PermissionCallbacks and @AfterPermissionGranted
// methods. The callers use both the plain names and scrambled ones, kept here as overloads of a():
// a(Context, String...) = hasPermissions, a(Activity, String, int, String...) = requestPermissions,
// a(int, String[], int[], Object...) = onRequestPermissionsResult,
// a(Activity, List) = somePermissionPermanentlyDenied; callbacks a = denied, b = granted.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks {
        default void onPermissionsGranted(int requestCode, List<String> perms) {
            b(requestCode, perms);
        }

        default void onPermissionsDenied(int requestCode, List<String> perms) {
            a(requestCode, perms);
        }

        default void b(int requestCode, List<String> perms) {
        }

        default void a(int requestCode, List<String> perms) {
        }
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when the user has turned them down before, shows the rationale
     * first (OK asks, Cancel counts as denied). With all of them already granted it answers at once.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        int[] results = new int[perms.length];
        if (hasPermissions(activity, perms)) {
            onRequestPermissionsResult(requestCode, perms, results, activity);
            return;
        }
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!explain) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (d, w) -> onRequestPermissionsResult(requestCode, perms, results, activity))
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] results, Object... receivers) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < perms.length && i < results.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotated(receiver, requestCode);
            }
        }
    }

    /** True when a denied permission can no longer be asked for (the user chose "don't ask again"). */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean a(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    public static void a(Activity activity, String rationale, int requestCode, String... perms) {
        requestPermissions(activity, rationale, requestCode, perms);
    }

    public static void a(int requestCode, String[] perms, int[] results, Object... receivers) {
        onRequestPermissionsResult(requestCode, perms, results, receivers);
    }

    public static boolean a(Activity activity, List<String> perms) {
        return somePermissionPermanentlyDenied(activity, perms);
    }

    private static void runAnnotated(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted mark = method.getAnnotation(AfterPermissionGranted.class);
                if (mark != null && mark.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
