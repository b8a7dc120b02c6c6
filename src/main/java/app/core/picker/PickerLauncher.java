package app.core.picker;

import android.app.Activity;
import android.content.Intent;

import com.jalmelio.photopickerlib.model.PickerPhotoPOJO;
import com.jalmelio.photopickerlib.view.ImageSelectorActivity;

/**
 * Opens the photo picker. The chosen paths come back to the activity's onActivityResult, under
 * the request code, as the string list "outputList".
 */
public class PickerLauncher {

    public static void launch(Activity activity, PickerPhotoPOJO pojo) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("EXTRA_POJO", pojo);
        activity.startActivityForResult(intent, pojo.requestCode);
    }

    /**
     * Picks up to maxSelectNum pictures.
     */
    public static void open(Activity activity, int maxSelectNum, boolean enablePreview, boolean isShowCamera) {
        PickerPhotoPOJO pojo = new PickerPhotoPOJO();
        pojo.isMultiMode = true;
        pojo.maxSelectNum = maxSelectNum;
        pojo.enablePreview = enablePreview;
        pojo.isShowCamera = isShowCamera;
        launch(activity, pojo);
    }

    /**
     * Picks one picture, cropped when enableCrop.
     */
    public static void open(Activity activity, boolean enablePreview, boolean isShowCamera, boolean enableCrop) {
        PickerPhotoPOJO pojo = new PickerPhotoPOJO();
        pojo.isMultiMode = false;
        pojo.maxSelectNum = 1;
        pojo.enablePreview = enablePreview;
        pojo.isShowCamera = isShowCamera;
        pojo.enableCrop = enableCrop;
        launch(activity, pojo);
    }
}
