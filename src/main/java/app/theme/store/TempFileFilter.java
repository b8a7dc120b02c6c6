package app.theme.store;

import java.io.File;
import java.io.FileFilter;

final class TempFileFilter implements FileFilter {
    @Override
    public boolean accept(File p) {
        String fName = p.getName();
        if (!fName.endsWith(".tmp")) {
            fName.endsWith(".temp");
        }
        return fName != null && !fName.equals("") && !fName.contains("._") && !fName.contains(".tmp") && !fName.contains(".crdownload") && !fName.contains(".temp");
    }
}
