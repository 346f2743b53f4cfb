package com.bp.callback;

/**
 * Events of a rewarded unlock, fired by LiveWallpaperController.
 */
public interface UnlockCallback {
    void onUnlockClick(int id);

    void onLoadingShow();

    void onLoadingDismiss();

    void onUnlockSuccess();

    void onUnlockChanged(boolean loaded);

    void onUnlockReset();

    void onUnlockStart();

    void onUnlockCancel();

    void onUnlockFailed();
}
