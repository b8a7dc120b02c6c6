/*
 * Keeps a bounded, process-wide list of recent log lines for CrashHandler to add to crash text.
 * Each line is prefixed with time, process id and thread name, and the oldest line is dropped once
 * the limit is passed. A single lazily created instance is shared by all callers.
 */
package com.jalmelio.sdk.statistics.crash;

import com.jalmelio.sdk.statistics.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class CrashLogger {

    private static final String TAG = CrashLogger.class.getName();
    /**
     * Public and writable. Each add removes at most one old line, so with 100 the 101st add drops
     * the first; after the limit is lowered, the list only shrinks by one per add.
     */
    public static int MAX_LOG_COUNT = 100;

    private LinkedList<String> mLogs = new LinkedList<>();

    /**
     * SimpleDateFormat keeps mutable state. It is used only from the synchronized addLog, through
     * getDateTime.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    private String getDateTime() {
        return mDateFormat.format(new Date(System.currentTimeMillis()));
    }

    private static CrashLogger instance;

    public static CrashLogger getInstance() {
        if (instance == null) {
            synchronized (CrashLogger.class) {
                if (instance == null) {
                    instance = new CrashLogger();
                }
            }
        }
        return instance;
    }

    public synchronized void addLog(String log) {
        Logger.d(TAG, "addLog() log: " + log);

        StringBuilder builder = new StringBuilder();
        builder.append('[');
        builder.append(getDateTime());
        builder.append(',').append(' ');
        builder.append(android.os.Process.myPid());
        builder.append(',').append(' ');
        builder.append(Thread.currentThread().getName());
        // Gives "[yyyy-MM-dd HH:mm:ss.SSS, pid, thread] " before the message.
        builder.append(']').append(' ');
        builder.append(log);

        mLogs.add(builder.toString());

        if (mLogs.size() > MAX_LOG_COUNT) {
            mLogs.remove(0);
        }
    }

    synchronized String getLogTrace() {
        if (mLogs.isEmpty()) {
            // Empty means no header, so no log section is written.
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("==========log==========");
        for (String log : mLogs) {
            builder.append('\n');
            builder.append(log);
        }
        return builder.toString();
    }

    /**
     * The whole printed trace, with its newlines, becomes one entry and counts once toward the
     * limit.
     */
    public void addLog(Throwable e) {
        StringWriter errors = new StringWriter();
        PrintWriter printWriter = new PrintWriter(errors);
        e.printStackTrace(printWriter);
        addLog(errors.toString());
    }
}
