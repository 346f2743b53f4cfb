package com.bp.listener;

/**
 * Result of setting a static wallpaper; may arrive off the main thread.
 */
public interface SetCallback {
    void onSuccess();

    void onFailure();
}
