package app.lib.picker;

import com.jalmelio.photopickerlib.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pictures to page through from the picker to the preview screen, which may be too many
 * for an intent extra.
 */
public class PreviewMediaHolder {

    private static final PreviewMediaHolder INSTANCE = new PreviewMediaHolder();

    private List<LocalMedia> mediaList = new ArrayList<>();

    public static PreviewMediaHolder getInstance() {
        return INSTANCE;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }
}
