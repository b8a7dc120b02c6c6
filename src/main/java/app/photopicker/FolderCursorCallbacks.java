/*
 * Builds the picker's folder list from a MediaStore query. onCreateLoader picks an image or video
 * query by loader id, and onLoadFinished lists each distinct parent directory of the rows once,
 * groups its files into folders, adds one folder holding every file, sorts the list and hands it
 * to the listener. The set of seen directories lives on FolderLoader and is cleared at the start
 * of each pass.
 */
package app.photopicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import app.picker.res.ResourceIds;

import com.jalmelio.photopickerlib.model.LocalMedia;
import com.jalmelio.photopickerlib.model.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FolderCursorCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final FolderLoader folderLoader;
    final FolderLoader.FolderLoadedListener listener;

    FolderCursorCallbacks(FolderLoader folderLoader, FolderLoader.FolderLoadedListener listener) {
        this.folderLoader = folderLoader;
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        // Id 1 asks for JPEG and PNG images and id 2 for all videos, both newest first by the
        // column at index 2 of the projection; any other id yields a null loader.
        if (id == 1) {
            // 加载指定类型的文件
            loader = new CursorLoader(
                    folderLoader.activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    FolderLoader.imageProjection,
                    "mime_type=? or mime_type=?",
                    new String[]{"image/jpeg", "image/png"},
                    FolderLoader.imageProjection[2] + " DESC");

        } else if (id == 2) {
            // 加载指定类型的文件
            loader = new CursorLoader(
                    folderLoader.activity,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    FolderLoader.videoProjection,
                    null,
                    null,
                    FolderLoader.videoProjection[2] + " DESC");
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<LocalMediaFolder> folders = new ArrayList<>();
        LocalMediaFolder allImageFolder = new LocalMediaFolder();
        List<LocalMedia> allImages = new ArrayList<>();
        if (null != cursor) {
            // Rewinds to before the first row so the loop reads every row, even if this cursor was
            // read in an earlier delivery.
            cursor.moveToPosition(-1);
        }
        folderLoader.seenDirs.clear();
        while (cursor != null && cursor.moveToNext()) {
            LocalMediaFolder imageFolder;
            String path = cursor.getString(cursor.getColumnIndex(FolderLoader.imageProjection[0]));
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            File parentFile = file.getParentFile();
            if (parentFile == null || !parentFile.exists()) {
                continue;
            }
            String dir = parentFile.getAbsolutePath().toLowerCase();
            // Only the first row from each directory does any work, since that pass lists the
            // whole directory; lowercasing makes paths that differ only in case count as one
            // directory.
            if (folderLoader.seenDirs.contains(dir)) {
                continue;
            }
            folderLoader.seenDirs.add(dir);

            // The directory is already marked as seen at this point, so one that cannot be listed
            // is skipped for the rest of this pass.
            if (parentFile.list() == null) {
                continue;
            }

            imageFolder = folderLoader.getOrCreateFolder(path, folders);

            File[] images = parentFile.listFiles(new ImageFileFilter(this));
            List<LocalMedia> folderImages = new ArrayList<>();
            for (int i = 0; i < images.length; i++) {
                File image = images[i];
                LocalMedia localMedia = new LocalMedia(image.getAbsolutePath());
                // The file's last-modified time, in milliseconds, is stored in the duration field.
                localMedia.setDuration(image.lastModified());
                allImages.add(localMedia);
                folderImages.add(localMedia);
            }
            if (folderImages.size() > 0) {
                imageFolder.setImages(folderImages);
                imageFolder.setImageNum(imageFolder.getImages().size());
                folders.add(imageFolder);
            }
        }
        allImageFolder.setImages(allImages);
        allImageFolder.setImageNum(allImageFolder.getImages().size());

        if (allImages.size() > 0) {
            allImageFolder.setFirstImagePath(allImages.get(0).getPath());
        }
        // The all-files folder is added even when it is empty. With folders of 5 and 3 files it
        // holds 8 and sorts first; with one folder of 5 the tie leaves it second, because the sort
        // is stable.
        allImageFolder.setName(folderLoader.activity.getString(ResourceIds.all_image));
        folders.add(allImageFolder);
        folderLoader.sortFolders(folders);
        // 回调接口，通知文件夹数据改变
        listener.onFoldersLoaded(folders);
    }

    /**
     * The cursor is never stored, so there is nothing to release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
