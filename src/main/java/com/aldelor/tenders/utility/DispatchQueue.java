package com.aldelor.tenders.utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One named background thread. Runnables run one at a time, in the order they were posted.
 */
public class DispatchQueue {
    private final ExecutorService executor;

    public DispatchQueue(final String threadName) {
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, threadName);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void postRunnable(Runnable runnable) {
        executor.execute(runnable);
    }
}
