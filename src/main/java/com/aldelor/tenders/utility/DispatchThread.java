package com.aldelor.tenders.utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each posted runnable on a background thread of a cached pool. A runnable that blocks, such
 * as a download, holds only its own thread, so a later Cancel still runs at once. No order is kept
 * between runnables.
 */
public class DispatchThread {
    private static DispatchThread dispatchThread;

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DispatchThread");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized DispatchThread getInstance() {
        if (dispatchThread == null) {
            dispatchThread = new DispatchThread();
        }
        return dispatchThread;
    }

    public void postRunnable(Runnable runnable) {
        executor.execute(runnable);
    }
}
