/*
 * Catches uncaught exceptions for the whole process and turns each one into a saved text file, for
 * upload on a later run. Creating an instance installs it as the default handler and keeps the
 * previous handler, so crashes are still passed on. On a crash, the stack trace is followed by
 * context lines (thread, process, time and any entries subclasses add) and then CrashLogger's
 * recent logs. A "version name" entry is also copied to the first line. reportCrash later reads
 * the saved files in the background and sends each one as a CrashContent.
 */
package com.jalmelio.sdk.statistics.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.jalmelio.sdk.statistics.Logger;
import com.jalmelio.sdk.statistics.StatisticsConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 崩溃异常捕获器。保存崩溃相关信息到文件中。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getName();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashFileStorage mCrashFileStorage;

    /**
     * Insertion order sets the order of the context lines. Putting an existing key replaces its
     * value but keeps its place. The map lives as long as the handler, so entries put earlier stay
     * in later crashes.
     */
    private Map<String, String> mContextContent = new LinkedHashMap<>();

    private static final String KEY_VERSION_NAME = "version name";

    public CrashHandler(String crashFileStoragePath) {
        Logger.d(TAG, "CrashHandler() crashLogPath: " + crashFileStoragePath);

        // Read before replacing it, or the chained handler would be this object itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mCrashFileStorage = new CrashFileStorage(crashFileStoragePath);
    }

    private void appendContextContent(StringBuilder builder) {
        Logger.d(TAG, "generateContextContent()");
        for (Map.Entry<String, String> entry : mContextContent.entrySet()) {
            String key = entry.getKey();
            // The version entry goes both to the front and, like every entry, to the tail. Each
            // insert at 0 lands before the previous one, so the pieces are inserted in reverse.
            // With {version name=1.2, thread=main} and builder "E\n\tat A", the result is "version
            // name: 1.2\nE\n\tat A\nversion name: 1.2\nthread: main".
            if (KEY_VERSION_NAME.equals(key)) {
                // 版本名放在首行，上报时据此解析
                builder.insert(0, '\n');
                builder.insert(0, entry.getValue());
                builder.insert(0, ' ');
                builder.insert(0, ':');
                builder.insert(0, key);
            }
            builder.append('\n');
            builder.append(key);
            builder.append(':');
            builder.append(' ');
            builder.append(entry.getValue());
        }
    }

    private String getProcessName() {
        Logger.d(TAG, "getProcessName()");
        String processName = "";
        Context context = StatisticsConfig.getContext();
        if (context == null) {
            return processName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager is treated like an empty process list, giving "".
        List<ActivityManager.RunningAppProcessInfo> l = am == null ? null : am.getRunningAppProcesses();
        if (l == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo info : l) {
            // Picks the entry whose pid is this process. If none matches, the name stays "".
            if (info.pid == android.os.Process.myPid()) {
                processName = info.processName;
                break;
            }
        }
        Logger.d(TAG, "getProcessName() process： " + processName);
        return processName;
    }

    private String getStackTrace(Throwable ex) {
        Logger.d(TAG, "getStackTrace()");
        StringWriter errors = new StringWriter();
        PrintWriter printWriter = new PrintWriter(errors);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // After the full outer trace, each cause down the chain is printed again as its own trace,
        // outermost first.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String stackTrace = errors.toString();
        Logger.d(TAG, "getStackTrace() stackTrace: " + stackTrace);
        return stackTrace;
    }

    private void handleException(Thread t, Throwable ex) {
        Logger.d(TAG, "handleException()");
        StringBuilder builder = new StringBuilder();
        builder.append(getStackTrace(ex));

        putContextContent("thread", t.getName());
        putContextContent("process", getProcessName());
        // 时间精确到毫秒
        putContextContent("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date()));

        // Runs after the built-in puts, so a subclass using the same keys replaces the thread,
        // process or time values.
        collectContextContent(StatisticsConfig.getContext());
        appendContextContent(builder);
        // getLogTrace returns "" when no logs exist, which leaves only a trailing newline.
        builder.append("\n").append(CrashLogger.getInstance().getLogTrace());

        mCrashFileStorage.saveCrashStackTrace(builder.toString());
    }

    /**
     * Empty hook called during every crash. Subclasses add entries here through putContextContent.
     */
    protected void collectContextContent(Context context) {
        Logger.d(TAG, "collectContextContent()");
    }

    protected void putContextContent(String key, String value) {
        Logger.d(TAG, "putContextContent() key: " + key + "\tvalue: " + value);
        mContextContent.put(key, value);
    }

    /**
     * The entry stored under this key is copied to the first line, where CrashContent reads it
     * back as the crash-time version.
     */
    protected void putVersionNameContextContent(String value) {
        Logger.d(TAG, "putVersionNameContextContent() versionName: " + value);
        putContextContent(KEY_VERSION_NAME, value);
    }

    public void reportCrash() {
        Logger.d(TAG, "reportCrash()");
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Reading also deletes the files, so the traces exist only in memory while they
                // are being sent.
                List<String> stackTraces = mCrashFileStorage.getCrashStackTraces();
                if (stackTraces.isEmpty()) {
                    return null;
                }
                // Polls every 100 ms until a Context is set. Sending does not start before then,
                // and the loop keeps waiting if no Context ever appears.
                while (StatisticsConfig.getContext() == null) {
                    SystemClock.sleep(100);
                }
                try {
                    Logger.d(TAG, "reportCrash() size: " + stackTraces.size());
                    for (String stackTrace : stackTraces) {
                        new CrashContent().setStackTrace(stackTrace).report();
                    }
                    mCrashFileStorage.deleteCrashStackTraces();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        Logger.d(TAG, "uncaughtException()");
        ex.printStackTrace();
        // Anything thrown while saving is caught, so the previous handler is still called.
        try {
            handleException(t, ex);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // With no previous handler, the crash ends here and this method itself does not stop the
        // process.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, ex);
        }
    }

}
