package com.bp.net.http.callback;

/**
 * Answers of a RequestBuilder, delivered on the main thread.
 */
public abstract class StringCallback {
    public abstract void onSuccess(String content);

    public abstract void onFailure();
}
