/*
 * Entry point for loading folders: loadFolders starts, or reuses, the loader with this object's id
 * on the activity's support LoaderManager. FolderCursorCallbacks then runs the query and the
 * grouping, calling back into sortFolders, getOrCreateFolder, the projections and seenDirs. The
 * loader id must be 1 or 2 for any query to be made.
 */
package app.photopicker;

import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.jalmelio.photopickerlib.model.LocalMediaFolder;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FolderLoader {

    private int loaderId = 1;
    FragmentActivity activity;

    /**
     * Read by position in FolderCursorCallbacks: index 0 is the file path and index 2 is the sort
     * column, so reordering the entries changes both.
     */
    static final String[] imageProjection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
    };
    static final String[] videoProjection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID,
            MediaStore.Video.VideoColumns.DURATION
    };

    HashSet<String> seenDirs = new HashSet<>();

    public FolderLoader(FragmentActivity activity, int loaderId) {
        this.activity = activity;
        this.loaderId = loaderId;
    }

    void sortFolders(List<LocalMediaFolder> folders) {
        Collections.sort(folders, new FolderComparator(this));
    }


    public void loadFolders(final FolderLoadedListener listener) {
        activity.getSupportLoaderManager().initLoader(loaderId, null, new FolderCursorCallbacks(this, listener));
    }


    /**
     * Matches by directory name only, not by full path; for /a/DCIM/x.jpg it returns the first
     * folder named DCIM, or else a new folder that has not yet been added to the list. The image
     * path must have a parent directory.
     */
    final LocalMediaFolder getOrCreateFolder(String imagePath, List<LocalMediaFolder> folders) {
        File imageFile = new File(imagePath);
        File folderFile = imageFile.getParentFile();
        for (LocalMediaFolder folder : folders) {
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(imagePath);
        return newFolder;
    }

    /**
     * 加载媒体文件夹回调接口
     */
    public interface FolderLoadedListener {
        void onFoldersLoaded(List<LocalMediaFolder> folders);
    }
}
