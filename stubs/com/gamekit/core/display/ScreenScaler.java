// Stand-in for the framework's screen-metrics set-up (name com.gamekit.core.display.ScreenScaler), written from the
// game's calls.
package com.gamekit.core.display;

import com.engine.core.display.Display;

/** Writes the screen metrics read under every metrics name. */
public final class ScreenScaler {
    public static void setup(int screenWidth, int screenHeight, float worldWidth, float worldHeight) {
        Display.width = screenWidth;
        Display.height = screenHeight;
        Display.worldWidth = worldWidth;
        Display.worldHeight = worldHeight;
        Display.jitterRange = worldWidth;
        com.a.a.g.a.b = screenWidth;
        com.a.a.g.a.c = screenHeight;
        com.a.a.g.a.f = worldWidth;
        com.engine.core.util.ScreenSize.stageWidth = worldWidth;
        com.engine.core.util.ScreenSize.stageHeight = worldHeight;
        com.engine.core.util.Display.screenWidth = worldWidth;
        com.framework.core.config.Constants.SCREEN_WIDTH = screenWidth;
        com.framework.core.config.Constants.SCREEN_HEIGHT = screenHeight;
        com.framework.core.layout.Dimensions.barWidth = screenWidth;
        com.framework.core.layout.Dimensions.barHeight = screenHeight;
    }
}
