package app.photopicker;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the JPEG and PNG files of a folder, the types the image query asks for.
 */
class ImageFileFilter implements FileFilter {

    final FolderCursorCallbacks callbacks;

    ImageFileFilter(FolderCursorCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }
}
