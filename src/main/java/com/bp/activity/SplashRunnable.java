/*
 * Moves from the splash activity to the main screen by calling goToMain when run.
 */
package com.bp.activity;

class SplashRunnable implements Runnable {
    final ActSplashActivity activity;

    SplashRunnable(ActSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goToMain();
    }
}
