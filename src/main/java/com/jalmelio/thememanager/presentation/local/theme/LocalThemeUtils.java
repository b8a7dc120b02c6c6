/*
 * Finds, renames, parses and previews theme packages that sit as archive files in two
 * external-storage directories or are installed as apps. The listers filter a directory, delete
 * zero-length matches, re-list it and sort the result newest first; listThemeFilePaths puts the
 * launcher's own package path in front of those groups. The ThemePOJO builders read the package
 * name, label, color and string flags either through PackageManager or from a Resources object
 * built over a separate AssetManager for the archive. The preview loaders fetch up to three named
 * drawables from those Resources, either rebuilding ".ic" image bytes or downsampling against a
 * screen size kept in SharedPreferences. Thumbnails are copied to the wallpaper directory through
 * a temp file and then sent to the media scanner; listThemeFilePaths also sets
 * ServerConfig.enabledFlag as a side effect.
 */
package com.jalmelio.thememanager.presentation.local.theme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;
import com.jalmelio.thememanager.utils.FileUtils;
import com.jalmelio.thememanager.utils.ImageUtils;
import com.jalmelio.thememanager.utils.LogUtils;
import com.jalmelio.thememanager.utils.ApkFileUtils;

import app.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地主题文件相关的工具方法
 */

public class LocalThemeUtils {
    private static final String TAG = "com.jalmelio.thememanager.presentation.local.c.e";

    // The folder theme downloads are written to, so that downloaded themes are listed here.
    public static final String JALMELIO_THEMES_DIR = ServerConfig.themesDir;
    /**
     * Built from the external storage root when the class loads, with a trailing slash so that
     * file names can be appended directly.
     */
    public static final String VLOCKER_THEMES_DIR = Environment.getExternalStorageDirectory()
            .toString() + "/vlocker/themes/";
    public static final String JALMELIO_PICTURE_DIR = Environment.getExternalStorageDirectory()
            .toString() + "/jalmelio/picture/pic/";

    /**
     * Shared filter instances handed to File.listFiles by the listers; the jalmelio filter also
     * decides which files renameThemeFilesToMx renames.
     */
    public static final FileFilter JALMELIO_THEME_FILTER = new ApkFileFilter();

    public static final FileFilter VLOCKER_THEME_FILTER = new VlockerThemeFileFilter();

    /**
     * Sorts in place, newest lastModified first, with a bubble sort, and returns the same array;
     * null comes back as null. Each outer pass moves the newest remaining file down to index i.
     * For timestamps [10, 30, 20], pass 0 gives [30, 10, 20] and pass 1 gives [30, 20, 10]. Any
     * exception stops the sort and returns the array as far as it got.
     */
    public static File[] sortByModified(File[] files) {
        if (files == null)
            return files;
        try {
            int i, j;
            for (i = 0; i < files.length; i++)
                for (j = files.length - 1; j > i; j--)
                    if (files[j].lastModified() > files[j - 1].lastModified()) {
                        File temp = files[j];
                        files[j] = files[j - 1];
                        files[j - 1] = temp;
                    }
        } catch (Exception e) {
        }
        return files;
    }

    /**
     * The rename pass runs before the scan, so the paths are read from the directory as it is
     * after renaming.
     */
    public static ArrayList<String> listThemePaths(Context context) {
        // 先将主题目录下的文件重命名为 .mx 后缀
        renameThemeFilesToMx();
        return listThemeFilePaths(context);
    }

    /**
     * Lists the directory twice: the first pass deletes zero-length matches, and the second
     * re-lists so those deleted files are left out. Like File.listFiles, it returns null when the
     * directory is missing or cannot be read.
     */
    public static File[] listJalmelioThemeFiles() {
        File[] file = new File(JALMELIO_THEMES_DIR).listFiles(JALMELIO_THEME_FILTER);
        if (file != null && file.length > 0) {
            for (File temp : file) {
                if (temp.length() == 0) {
                    temp.delete();
                }
            }
        }
        return new File(JALMELIO_THEMES_DIR).listFiles(JALMELIO_THEME_FILTER);
    }

