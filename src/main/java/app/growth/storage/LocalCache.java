/*
 * Provides day checks and file storage for the growth code. Dates are compared as local yyyy/MM/dd
 * strings, so two moments count as the same day only when their formatted strings are equal. The
 * task list is kept as Gson JSON in a private app file per uid.
 */
package app.growth.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmelio.growth.model.pojo.CreditsTaskListPOJO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalCache {

    public static String getTodayDate() {
        return formatDate(0L);
    }

    public static void saveTaskList(Context context, String uid, CreditsTaskListPOJO taskListPOJO) {
        deleteFile(context, "credites_tasklist_" + uid);
        Gson gson = new Gson();
        String jsonString = gson.toJson(taskListPOJO);
        writeFile(context, "credites_tasklist_" + uid, jsonString);
    }

    public static String readTaskList(Context context, String uid) {
        return readFile(context, "credites_tasklist_" + uid);
    }

    /**
     * A zero input means now; any other input is taken as seconds and multiplied by 1000.
     * Formatting uses the default time zone, so the day depends on device settings.
     */
    public static String formatDate(long tm) {
        long curInMillis;
        if (tm == 0L) {
            curInMillis = System.currentTimeMillis();
        } else {
            curInMillis = tm * 1000L;
        }
        //获取now的时间戳
        Date safeDate = new Date(curInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(safeDate);
    }

    /**
     * A null or unpadded string, such as the TaskPrefs default, never matches, because today's
     * string is always zero padded.
     */
    public static boolean isTaskListToday(String timemillisStr) {
        // 获取当前时间
        Log.i("growth", "=========getTaskListDateWithUid=====kk2====" + getTodayDate() + "=========timemillisStr======="+ timemillisStr);
        return getTodayDate().equals(timemillisStr);
    }

    /**
     * Returns true and stores uid when it differs from the stored one, whose default is 0.
     */
    public static boolean switchUserIfChanged(Context context, String uid) {
        String currentUid = TaskPrefs.getCurrentUid(context);
        boolean changed = !currentUid.equals(uid);
        if (changed) {
            TaskPrefs.setCurrentUid(context, uid);
        }
        return changed;
    }

    /**
     * SharedPreferences 的打开模式（Context.MODE_MULTI_PROCESS）
     */
    public static int getCacheVersion() {
        return 4;
    }

    /**
     * MODE_PRIVATE replaces any existing file of that name; errors are printed and otherwise
     * ignored.
     */
    public static void writeFile(Context context, String name, String txt) {
        try {
            FileOutputStream fos = context.openFileOutput(name + ".txt", Context.MODE_PRIVATE);
            fos.write(txt.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the buffer from available() and decodes with the platform charset; a missing file or
     * any error returns an empty string.
     */
    public static String readFile(Context context, String name) {
        String res = "";
        try {
            FileInputStream fin = context.openFileInput(name + ".txt");
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static void deleteFile(Context context, String name) {
        if (fileExists(context, name)) {
            new File(context.getFilesDir(), name).delete();
        }
    }

    /**
     * An empty file counts as missing.
     */
    public static boolean fileExists(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() && file.length() > 0;
    }

}
