package app.lib.picker.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Files for the camera's photos.
 */
public class ImageFileUtils {

    /**
     * A new, not yet existing file in the shared camera folder, or in the app's own pictures
     * folder when that is not writable.
     */
    public static File createCameraFile(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
