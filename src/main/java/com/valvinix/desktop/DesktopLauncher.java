package com.valvinix.desktop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.desktop.DesktopApplication;
import com.valvinix.PlatformHelper;
import com.valvinix.ui.MenuCallback;

/**
 * Starts the game in a desktop window of 800x480 and answers its platform hooks for the desktop.
 */
public final class DesktopLauncher implements MenuCallback {

    public static void main(String[] args) {
        new DesktopApplication(new PlatformHelper(new DesktopLauncher()), 800, 480, false,
                Application.ApplicationType.Desktop);
    }

    /**
     * The desktop can't share, so the saved photo's path is logged.
     */
    @Override
    public void sharePhoto(String path, String title) {
        System.out.println("Platform: share photo " + path + " (" + title + ")");
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public boolean isVibrationDisabled() {
        return false;
    }

    @Override
    public boolean hasStoragePermission() {
        return true;
    }

    @Override
    public void requestStoragePermission() {
        System.out.println("Platform: storage permission requested");
    }

    @Override
    public void rateApp() {
        System.out.println("Platform: rate the app");
    }

    @Override
    public void handleMenuButton() {
        System.out.println("Platform: menu button");
    }
}
