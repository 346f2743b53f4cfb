/*
 * Notified when a popup is shown and when it is dismissed.
 */
package com.bp.listener;

public interface PopListener {
    void onPopDismiss();

    void onPopShown();
}
