/*
 * Shows the same long toast as its parent, created with the no-emoji screen.
 */
package com.bp.activity;

class ToastRunnable extends ToastMessageRunnable {
    ToastRunnable(ActMainActivityNoEmoji activity, CharSequence msg) {
        super(activity, msg);
    }
}
