package com.bp.net.http.task;

import com.android.volley.Request;

/**
 * The request in flight; once cancelled its callback is never called.
 */
public class RequestTask {
    private final Request<?> request;

    public RequestTask(Request<?> request) {
        this.request = request;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasRunning = !request.isCanceled();
        request.cancel();
        return wasRunning;
    }
}
