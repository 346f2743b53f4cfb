package com.bp.activity;

/**
 * Back closes the unlock's loading dialog, as on the other screen.
 */
class LoadingKeyListener extends DialogKeyListener {
    LoadingKeyListener(ActMainActivityNoEmoji activity) {
        super(activity);
    }
}
