/*
 * Adapts UnlockCallback to a second set of method names. Each of eight UnlockCallback methods gets
 * a default body that forwards to one abstract method declared here, so an implementer writes only
 * these eight. For example, onUnlockChanged(loaded) passes loaded on to onAdLoadResult, and
 * onUnlockFailed calls onAdCompleted.
 */
package com.bp.listener;

import com.bp.callback.UnlockCallback;

/**
 * The same unlock events under the main screen's names; each UnlockCallback event is forwarded to
 * its twin here.
 */
public interface UnlockListener extends UnlockCallback {
    void onUnlockClicked(int id);

    void onLoadingStart();

    void onDialogCancel();

    void onAdLoadResult(boolean success);

    void onAdOpened();

    void onAdStarted();

    void onAdClosed();

    void onAdCompleted();

    @Override
    default void onUnlockClick(int id) {
        onUnlockClicked(id);
    }

    @Override
    default void onLoadingShow() {
        onLoadingStart();
    }

    @Override
    default void onLoadingDismiss() {
        onDialogCancel();
    }

    @Override
    default void onUnlockChanged(boolean loaded) {
        onAdLoadResult(loaded);
    }

    @Override
    default void onUnlockReset() {
        onAdOpened();
    }

    @Override
    default void onUnlockStart() {
        onAdStarted();
    }

    @Override
    default void onUnlockCancel() {
        onAdClosed();
    }

    @Override
    default void onUnlockFailed() {
        onAdCompleted();
    }
}
