package app.theme.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

import app.config.ServerConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * The wallpapers saved from themes (ServerConfig.wallpaperDir), and the system's own wallpaper
 * pickers.
 */
public class WallpaperStorage {

    public static final String WALLPAPER_DIR = ServerConfig.wallpaperDir;

    /**
     * The finished files of dir; files still being written (.temp, .tmp) are left out. Null when
     * the folder can't be listed.
     */
    public static ArrayList<File> listFiles(String dir) {
        File[] files = new File(dir).listFiles(new TempFileFilter());
        if (files == null) {
            return null;
        }
        ArrayList<File> list = new ArrayList<File>();
        for (File file : files) {
            if (file.isFile()) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * Quicksort of files[low..high], newest lastModified first.
     */
    public static void sort(ArrayList<File> files, int low, int high) {
        if (low >= high) {
            return;
        }
        long pivot = files.get((low + high) >>> 1).lastModified();
        int i = low;
        int j = high;
        while (i <= j) {
            while (files.get(i).lastModified() > pivot) {
                i++;
            }
            while (files.get(j).lastModified() < pivot) {
                j--;
            }
            if (i <= j) {
                File tmp = files.get(i);
                files.set(i, files.get(j));
                files.set(j, tmp);
                i++;
                j--;
            }
        }
        sort(files, low, j);
        sort(files, i, high);
    }

    /** The system's live wallpaper chooser. */
    public static void openAliveWallpapers(Context context) {
        start(context, new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }

    /** The system's wallpaper picker. */
    public static void openNativeWallpapers(Context context) {
        start(context, Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
