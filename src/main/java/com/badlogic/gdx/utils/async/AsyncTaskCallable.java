package com.badlogic.gdx.utils.async;

import java.util.concurrent.Callable;

/** Runs a submitted AsyncTask on the executor's thread and returns its result. */
class AsyncTaskCallable implements Callable {
    final AsyncTask task;

    AsyncTaskCallable(AsyncExecutor executor, AsyncTask task) {
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        return task.call();
    }
}
