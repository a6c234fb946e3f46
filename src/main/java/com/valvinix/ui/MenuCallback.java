package com.valvinix.ui;

/**
 * Hooks for errors, dialogs, readiness and opening, closing or retrying a menu.
 */
public interface MenuCallback {
    void showError(String s);

    void showDialog(String title, String message);

    boolean isActive();

    void retry();

    boolean isReady();

    void close();

    void open();
}