    // 将主题目录下的文件重命名为 .mx 后缀
    private static void renameThemeFilesToMx() {
        // Failures are printed and swallowed, and the result of each renameTo is not checked, so a
        // file that cannot be renamed keeps its name.
        File[] decodeThemes;
        try {
            decodeThemes = listJalmelioThemeFiles();
            if (decodeThemes != null && decodeThemes.length > 0) {
                decodeThemes = sortByModified(decodeThemes);
                if (decodeThemes != null && decodeThemes.length > 0) {
                    for (File theme : decodeThemes) {
                        String fileName = theme.getName();

                        // Only the last extension is replaced, so "blue.apk" becomes "blue.mx" in
                        // the themes directory and "blue.mx" maps to itself.
                        String oriFilePath = JALMELIO_THEMES_DIR
                                + stripFileExtension(fileName)
                                + ".mx";
                        File oriFile = new File(oriFilePath);
                        theme.renameTo(oriFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The public PackageManager parse comes first. If it returns null, the result is null with no
     * fallback; the reflective PackageParser route runs only when that call throws. Returns null
     * when both routes fail.
     */
    public static ApplicationInfo getApkApplicationInfo(Context context, String filePath) {
        ApplicationInfo appInfo = null;
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                appInfo = packageInfo.applicationInfo;
            }
            return appInfo;
        } catch (Exception e2) {
            try {
                // The String constructor and the four-argument parsePackage are looked up by
                // reflection, so on a platform that lacks either one, the lookup throws and the
                // method returns null.
                Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
                Object packageParser = packageParserClass.getConstructor(String.class).newInstance(
                        filePath);
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                final File sourceFile = new File(filePath);
                Method method = packageParserClass.getDeclaredMethod("parsePackage", new Class[]{
                        File.class, String.class, DisplayMetrics.class, int.class});
                Object pkg = method
                        .invoke(packageParser, sourceFile, filePath, metrics, 0);
                Field appInfoFld = pkg.getClass().getDeclaredField("applicationInfo");
                appInfo = (ApplicationInfo) appInfoFld.get(pkg);

                return appInfo;

            } catch (Exception e) {
                // The trace printed here is the one from the PackageManager attempt.
                e2.printStackTrace();

                return null;
            }

        }
    }

    /**
     * Builds Resources over a fresh AssetManager that holds only the archive, using the host's
     * display metrics and configuration so that qualified resources resolve the way they do for
     * the host. Any failure falls through to a second, fully reflective route. The result is null
     * only if that route fails too.
     */
    public static Resources loadApkResources(Context context, String filePath) {
        Resources resources = null;
        try {

            PackageManager pm = context.getPackageManager();
            LogUtils.debug("kevint", "pm == " + pm + ",apkPath=" + filePath);
            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            String pkgName = "";
            if (packageInfo != null) {
                pkgName = packageInfo.applicationInfo.packageName;
            }
            Resources superRes = context.getResources();
            AssetManager assetManager = AssetManager.class.newInstance();
            // addAssetPath is reached through reflection. Its int result is ignored, so a
            // Resources object is returned even when the path was not added.
            Method method = assetManager.getClass().getMethod("addAssetPath", String.class);
            method.invoke(assetManager, filePath);
            resources = new Resources(assetManager, superRes.getDisplayMetrics(),
                    superRes.getConfiguration());
            return resources;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "获取主题文件res资源异常,使用备用方案");
            try {
                // The fallback parses the package first, so an archive that cannot be parsed
                // throws before any AssetManager is made, and null is returned.
                Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");

                Object packageParser = packageParserClass.getConstructor(String.class).newInstance(
                        filePath);
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                final File sourceFile = new File(filePath);
                Method method = packageParserClass.getDeclaredMethod("parsePackage", new Class[]{
                        File.class, String.class, DisplayMetrics.class, int.class});
                Object pkg = method
                        .invoke(packageParser, sourceFile, filePath, metrics, 0);
                Field appInfoFld = pkg.getClass().getDeclaredField("applicationInfo");
                ApplicationInfo info = (ApplicationInfo) appInfoFld.get(pkg);
                String packageName = info.packageName;

                Class<?> classAssetManager = Class.forName("android.content.res.AssetManager");
                Object assetMaganger = classAssetManager.getConstructor((Class[]) null).newInstance(
                        (Object[]) null);
                Method addAssetPathMethod = classAssetManager.getDeclaredMethod("addAssetPath",
                        String.class);

                addAssetPathMethod.invoke(assetMaganger, filePath);
                Class<Resources> resClass = Resources.class;
                Resources res = context.getResources();

                // getConstructor needs the exact parameter types, so the lookup uses the runtime
                // classes of the arguments. It succeeds only while those classes match the
                // declared types.
                Constructor<Resources> resourcesConstructor = resClass.getConstructor(
                        assetMaganger.getClass(), res.getDisplayMetrics().getClass(),
                        res.getConfiguration().getClass());
                resources = resourcesConstructor.newInstance(assetMaganger, res.getDisplayMetrics(),
                        res.getConfiguration());

            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return resources;

        }
    }

    /**
     * List order is the widget preview, then "jalmelio_preview", then "jalmelio_mainmenu". Any drawable
     * that is missing or runs out of memory is left out.
     */
    public static ArrayList<Drawable> loadApkPreviewDrawables(Context context, String filePath) {
        Log.e(TAG, "getInsDrawableList()");
        ArrayList<Drawable> drawableList = new ArrayList<Drawable>();
        Resources resources = LocalThemeUtils.loadApkResources(context, filePath);

        ApplicationInfo applicationInfo = LocalThemeUtils.getApkApplicationInfo(context, filePath);
        // packageName stays null when the archive cannot be parsed, and it is still passed to each
        // lookup as the default package.
        String packageName = null;

        if (applicationInfo != null) {
            packageName = applicationInfo.packageName;
        }

        if (resources != null) {
            int widgetPreviewId = resources.getIdentifier("vlocker_widget_preview", "drawable",
                    packageName);
            if (widgetPreviewId != 0) {
                // OutOfMemoryError is caught for each image, so one oversized preview does not
                // stop the others from loading.
                try {
                    Bitmap sampledPreviewBitmap = decodeSampledPreview(context, resources,
                            widgetPreviewId, packageName);
                    drawableList.add(new BitmapDrawable(sampledPreviewBitmap));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

            int previewId = resources.getIdentifier("jalmelio_preview", "drawable", packageName);
            if (previewId != 0) {
                try {
                    Bitmap sampledPreviewBitmap = decodeSampledPreview(context, resources,
                            previewId, packageName);
                    drawableList.add(new BitmapDrawable(sampledPreviewBitmap));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            int mainMenuId = resources.getIdentifier("jalmelio_mainmenu", "drawable", packageName);
            if (mainMenuId != 0) {
                try {
                    Bitmap sampledPreviewBitmap = decodeSampledPreview(context, resources,
                            mainMenuId, packageName);
                    drawableList.add(new BitmapDrawable(sampledPreviewBitmap));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

        }

        return drawableList;
    }

    /**
     * Returns null when context is null or no package name can be read. Otherwise title, color,
     * widget flag, drawable level and font are filled from the archive's own resources.
     */
    public static ThemePOJO buildThemePojoFromApk(Context context, String apkPath) {

        if (context == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        Resources resources = LocalThemeUtils.loadApkResources(context, apkPath);

        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ApplicationInfo applInfo = LocalThemeUtils.getApkApplicationInfo(context, apkPath);
        String packageName = null;
        String title = null;

        try {
            // A null packageInfo throws here. The exception is caught, packageName stays null and
            // no ThemePOJO is built.
            packageName = packageInfo.packageName;

            // A non-zero labelRes is resolved through the archive's Resources, because the host's
            // PackageManager cannot resolve an id from an uninstalled file; with no labelRes, the
            // PackageManager label is used.
            title = packageInfo.applicationInfo.labelRes != 0 ? resources
                    .getText(packageInfo.applicationInfo.labelRes).toString()
                    : pm.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ThemePOJO themePOJO = null;

        if (packageName != null && packageName.length() > 0) {
            themePOJO = new ThemePOJO();

            themePOJO.title = title;
            themePOJO.packageName = packageName;
            themePOJO.filePath = apkPath;

            // The color falls back to white unless the archive defines a color named
            // "jalmelio_color".
            int themeTextColor = context.getResources().getColor(android.R.color.white);

            int resId = resources.getIdentifier("jalmelio_color", "color", packageName);
            themeTextColor = resId != 0 ? resources.getColor(resId) : themeTextColor;

            themePOJO.vlocker_color = themeTextColor;

            // Stores the resource id itself, or 0 when the string is absent, not the string's
            // value.
            themePOJO.isLockerWidget = resources.getIdentifier("isLockerWidget", "string",
                    packageName);

            // Only the presence of a "drawable_level" string matters, and its value is ignored:
            // present selects "drawable-xdpi" and absent selects "drawable-hdpi".
            themePOJO.drawable_level = (resources.getIdentifier("drawable_level", "string",
                    packageName) != 0) ? "drawable-xdpi" : "drawable-hdpi";

            try {
                // When "fontId" is absent, the id is 0 and getString throws NotFoundException,
                // which is swallowed, so this method leaves fontId unset.
                int fontIdRes = resources.getIdentifier("fontId", "string", packageName);
                themePOJO.fontId = resources.getString(fontIdRes);
            } catch (Exception e) {
            }
        }

        return themePOJO;
    }

    /**
     * Any failure, including NameNotFoundException for a package that is not installed, gives
     * null.
     */
    public static Resources getInstalledResources(Context context, String packageName) {
        Resources resources = null;
        try {
            resources = context.getPackageManager().getResourcesForApplication(packageName);
        } catch (Exception e) {
            resources = null;
        }
        return resources;
    }

    /**
     * 返回 vlocker 主题目录下的主题文件
     */
    public static File[] listVlockerThemeFiles() {
        // Same delete-then-re-list pattern as listJalmelioThemeFiles, applied to the vlocker
        // directory with the vlocker filter.
        File[] file = new File(VLOCKER_THEMES_DIR).listFiles(VLOCKER_THEME_FILTER);
        if (file != null && file.length > 0) {
            for (File temp : file) {
                if (temp.length() == 0) {
                    temp.delete();
                }
            }
        }
        return new File(VLOCKER_THEMES_DIR).listFiles(VLOCKER_THEME_FILTER);
    }

    /**
     * Cuts from the last dot: "a.b.apk" becomes "a.b", ".nomedia" becomes "", and "readme" is
     * unchanged. Null or empty input is returned as it is.
     */
    public static String stripFileExtension(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            int lastDot = fileName.lastIndexOf(".");
            if (lastDot > -1 && lastDot < fileName.length()) {
                fileName = fileName.substring(0, lastDot);
            }
        }
        return fileName;
    }

    /**
     * Paths come in this order: the launcher's own package file (when installed), then
     * jalmelio-directory files accepted by the vlocker filter, then the vlocker directory, then
     * jalmelio-directory files accepted by the jalmelio filter. Each group is sorted newest first.
     * Failures in any step leave the list partly filled, never null.
     */
    public static ArrayList<String> listThemeFilePaths(Context context) {
        ArrayList<String> filePaths = new ArrayList<String>();
        try {
            // getPackageInfo throws NameNotFoundException when the launcher is missing, which
            // skips both the add and the true flag.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.jalmelio.launcher", 0);
            String defaultTheme = info.applicationInfo.sourceDir;
            if (!TextUtils.isEmpty(defaultTheme)) {
                filePaths.add(defaultTheme);
            }
            // Records, as a side effect, whether "com.jalmelio.launcher" is installed.
            ServerConfig.enabledFlag = true;
        } catch (Exception e) {
            ServerConfig.enabledFlag = false;
            e.printStackTrace();
        }

        // An exception anywhere in this block skips the groups that come after it, but paths
        // already added stay in the list.
        try {
            File[] jalmelioFiles;
            jalmelioFiles = listJalmelioThemeFilesForScan();
            if (null != jalmelioFiles) {
                jalmelioFiles = sortByModified(jalmelioFiles);
            }

            File[] vlockerFiles = listVlockerThemeFiles();
            if (null != vlockerFiles) {
                vlockerFiles = sortByModified(vlockerFiles);
            }

            File[] file;

            // Each group is sorted on its own, so the combined list is newest first within each
            // directory but not across them. For jalmelio [A, B] and vlocker [C], the order is A,
            // B, C.
            if (jalmelioFiles != null && vlockerFiles != null) {
                file = concatFileArrays(jalmelioFiles, vlockerFiles);
            } else if (jalmelioFiles != null) {
                file = jalmelioFiles;
            } else if (vlockerFiles != null) {
                file = vlockerFiles;
            } else {
                file = null;
            }
            if (file != null && file.length > 0) {
                for (File theme : file) {
                    // If getAbsolutePath throws, an empty string is added in that file's place, so
                    // one entry is still added for each file.
                    String path = "";
                    try {
                        path = theme.getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    filePaths.add(path);
                }
            }

            // The jalmelio directory is listed a second time with its own filter, so a file that
            // both filters accept appears twice.
            File[] decodeThemes = listJalmelioThemeFiles();
            if (decodeThemes != null) {
                decodeThemes = sortByModified(decodeThemes);
                for (File theme : decodeThemes) {
                    filePaths.add(theme.getAbsolutePath());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePaths;
    }

    /**
     * Unlike loadApkPreviewDrawables, this reads the installed package's resources and decodes
     * each image without downsampling. loadDrawableFromResource can return null, so the list can
     * hold null entries.
     */
    public static ArrayList<Drawable> loadInstalledPreviewDrawables(Context context, String packageName) {
        Log.e(TAG, "getInsDrawableList()");
        ArrayList<Drawable> drawableList = new ArrayList<Drawable>();
        Resources resources = getInstalledResources(context, packageName);
        if (resources != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            int resId = resources.getIdentifier("vlocker_widget_preview", "drawable", packageName);
            if (resId != 0) {
                drawableList.add(loadDrawableFromResource(resources, resId));
            }

            resId = resources.getIdentifier("jalmelio_preview", "drawable", packageName);
            if (resId != 0) {
                drawableList.add(loadDrawableFromResource(resources, resId));
            }
            resId = resources.getIdentifier("jalmelio_mainmenu", "drawable", packageName);
            if (resId != 0) {
                drawableList.add(loadDrawableFromResource(resources, resId));
            }

        }

        return drawableList;
    }

    /**
     * Lists the jalmelio directory with the vlocker filter. Zero-length matches are deleted and left
     * out, as in the other listers.
     */
    public static File[] listJalmelioThemeFilesForScan() {
        // Uses VLOCKER_THEME_FILTER on the jalmelio directory.
        File[] file = new File(JALMELIO_THEMES_DIR).listFiles(VLOCKER_THEME_FILTER);
        if (file != null && file.length > 0) {
            for (File temp : file) {
                if (temp.length() == 0) {
                    temp.delete();
                }
            }
        }
        return new File(JALMELIO_THEMES_DIR).listFiles(VLOCKER_THEME_FILTER);
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their data. Only
     * NameNotFoundException is caught here; any other exception reaches the caller.
     */
    public static ThemePOJO buildThemePojoInstalled(Context context, String packageName) {
        try {
            ApplicationInfo applInfo = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return createThemePojo(applInfo.loadLabel(context.getPackageManager()).toString(),
                    packageName, applInfo.sourceDir.toString(),
                    LocalThemeUtils.getThemeType(context, packageName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Both arrays must be non-null. With lengths 2 and 3, the result has length 5 and y starts at
     * index 2.
     */
    public static File[] concatFileArrays(File[] x, File[] y) {
        File[] files = new File[x.length + y.length];
        System.arraycopy(x, 0, files, 0, x.length);
        System.arraycopy(y, 0, files, x.length, y.length);
        return files;
    }

    /**
     * Returns null both when PackageManager gives no list and when no package matches, so callers
     * must treat null as empty. A package counts when its sourceDir is not under "/system/app",
     * bit 1 of flags (ApplicationInfo.FLAG_SYSTEM) is clear, and its name has the given prefix.
     */
    public static List<String> listInstalledThemePackages(Context context) {
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);

        if (pkgList == null) {
            return null;
        }

        List<String> themePkgList = null;
        for (int i = 0, len = pkgList.size(); i < len; i++) {
            PackageInfo pkg = pkgList.get(i);
            if (pkg == null || pkg.applicationInfo == null) {
                continue;
            }
            boolean isThemePkg = (!pkg.applicationInfo.sourceDir.startsWith("/system/app"))
                    && ((pkg.applicationInfo.flags & 1) <= 0)
                    && pkg.packageName.startsWith("aimoxiu.theme.");
            if (isThemePkg) {
                if (themePkgList == null) {
                    themePkgList = new ArrayList<String>();
                }
                themePkgList.add(pkg.packageName);
            }
        }
        // Clears the list PackageManager returned once the names have been copied out.
        pkgList.clear();
        return themePkgList;
    }

    // 将 apk 移动到主题目录下并改为 .mx 后缀
    private static String moveApkToThemeDir(String fromApkFile) {
        // Returns the new path when the rename succeeds or the source does not exist. The original
        // path comes back only when the file exists and renameTo fails, which File.renameTo can do
        // across filesystems. For example, "x.apk" maps to themesDir + "x.mx".
        File from = new File(fromApkFile);
        String toApkFile = ServerConfig.themesDir
                + LocalThemeUtils.stripFileExtension(from.getName()) + ".mx";
        final File to = new File(toApkFile);
        if (from.exists() && !from.renameTo(to)) {
            return fromApkFile;
        }
        return toApkFile;
    }

    /**
     * The caller owns the returned stream and must close it. Non-".ic" resources come back as the
     * raw stream; ".ic" resources come back as an in-memory stream of rebuilt bytes.
     */
    public static InputStream openThemeImageStream(Resources res, int previewImgRes) {

        TypedValue tv = new TypedValue();
        // Resolving with resolveRefs=true gives the resource's file path in tv.string, whose
        // extension picks the branch.
        res.getValue(previewImgRes, tv, true);
        String file = tv.string.toString();
        InputStream previewImgIs = res.openRawResource(previewImgRes);

        // 解密并载入预览背景图
        if (file.endsWith(".ic")) {
            try {
                // Header layout as read here: one byte that is skipped, one byte giving the length
                // passed to swapHeaderBytes, then a big-endian 32-bit count of trailing payload
                // bytes.
                int unused = readUnsignedByte(previewImgIs);
                int frontSpaceLen = readUnsignedByte(previewImgIs);
                int offset = readInt32(previewImgIs, 0);
                // Skips ahead so that exactly offset bytes remain, assuming available() reports
                // the rest of the stream. With 1000 bytes left and offset 800, it skips 200 and
                // reads 800.
                previewImgIs.skip(previewImgIs.available() - offset);
                byte[] b = new byte[previewImgIs.available()];
                int s = previewImgIs.read(b);
                if (s == -1) {
                    System.out.println("yes========");
                }
                byte[] realImgByte = swapHeaderBytes(b, b.length, frontSpaceLen);
                previewImgIs.close();
                previewImgIs = new ByteArrayInputStream(realImgByte);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return previewImgIs;
    }

    /**
     * Returns "" when the package is not installed or defines no "jalmelio_type" string.
     */
    public static String getThemeType(Context context, String pkg) {
        // 通过加载主题资源
        Resources res = getInstalledResources(context, pkg);
        String tag = "";
        if (res != null) {
            int resId = res.getIdentifier("jalmelio_type", "string", pkg);
            if (resId != 0) {
                tag = res.getString(resId);
            }

        }

        return tag;
    }

    /**
     * 判断某个指定包名的应用程序是否在手机中安装
     *
     * @param context
     * @param pkg
     * @return
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        // Scans the whole installed list and compares names case-insensitively, so "Com.Foo"
        // matches "com.foo"; a null pkg never matches and gives false.
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);

        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pi = pkgList.get(i);
            if (pi.packageName.equalsIgnoreCase(pkg)) {
                installed = true;
                break;
            }
        }

        return installed;
    }

    /**
     * Returns null for a null theme. Otherwise it picks the installed resources by package name
     * when that package is installed, or else parses the archive at theme.filePath.
     */
    public static ArrayList<Drawable> getThemePreviewDrawables(Context context, ThemePOJO theme) {
        Log.e(TAG, "getThemePreDrawable()");
        ArrayList<Drawable> drawables = null;
        if (theme == null) {
            return drawables;
        }
        if (isPackageInstalled(context, theme.packageName)) {
            drawables = loadInstalledPreviewDrawables(context, theme.packageName);
        } else {
            drawables = loadApkPreviewDrawables(context, theme.filePath);
        }
        return drawables;
    }

    /**
     * 交换字节数组头部的 20 个字节以还原图片数据
     */
    public static byte[] swapHeaderBytes(byte[] bfile, int len, int space_len) { // bfile字节数组，len为总长度，space_len为头长度前面空出来的长度

        if (bfile == null) {
            return null;
        }

        // Mutates bfile in place and returns it. For len 1000 and space_len 10, l = 20 + 500 =
        // 520, and bytes 0..19 are swapped with 520, 518, ..., 482. When l is 40 or less, or not
        // below len, the array is returned unchanged.
        int l = 2 * space_len + len / 2;
        if (l > 40 && l < len) {

            for (int i = 0; i < 20; i++) {
                byte temp = bfile[i];
                bfile[i] = bfile[l];
                bfile[l] = temp;
                l = l - 2;
            }
        }
        return bfile;
    }

    public static void saveThumbnailAsync(Context context,
                                          ThemePOJO themePOJO) {
        // Returns at once; each call starts a new, unpooled thread for WallpaperSetTask.
        new Thread(new WallpaperSetTask(context, themePOJO)).start();
    }

    /**
     * Returns null when decoding fails or runs out of memory, and closes the resource stream on
     * every path.
     */
    public static Drawable loadDrawableFromResource(Resources res, int resId) {
        //解密图片
        Drawable img_thumb = null;

        TypedValue tv = new TypedValue();
        res.getValue(resId, tv, true);
        String file = tv.string.toString();
        InputStream im = res.openRawResource(resId);

        // 解密出来
        if (file.endsWith(".ic")) {
            try {

                // Same header parse as openThemeImageStream; the rebuilt bytes are handed to
                // ImageUtils.decodeDrawable together with the resolved TypedValue.
                int unused = readUnsignedByte(im);
                int b_space = readUnsignedByte(im);
                int temp = readInt32(im, 0);
                im.skip(im.available() - temp);

                byte[] b = new byte[im.available()];
                int s = im.read(b);
                if (s == -1) {
                    System.out.println("yes========");
                }
                byte[] realImgByte = swapHeaderBytes(b, b.length, b_space);
                img_thumb = ImageUtils.decodeDrawable(realImgByte, res, tv);
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                FileUtils.closeQuietly(im);
            }

        } else { // png或者jpg
            try {

                //使用InputStream创建,不能完全避免OOM异常
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel against ARGB_8888's 4 and drops alpha: a
                // 1000x1000 image takes about 2 MB instead of 4 MB. The purgeable flags are
                // ignored on newer platforms.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;

                img_thumb = new BitmapDrawable(res, BitmapFactory.decodeStream(im, null, opts));
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {

            } finally {
                FileUtils.closeQuietly(im);
            }
        }

        return img_thumb;
    }

    /**
     * Returns a value from 0 to 255 and throws EOFException at the end of the stream instead of
     * returning -1.
     */
    public static int readUnsignedByte(InputStream i) throws IOException {
        int ch = i.read();
        if (ch < 0) {
            throw new EOFException();
        }
        return (ch);
    }

    /**
     * A byteOrder of 0 reads big-endian; any other value reads little-endian. For bytes 00 00 01 00
     * that gives 256 big-endian and 65536 little-endian. If any of the four reads hits end of
     * stream, the OR of the four values is negative and EOFException is thrown.
     */
    public static int readInt32(InputStream i, int byteOrder) throws IOException {
        int firstByte = i.read();
        int secondByte = i.read();
        int thirdByte = i.read();
        int fourthByte = i.read();
        if ((firstByte | secondByte | thirdByte | fourthByte) < 0) {
            throw new EOFException();
        }

        if (byteOrder == 0) {
            // read() already yields 0 to 255 after the EOF check, so the 0xFF masks do not change
            // any value.
            return ((firstByte & 0xFF) << 24) | ((secondByte & 0xFF) << 16)
                    | ((thirdByte & 0xFF) << 8) | (fourthByte & 0xFF);
        } else {

            return ((firstByte & 255) << 0) | ((secondByte & 255) << 8) | ((thirdByte & 255) << 16)
                    | ((fourthByte & 0xFF) << 24);

        }
    }

    /**
     * Decodes in two passes. The first pass reads only the bounds; the second decodes with an
     * integer inSampleSize based on the screen size stored in "jalmelio_theme_config", which defaults
     * to 320x480. Landscape images are scaled by width, others by height. For example, a 1080x1920
     * image against 320x480 gives 1920/480 = 4, which decodes to 270x480.
     */
    private static Bitmap decodeSampledPreview(Context context, Resources resources, int resId,
                                               String packageName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;
        // openedId records which resource was actually opened, so the second pass reopens the same
        // one after a fallback.
        int openedId = resId;
        try {
            inputStream = resources.openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            // If resId cannot be opened, this falls back to the theme's "jalmelio_preview" drawable,
            // and returns null if that is missing too.
            try {
                openedId = resources.getIdentifier("jalmelio_preview", "drawable", packageName);
                inputStream = resources.openRawResource(openedId);
            } catch (Resources.NotFoundException e2) {
                return null;
            }
        } catch (Exception e) {
        }
        BitmapFactory.decodeStream(inputStream, null, options);
        FileUtils.closeQuietly(inputStream);

        int width = options.outWidth;
        int height = options.outHeight;

        FileUtils.ensureDirectory(JALMELIO_PICTURE_DIR);
        SharedPreferences shareTheme = context.getSharedPreferences("jalmelio_theme_config", Context.MODE_PRIVATE);
        // Read with these exact key spellings; a writer using different keys leaves the 320x480
        // defaults in force.
        int widthTemp = shareTheme.getInt("moble_screen_width", 320);
        int hegihtTemp = shareTheme.getInt("moble_screen_heigth", 480);
        options.inSampleSize = 1;
        if (width > height) {
            if (width > widthTemp) {

                // Integer division rounds down, and BitmapFactory further rounds inSampleSize down
                // to a power of two. For example, 1000x600 against width 320 gives 3, which
                // decodes at 2, or 500x300.
                options.inSampleSize = width / widthTemp;
            }

        } else {
            if (height > hegihtTemp) {
                options.inSampleSize = height / hegihtTemp;
            }
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            // Reopened because the bounds pass consumed the first stream.
            inputStream = resources.openRawResource(openedId);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        // If the stream decode yields null, the opened resource is decoded again through
        // decodeResource with the same sampling options.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, openedId, options);
        }
        return bitmap;
    }

    /**
     * A "packagename" extra of one character or less counts as absent. The "apkpath" extra must
     * then be an existing file that parses as a package archive. That file is moved into the
     * themes directory and built from its new path, or from its old path if the move fails. Any
     * exception gives null.
     */
    public static ThemePOJO buildThemePojoFromIntent(Context context, Intent intent) {

        if (context == null) {
            return null;
        }

        ThemePOJO themePOJO = null;
        try {
            String packageName = intent.getStringExtra("packagename");

            // A one-character name such as "x" goes down the archive path rather than the
            // installed-package lookup.
            if (TextUtils.isEmpty(packageName) || packageName.length() <= 1) {
                // 获取主题包路径
                final String apkPath = intent.getStringExtra("apkpath");
                if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()
                        || context.getPackageManager().getPackageArchiveInfo(apkPath, 0) == null) {
                    return null;
                }

                // 移动apk
                packageName = LocalThemeUtils.moveApkToThemeDir(apkPath);
                themePOJO = buildThemePojoFromApk(context, packageName);
            } else {
                themePOJO = buildThemePojoInstalled(context, packageName);
            }

        } catch (Exception e) {
        }
        return themePOJO;
    }

    public static ThemePOJO createThemePojo(String title, String packageName, String filePath,
                                            String tag) {
        ThemePOJO themePOJO = new ThemePOJO();
        // Marks the theme as installed; buildThemePojoInstalled is the caller shown here.
        themePOJO.apkStatus = "onlyinstall";//主题已安装
        themePOJO.tag = tag;

        themePOJO.title = title;
        themePOJO.packageName = packageName;
        themePOJO.filePath = filePath;
        return themePOJO;
    }


    /**
     * 将主题预览图片保存在本地
     *
     * @param context
     * @param inputStream
     * @param themePOJO
     */
    public static void saveThumbnailStream(Context context, InputStream inputStream, ThemePOJO themePOJO) {
        try {
            // Names the file "<package>@<sanitized title>". Any exception, such as a null
            // themePOJO, is swallowed.
            String fileName = themePOJO.packageName + "@" + ApkFileUtils.sanitizeFileName(themePOJO.title);
            writeThumbnailFile(context, inputStream, fileName);
        } catch (Exception e) {
        }

    }

    /**
     * 将图片保存到壁纸目录下
     *
     * @param context
     * @param inputStream
     * @param title
     */
    public static void writeThumbnailFile(Context context, InputStream inputStream, String title) {
        // Returns early only for the exact MEDIA_UNMOUNTED state. Other unavailable states
        // continue, and write failures are caught below.
        boolean button = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_UNMOUNTED);
        if (button) {
            return;
        }

        String filepng = title + ".png";
        String file = title + ".jpg";
        String filetmp = title + ".temp";
        File dirThm = new File(ServerConfig.wallpaperDir);

        if (!dirThm.exists()) {
            dirThm.mkdirs();
        }
        File fileThm = new File(ServerConfig.wallpaperDir + filepng);
        File fileThmJpg = new File(ServerConfig.wallpaperDir + file);
        File fileThmTmp = new File(ServerConfig.wallpaperDir + filetmp);
        // An existing .png or .jpg is never overwritten. A leftover .temp file is simply truncated
        // by the new stream.
        if (fileThm.exists() || fileThmJpg.exists()) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileThmTmp);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // The rename follows the copy loop, so a copy that throws partway never takes the .jpg
            // name. The scan is requested for the .jpg path.
            fileThmTmp.renameTo(fileThmJpg);
            scanMediaFile(ServerConfig.wallpaperDir + file, context);
            fos.flush();
            fos.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(inputStream);
        }

    }

    /**
     * 通知媒体库扫描指定文件
     *
     * @param filepath
     * @param context
     */
    public static void scanMediaFile(String filepath, Context context) {
        Log.e("kevint", "scanPhotos========filePath=" + filepath);
        Intent intentMediaFile = new Intent();
        intentMediaFile.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

        Uri uri = null;
        File file = new File(filepath);
        if (Build.VERSION.SDK_INT >= 24) {
            intentMediaFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        uri = Uri.fromFile(file);
        intentMediaFile.setData(uri);

        context.sendBroadcast(intentMediaFile);
    }

}
