package com.valvinix.ui;

/**
 * Platform hooks the game calls through PlatformHelper.platform: sound and vibration gates, the photo
 * share with its storage permission, the store rating page and the platform menu button.
 */
public interface MenuCallback {
    void sharePhoto(String path, String title);

    boolean isMuted();

    boolean isVibrationDisabled();

    boolean hasStoragePermission();

    void requestStoragePermission();

    void rateApp();

    void handleMenuButton();
}
