/*
 * Lazily creates one shared fixed-size executor. Calls to getInstance after the first ignore their
 * size. Tasks queue while all threads are busy, and nothing here shuts the pool down.
 */
package com.jaltetix.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：the size of the first call wins
 */
public class ThreadPool {

    private static ThreadPool instance;
    private final ExecutorService executor;

    private ThreadPool(int size) {
        executor = Executors.newFixedThreadPool(size);
    }

    /**
     * synchronized makes two threads that call first at the same moment still share one instance;
     * a size of zero or less makes newFixedThreadPool throw IllegalArgumentException.
     */
    public static synchronized ThreadPool getInstance(int size) {
        if (instance == null) {
            instance = new ThreadPool(size);
        }
        return instance;
    }

    public void addTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
