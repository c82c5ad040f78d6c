package com.badlogic.gdx.utils.async;

import java.util.concurrent.ThreadFactory;

/**
 * Builds the threads of an AsyncExecutor: named daemon threads, so a pool left running does not
 * keep the process alive.
 */
class AsyncExecutorThreadFactory implements ThreadFactory {
    AsyncExecutorThreadFactory(AsyncExecutor executor) {}

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AsynchExecutor-Thread");
        thread.setDaemon(true);
        return thread;
    }
}
