/*
 * Orders media folders by image count, largest first, for use with Collections.sort; a pair where
 * either folder has no image list compares as equal.
 */
package app.photopicker;

import com.jalmelio.photopickerlib.model.LocalMediaFolder;

import java.util.Comparator;

class FolderComparator implements Comparator<LocalMediaFolder> {

    final FolderLoader loader;

    FolderComparator(FolderLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
        if (lhs.getImages() != null && rhs.getImages() != null) {
            int lhsImageNum = lhs.getImageNum();
            int rhsImageNum = rhs.getImageNum();
            if (lhsImageNum == rhsImageNum) {
                return 0;
            }
            // For example, 10 against 4 gives -1, which puts the 10-image folder ahead.
            return lhsImageNum < rhsImageNum ? 1 : -1;
        }
        return 0;
    }
}
