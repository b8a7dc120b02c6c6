/*
 * Keeps crash texts as files in one directory. Each save writes a new timestamp-named ".crash"
 * file and also overwrites "crash.txt". getCrashStackTraces reads every ".crash" file and deletes
 * it while reading, and deleteCrashStackTraces removes any ".crash" files still present. The
 * directory is created only when saving, so listing a path that does not exist yet returns
 * nothing.
 */
package com.jalmelio.sdk.statistics.crash;

import com.jalmelio.sdk.statistics.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 崩溃文件存储管理。
 */
class CrashFileStorage {

    private static final String TAG = CrashFileStorage.class.getName();

    private String mCrashFileStoragePath;

    CrashFileStorage(String path) {
        Logger.d(TAG, "CrashFileStorage() path: " + path);
        this.mCrashFileStoragePath = path;
    }

    private boolean makeCrashFileStorageDirectory() {
        Logger.d(TAG, "makeCrashFileStorageDirectory()");
        File folder = new File(mCrashFileStoragePath);
        if (folder.exists()) {
            return true;
        } else {
            // mkdirs also creates missing parent folders. A false result stops saveCrashStackTrace
            // from writing either file.
            return folder.mkdirs();
        }
    }

    private String readFromFile(File f) {
        Logger.d(TAG, "readFromFile() file: " + f.getAbsolutePath());
        String stackTrace = null;
        try (FileReader reader = new FileReader(f)) {
            StringBuilder builder = new StringBuilder();
            char[] buf = new char[1024];
            int len = -1;
            // Reads in 1024-char chunks until read returns -1, appending only the len chars
            // actually filled.
            while ((len = reader.read(buf)) != -1) {
                builder.append(buf, 0, len);
            }
            stackTrace = builder.toString();
            Logger.d(TAG, "readFromFile() stackTrace: " + stackTrace);
            return stackTrace;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null only when opening or reading throws; getCrashStackTraces skips null results.
        return stackTrace;
    }

    private void saveToFixedFile(String stackTrace) {
        Logger.d(TAG, "saveToFixedFile() stackTrace: " + stackTrace);
        try {
            // Opened without append, so crash.txt always holds only the latest crash. It lacks the
            // ".crash" suffix, so neither listing method reads or deletes it.
            File file = new File(mCrashFileStoragePath + File.separator + "crash" + ".txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileWriter writer = new FileWriter(file, false)) {
                writer.write(stackTrace);
                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveToReportFile(String stackTrace) {
        Logger.d(TAG, "saveToReportFile() stackTrace: " + stackTrace);

        try {
            // Naming each file by millisecond time keeps every crash in its own file, so several
            // can wait until the next report.
            File file = new File(mCrashFileStoragePath + File.separator + System.currentTimeMillis() + ".crash");

            file.createNewFile();

            try (FileWriter writer = new FileWriter(file)) {
                writer.write(stackTrace);
                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void deleteCrashStackTraces() {
        Logger.d(TAG, "deleteCrashStackTraces()");
        File crashFileStorage = new File(mCrashFileStoragePath);
        File[] files = crashFileStorage.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(".crash")) {
                file.delete();
            }
        }
    }

    List<String> getCrashStackTraces() {
        Logger.d(TAG, "getCrashStackTraces()");
        List<String> result = new ArrayList<>();
        File crashFileStorage = new File(mCrashFileStoragePath);
        File[] files = crashFileStorage.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.getName().endsWith(".crash")) {
                String stackTrace = readFromFile(file);
                if (stackTrace != null) {
                    result.add(stackTrace);
                }
                // The file is deleted whether or not reading succeeded, so an unreadable file is
                // dropped rather than kept for a later try.
                file.delete();
            }
        }
        return result;
    }

    void saveCrashStackTrace(String stackTrace) {
        Logger.d(TAG, "saveCrashStackTrace() stackTrace: " + stackTrace);
        // The report file is written first, then the fixed file; both are skipped if the directory
        // is missing and cannot be made.
        if (makeCrashFileStorageDirectory()) {
            saveToReportFile(stackTrace);
            saveToFixedFile(stackTrace);
        }
    }

}
