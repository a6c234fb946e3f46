/*
 * Places the main menu's decoration. showLogo and showDecorations queue 0.5 moveTo actions to
 * fixed fractions of the display size, each centred by subtracting half the actor's size.
 * createFlowers puts fifteen floating flower sprites along the bottom edge.
 */
package com.valvinix.battle3;

import com.valvinix.assets.Assets;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valvinix.battle2.MainMenuScreen;
import com.engine.core.actors.sprites.FloatingSprite;
import com.engine.core.display.DisplayMetrics;
import java.util.ArrayList;
import java.util.Random;

public final class MenuLayout {
    public static void showLogo(MainMenuScreen screen) {
        // Example: on an 800 by 480 display with a 200 by 100 logo, the centre is (400, 355.2), so
        // the target is (300, 305.2).
        screen.logo.addAction(Actions.moveTo((DisplayMetrics.width * 0.5f) - (screen.logo.width / 2.0f), (DisplayMetrics.height * 0.74f) - (screen.logo.height / 2.0f), 0.5f));
    }

    public static void createFlowers(MainMenuScreen screen) {
        // A new list and an unseeded Random are made on each call, and each sprite is added to
        // both the list and the stage.
        screen.flowers = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < 15; i++) {
            // nextInt(90) gives 0 to 89, so sizePercent runs from 10 to 99.
            float sizePercent = random.nextInt(90) + 10;
            // The fifteen sprites start at even steps of DisplayMetrics.width / 15. For example, width
            // 900 gives x = 0, 60, …, 840.
            float x = (DisplayMetrics.width / 15) * i;
            // The constructor gets 140 and 180 scaled by sizePercent, which keeps a 7:9 ratio;
            // sizePercent 50 gives 70 and 90.
            FloatingSprite sprite = new FloatingSprite((140.0f * sizePercent) / 100.0f, (sizePercent * 180.0f) / 100.0f, random, true);
            // Even indexes take flower1 and odd ones take flower2, which gives eight of the first
            // and seven of the second.
            if (i % 2 == 0) {
                sprite.setRegion(screen.getAtlas().findRegion(Assets.flower1), true);
            } else {
                sprite.setRegion(screen.getAtlas().findRegion(Assets.flower2), true);
            }
            sprite.setOrigin(sprite.width / 2.0f, sprite.originY);
            sprite.setScale(1.3f, 1.3f);
            sprite.setPosition(x, 0.0f);
            screen.flowers.add(sprite);
            screen.stage.addActor(sprite);
        }
    }

    public static void showDecorations(MainMenuScreen screen) {
        // The left decor is centred on 20% width and 45% height, the right on 86% width and 32%
        // height.
        screen.leftDecor.addAction(Actions.moveTo((DisplayMetrics.width * 0.2f) - (screen.leftDecor.width / 2.0f), (DisplayMetrics.height * 0.45f) - (screen.leftDecor.height / 2.0f), 0.5f));
        screen.rightDecor.addAction(Actions.moveTo((DisplayMetrics.width * 0.86f) - (screen.rightDecor.width / 2.0f), (DisplayMetrics.height * 0.32f) - (screen.rightDecor.height / 2.0f), 0.5f));
    }
}
