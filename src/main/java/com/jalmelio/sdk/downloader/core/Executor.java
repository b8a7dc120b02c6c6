package com.jalmelio.sdk.downloader.core;

import com.jalmelio.sdk.downloader.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the download runnables on worker threads. TaskManager starts at most
 * Config.getParallelCount() at a time, while resumed tasks may go over it, so the pool is unbounded.
 */
public class Executor {

    private static Executor instance;

    private final ExecutorService mService = Executors.newCachedThreadPool();

    public static synchronized Executor getInstance() {
        if (instance == null) {
            instance = new Executor();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        mService.execute(runnable);
    }
}
