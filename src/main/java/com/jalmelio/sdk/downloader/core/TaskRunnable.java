/*
 * Downloads one Task's url into "<filename>.tmp" under its filepath with a shared HTTP client,
 * resuming from the task's progress through a Range header, then renames the temp file to the
 * final name. start() sets the running flag, clears old errors and hands this runnable to the
 * Executor. run() then calls initializeTask (first run only), getInputStream, writeToFile and
 * renameTmpFile, stopping at the first step that records an error in the ExceptionHandler. pause()
 * and cancel() clear mRunning, which the write loop checks between reads. handleResult maps the
 * final state to one TaskListener callback.
 */
package com.jalmelio.sdk.downloader.core;

import android.os.Environment;
import android.os.StatFs;

import com.jalmelio.sdk.downloader.core.ExceptionHandler.Code;
import com.jalmelio.sdk.downloader.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TaskRunnable implements Runnable {

    private static final String TAG = TaskRunnable.class.getName();
    private static final String TEMP_FILE_SUFFIX = ".tmp";

    /**
     * One client shared by every runnable, with 20-second connect, read and write timeouts.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();

    private Task mTask;

    private TaskListener mTaskListener;
    /**
     * Each step reports failure only through this handler, so run() checks hasException after
     * every step.
     */
    private ExceptionHandler mExceptionHandler = new ExceptionHandler();

    /**
     * True from start() until pause, cancel or handleResult; the object also serves as the lock
     * for start() and run().
     */
    private final AtomicBoolean mRunning = new AtomicBoolean(false);

    public TaskRunnable(Task task) {
        mTask = task;
    }

    // Moves the file to a timestamped name first, then deletes that copy.
    private boolean deleteFile(File target) {
        // Example: "a.zip.tmp" becomes "a.zip.tmp.<millis>". The result comes only from deleting
        // the renamed path, so if the rename fails, delete finds no file and returns false.
        File temp = new File(target.getAbsolutePath() + "." + System.currentTimeMillis());
        target.renameTo(temp);
        return temp.delete();
    }

    // Free space on the volume holding filepath, keeping a few blocks in reserve.
    private long getAvailableSize() {
        File dir = new File(mTask.getFilepath());
        // StatFs needs a path that exists, so this climbs to the nearest existing ancestor; if
        // there is none, it measures the data directory instead.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        StatFs statFs = new StatFs((dir != null ? dir : Environment.getDataDirectory()).getAbsolutePath());
        long blockSize = statFs.getBlockSize();
        // Measures the volume of the nearest existing directory on filepath. With 4096-byte blocks and
        // 1000 free, this gives 996 * 4096 = 4,079,616 bytes. Fewer than 4 free blocks gives a
        // negative size, and any size check then fails.
        long blocks = statFs.getAvailableBlocks() - 4;
        return blocks * blockSize;
    }

    private InputStream getInputStream() {
        LogUtils.d(TAG, "getInputStream()");
        Response response;
        try {
            // Example: a progress of 5000 sends "bytes=5000-". A fresh task sends "bytes=0-".
            Request request = new Request.Builder()
                    .url(mTask.getUrl())
                    .get()
                    .addHeader("Range", "bytes=" + mTask.getProgressSize() + "-")
                    .build();
            response = HTTP_CLIENT.newCall(request).execute();
        } catch (IOException e) {
            LogUtils.e(TAG, "getInputStream()", e);
            mTask.setState(TaskState.ERROR);
            mExceptionHandler.setException(Code.ERROR_EXECUTE_HTTP_REQUEST_FAILURE, e);
            return null;
        }
        LogUtils.d(TAG, "getInputStream() success: " + response.isSuccessful());
        // isSuccessful covers 200 to 299, so both a full 200 reply and a partial 206 reply
        // continue.
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                mTask.setState(TaskState.ERROR);
                mExceptionHandler.setException(Code.ERROR_HTTP_RESPONSE_BODY_IS_EMPTY, new RuntimeException("ERROR_HTTP_RESPONSE_BODY_IS_EMPTY"));
                response.close();
                return null;
            }
            LogUtils.d(TAG, "getInputStream() length: " + responseBody.contentLength());
            // A full body (not 206) must be written from the start of the file.
            if (response.code() != 206 && mTask.getProgressSize() > 0) {
                // Example: with 5000 bytes saved and a 200 reply, progress becomes 0 and
                // writeToFile seeks back to offset 0.
                mTask.setProgressSize(0L);
            }
            // Total is 0 when the earlier HEAD failed or gave no length. contentLength returns -1
            // when unknown, and -1 passes the space check below.
            if (mTask.getTotalSize() == 0) {
                mTask.setTotalSize(responseBody.contentLength());
                long availableSize = getAvailableSize();
                if (mTask.getTotalSize() >= availableSize) {
                    mTask.setState(TaskState.ERROR);
                    mExceptionHandler.setException(Code.ERROR_INSUFFICIENT_STORAGE_SPACE, new RuntimeException("ERROR_INSUFFICIENT_STORAGE_SPACE"));
                    response.close();
                    return null;
                }
            }
            // The response stays open; writeToFile closes this stream when it is done.
            return responseBody.byteStream();
        } else {
            // Any non-2xx status, such as 404, ends the run as an error.
            mTask.setState(TaskState.ERROR);
            mExceptionHandler.setException(Code.ERROR_HTTP_RESPONSE_NOT_SUCCESSFUL, new RuntimeException("ERROR_HTTP_RESPONSE_NOT_SUCCESSFUL"));
            response.close();
        }
        return null;
    }

    /**
     * Asks for the size with a HEAD request; it returns 0 on an I/O failure, a non-2xx status or a
     * missing Content-Length.
     */
    private long getTotalLength() {
        LogUtils.d(TAG, "getTotalLength()");
        long contentLength = 0L;
        Response response;
        try {
            Request request = new Request.Builder()
                    .url(mTask.getUrl())
                    .head()
                    .build();
            response = HTTP_CLIENT.newCall(request).execute();
        } catch (IOException e) {
            LogUtils.e(TAG, "getTotalLength()", e);
            return contentLength;
        }
        if (response.isSuccessful()) {
            String header = response.header("Content-Length", "0");
            contentLength = Long.valueOf(header);
        }
        return contentLength;
    }

    /**
     * Clears mRunning first so a later start() can run again, then sends exactly one callback for
     * the state.
     */
    private void handleResult() {
        LogUtils.d(TAG, "handleResult() state: " + mTask.getState());
        mRunning.set(false);
        switch (mTask.getState()) {
            case PAUSED:
                if (mTaskListener != null) {
                    mTaskListener.onPause();
                }
                break;
            case CANCELED:
                // A cancel discards the partial download so the next task with this name starts
                // from zero.
                File tempFile = new File(mTask.getFilepath(), mTask.getFilename() + TEMP_FILE_SUFFIX);
                if (tempFile.exists()) {
                    deleteFile(tempFile);
                }
                if (mTaskListener != null) {
                    mTaskListener.onCancel();
                }
                break;
            case FINISHED:
                if (mTaskListener != null) {
                    // The write loop reports progress at most once a second, so the final count is
                    // sent here before onFinish.
                    mTaskListener.onProgress(mTask.getProgressSize(), mTask.getTotalSize());
                    mTaskListener.onFinish();
                }
                break;
            case ERROR:
                if (mTaskListener != null) {
                    mTaskListener.onError(mExceptionHandler.getCode(), mExceptionHandler.getMessage(), mExceptionHandler.getTrace(), mExceptionHandler.isNetworkException());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs once per task: size check, directory checks, then temp-file creation. Each failure sets
     * ERROR and returns early.
     */
    private void initializeTask() {
        LogUtils.d(TAG, "initializeTask()");
        long totalLength = getTotalLength();
        long availableSize = getAvailableSize();
        // Equal sizes count as too little space. An unknown length of 0 passes unless the free
        // size is 0 or less.
        if (totalLength >= availableSize) {
            mTask.setState(TaskState.ERROR);
            mExceptionHandler.setException(Code.ERROR_INSUFFICIENT_STORAGE_SPACE, new RuntimeException("ERROR_INSUFFICIENT_STORAGE_SPACE"));
            return;
        }
        mTask.setTotalSize(totalLength);
        File target = new File(mTask.getFilepath(), mTask.getFilename() + TEMP_FILE_SUFFIX);
        File parent = target.getParentFile();
        // Refuses a destination directory path that is an existing plain file.
        if (parent.exists() && parent.isFile()) {
            mTask.setState(TaskState.ERROR);
            mExceptionHandler.setException(Code.ERROR_TARGET_PATH_NOT_DIRECTORY, new RuntimeException("ERROR_TARGET_PATH_NOT_DIRECTORY"));
            return;
        }
        if (!parent.exists()) {
            boolean result = parent.mkdirs();
            if (!result) {
                mTask.setState(TaskState.ERROR);
                mExceptionHandler.setException(Code.ERROR_CREATE_PARENT_DIRECTORY_FAILURE, new RuntimeException("ERROR_CREATE_PARENT_DIRECTORY_FAILURE"));
                return;
            }
        }
        // An existing temp file is kept with its saved progress so the download resumes in it. A
        // new one starts at progress 0 and is pre-sized to the total, for example 1,048,576 bytes.
        if (!target.exists()) {
            mTask.setProgressSize(0L);
            RandomAccessFile accessFile = null;
            try {
                target.createNewFile();
                accessFile = new RandomAccessFile(target, "rw");
                accessFile.setLength(mTask.getTotalSize());
            } catch (IOException e) {
                LogUtils.e(TAG, "initializeTask()", e);
                mTask.setState(TaskState.ERROR);
                mExceptionHandler.setException(Code.ERROR_CREATE_TARGET_FILE, e);
            } finally {
                if (accessFile != null) {
                    try {
                        accessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        mTask.setInitialized(true);
    }

    /**
     * Replaces any existing final file with the completed temp file. Either failure records an
     * error, and run() then reports it.
     */
    private void renameTmpFile() {
        File temp = new File(mTask.getFilepath(), mTask.getFilename() + TEMP_FILE_SUFFIX);
        File target = new File(mTask.getFilepath(), mTask.getFilename());
        if (target.exists()) {
            boolean result = deleteFile(target);
            if (!result) {
                mTask.setState(TaskState.ERROR);
                mExceptionHandler.setException(Code.ERROR_TARGET_FILE_EXISTS_AND_DELETE_FAILED, new RuntimeException("ERROR_TARGET_FILE_EXISTS_AND_DELETE_FAILED"));
                return;
            }
        }
        boolean result = temp.renameTo(target);
        if (!result) {
            mTask.setState(TaskState.ERROR);
            mExceptionHandler.setException(Code.ERROR_RENAME_TO_TARGET_FILE_FAILED, new RuntimeException("ERROR_RENAME_TO_TARGET_FILE_FAILED"));
        }
    }

    private void writeToFile(InputStream inputStream) {
        LogUtils.d(TAG, "writeToFile()");
        RandomAccessFile accessFile = null;
        try {
            // Same temp path that initializeTask created.
            accessFile = new RandomAccessFile(mTask.getFilepath() + File.separator + mTask.getFilename() + TEMP_FILE_SUFFIX, "rw");
            // Writes continue at the resume offset, which getInputStream may have reset to 0.
            accessFile.seek(mTask.getProgressSize());
            byte[] buffer = new byte[8 * 1024];
            int readLength;
            long now = System.currentTimeMillis();
            // mRunning is checked before each read, so pause or cancel takes effect after the
            // chunk in progress. A read that gets no data can still block up to the 20-second read
            // timeout.
            while (mRunning.get() && (readLength = inputStream.read(buffer)) != -1) {
                accessFile.write(buffer, 0, readLength);
                // Progress moves per chunk. Example: three 8192-byte chunks from offset 5000 bring
                // it to 29576, the offset a later Range request resumes from.
                mTask.setProgressSize(mTask.getProgressSize() + readLength);
                long updateNow = System.currentTimeMillis();
                // Report progress at most once per second
                if ((updateNow - now) >= 1000) {
                    now = updateNow;
                    if (mTaskListener != null) {
                        mTaskListener.onProgress(mTask.getProgressSize(), mTask.getTotalSize());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "writeToFile()", e);
            mTask.setState(TaskState.ERROR);
            mExceptionHandler.setException(Code.ERROR_WRITE_DATA_INTO_TARGET_FILE, e);
        } finally {
            try {
                inputStream.close();
                if (accessFile != null) {
                    accessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only clears the flag and sets the state. A running download stops after its current chunk,
     * skips the rename, and handleResult deletes the temp file.
     */
    public void cancel() {
        LogUtils.d(TAG, "cancel()");
        mRunning.set(false);
        mTask.setState(TaskState.CANCELED);
    }

    @Override
    public boolean equals(Object o) {
        // Two runnables are equal when their tasks share an id; a null id throws
        // NullPointerException.
        return o instanceof TaskRunnable && mTask.getId().equals(((TaskRunnable) o).mTask.getId());
    }

    public Task getDownloadTask() {
        LogUtils.d(TAG, "getDownloadTask()");
        return mTask;
    }

    public ExceptionHandler getExceptionHandler() {
        LogUtils.d(TAG, "getExceptionHandler()");
        return mExceptionHandler;
    }

    /**
     * Keeps progress and the temp file. The next start() resumes from the saved offset, and run()
     * then calls onResume.
     */
    public void pause() {
        LogUtils.d(TAG, "pause()");
        mRunning.set(false);
        mTask.setState(TaskState.PAUSED);
    }

    @Override
    public void run() {
        LogUtils.d(TAG, "run()");
        // start() takes the same lock, so a start() during a download waits until run() returns.
        // pause() and cancel() take no lock, which lets them stop a run in progress.
        synchronized (mRunning) {
            // A pause or cancel that came before the executor began this run is just reported.
            if (!mRunning.get()) {
                handleResult();
                return;
            }
            if (getDownloadTask().getState().equals(TaskState.PAUSED) && mTaskListener != null) {
                mTaskListener.onResume();
            }
            mTask.setState(TaskState.RUNNING);
            if (!mTask.hasInitialized()) {
                initializeTask();
                if (mExceptionHandler.hasException()) {
                    handleResult();
                    return;
                }
            }
            InputStream inputStream = getInputStream();
            if (mExceptionHandler.hasException()) {
                handleResult();
                return;
            }
            writeToFile(inputStream);
            if (mExceptionHandler.hasException()) {
                handleResult();
                return;
            }
            // If mRunning is false here, pause or cancel ended the loop, so the rename is skipped
            // and the PAUSED or CANCELED state is reported.
            if (mRunning.get()) {
                renameTmpFile();
                if (mExceptionHandler.hasException()) {
                    handleResult();
                    return;
                }
                mTask.setState(TaskState.FINISHED);
            }
            handleResult();
        }
    }

    public void setTaskListener(TaskListener listener) {
        LogUtils.d(TAG, "setTaskListener()");
        mTaskListener = listener;
    }

    /**
     * Finished and canceled tasks are never restarted; pending, paused and failed ones are. Old
     * errors are cleared before the run so its hasException checks only see new failures.
     */
    public void start() {
        LogUtils.d(TAG, "start()");
        synchronized (mRunning) {
            if (TaskState.FINISHED.equals(mTask.getState()) || TaskState.CANCELED.equals(mTask.getState())) {
                return;
            }
            mRunning.set(true);
            mExceptionHandler.clearError();
            Executor executor = Executor.getInstance();
            executor.execute(this);
        }
    }

}
