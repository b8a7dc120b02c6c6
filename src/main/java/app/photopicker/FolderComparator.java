package app.photopicker;

import com.jalmelio.photopickerlib.model.LocalMediaFolder;

import java.util.Comparator;

/**
 * Orders folders by image count, largest first.
 */
class FolderComparator implements Comparator<LocalMediaFolder> {

    final FolderLoader loader;

    FolderComparator(FolderLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
        // If either image list is null, the pair compares equal and keeps its current order.
        if (lhs.getImages() != null && rhs.getImages() != null) {
            int imageNum1 = lhs.getImageNum();
            int imageNum2 = rhs.getImageNum();
            if (imageNum1 == imageNum2) {
                return 0;
            }
            return imageNum1 < imageNum2 ? 1 : -1;
        }
        return 0;
    }
}
