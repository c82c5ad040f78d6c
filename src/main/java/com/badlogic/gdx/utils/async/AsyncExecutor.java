/*
 * Runs submitted tasks on a fixed-size thread pool. Each task is wrapped with this executor into a
 * callable, and the pool's future comes back inside an AsyncResult. After dispose the pool accepts
 * no more work, and dispose blocks until tasks already queued or running have finished.
 */
package com.badlogic.gdx.utils.async;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor implements Disposable {
    private final ExecutorService executor;

    public AsyncExecutor(int nThreads) {
        executor = Executors.newFixedThreadPool(nThreads, new AsyncExecutorThreadFactory(this));
    }

    public AsyncResult submit(AsyncTask task) {
        if (!this.executor.isShutdown()) {
            return new AsyncResult(this.executor.submit(new AsyncTaskCallable(this, task)));
        }
        // Once dispose has shut the pool down, every submit ends here.
        throw new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");
    }

    @Override
    public void dispose() {
        this.executor.shutdown();
        try {
            // Wait for running tasks to finish.
            this.executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new GdxRuntimeException("Couldn't shutdown loading thread", e);
        }
    }
}
