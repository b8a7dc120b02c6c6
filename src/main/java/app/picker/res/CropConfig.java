package app.picker.res;

import android.os.Environment;

/**
 * Where CropActivity writes its result: one file in cropDir, named by the time the crop screen
 * opened.
 */
public class CropConfig {

    public static final String cropDir = Environment.getExternalStorageDirectory().toString() + "/mxtheme/crop/";

    public static String timeStamp = "";

    public static String getCropPhotoPath() {
        return cropDir + "crop_" + timeStamp + ".jpg";
    }
}
