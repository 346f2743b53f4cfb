package com.bp.coc.extra;

/**
 * Scene events from the engine. Only the wallpaper service answers the screenshot, font and
 * unlock-resource requests, so the screens keep these no-op bodies.
 */
public interface OnReplaceSenceListener {
    void onReplaceStart();

    void onReplaceEnd();

    void onReplaceEnd(String path);

    default void screenShoot(String[] paths, OnScreenShootListener screenListener) {
    }

    default void changeFontInfo(String text, String fontPath, String fontFamily, String color,
                                String size, String outSideColor, String alpha, OnScreenShootListener screenListener) {
    }

    default void loadUnlockResDirAysc(String unlockDir, boolean downloading, int groupType) {
    }
}
