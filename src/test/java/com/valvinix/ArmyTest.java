package com.valvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.engine.core.ui.widgets.ScalableGroup;
import com.valvinix.battle2.CampaignSelectScreen;
import com.valvinix.battle2.LevelScreen;
import com.valvinix.battle2.MapBattleSelectionMenu;
import com.valvinix.game.PreferencesManager;
import com.valvinix.ui.ResultCard;
import com.valvinix.ui2.ChargeButton;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArmyTest extends NewInstallTest {
    private static final String TUTORIAL = "This is your army. Tap a soldier to see\nits attack, defence and cooldown.";

    @BeforeEach
    void openCampaigns() {
        PreferencesManager.setTutorialShown(0, true);
        run.tap(menu.campaignButton);
        run.stepUntilReady(CampaignSelectScreen.class);
    }

    /** Tutorial 2 shows on the first army screen, is stored as shown and does not come again. */
    @Test
    void armyTutorialIsShownOnce() {
        LevelScreen army = openRomanArmy(0);
        assertTrue(HeadlessGame.texts(army.stage.root).contains(TUTORIAL));
        run.tap(756, 447);
        run.tap(756, 447);
        assertTrue(PreferencesManager.isTutorialShown(2));
        run.back();
        run.stepUntilReady(MapBattleSelectionMenu.class);
        run.tap(192, 420);
        army = run.stepUntilReady(LevelScreen.class);
        assertFalse(HeadlessGame.texts(army.stage.root).contains(TUTORIAL));
    }

    /**
     * Soldiers whose tier the campaign's stars reach are unlocked when its map opens; each
     * locked one shows the stars it still needs.
     */
    @Test
    void soldiersUnlockWhenTheStarsReachTheirTier() {
        PreferencesManager.setTutorialShown(2, true);
        LevelScreen army = openRomanArmy(10);
        List<ChargeButton> slots = HeadlessGame.findAll(army.stage.root, ChargeButton.class);
        List<String> lockLabels = HeadlessGame.texts(army.stage.root).subList(12, 24);
        for (int n = 0; n < 11; n++) {
            ChargeButton slot = slots.get(n);
            int tier = (int) UnitBalance.allUnitStats[0][slot.getSlot()][slot.getRank()][21];
            assertEquals(tier <= 10, PreferencesManager.isSoldierUnlocked(0, slot.getSlot(), slot.getRank()), "tier " + tier);
            assertEquals(tier > 10, slot.isLocked());
            if (tier > 10) {
                assertEquals(String.valueOf(tier - 10), lockLabels.get(n));
            }
        }
    }

    /**
     * A soldier's details, unlocked and locked, are its figures at its level and the next, as
     * the Legionary and the Centurion read; the soldier tapped away from gets its own pressed image back.
     */
    @Test
    void detailsMatchTheBalance() {
        PreferencesManager.setTutorialShown(2, true);
        LevelScreen army = openRomanArmy(10);
        List<ChargeButton> slots = HeadlessGame.findAll(army.stage.root, ChargeButton.class);
        ScalableGroup details = HeadlessGame.findAll(army.stage.root, ScalableGroup.class).get(0);

        run.tap(slots.get(3));
        assertEquals(List.of("Legionary", "LVL 1", "LVL 2", "27", "29", "240", "261", "5.2", "4.8"), HeadlessGame.texts(details));
        Object drawable = HeadlessGame.field(slots.get(0).chargedPressed, "drawable");
        assertEquals("red_charged_pressed", ((AtlasRegion) ((TextureRegionDrawable) drawable).region).name);

        run.tap(slots.get(2));
        assertEquals(List.of("Centurion", "LVL -", "LVL 1", "-", "44", "-", "320", "-", "5.8"), HeadlessGame.texts(details).subList(0, 9));
    }

    /** Militia's first upgrade takes its 300 coins and raises the level; the next, at 450, is more than is left and changes nothing. */
    @Test
    void upgradeTakesThePriceOrChangesNothing() {
        PreferencesManager.setTutorialShown(2, true);
        PreferencesManager.addCoins(500, 0);
        PreferencesManager.updateMaxSoldiersLevel(0, 3);
        LevelScreen army = openRomanArmy(0);
        run.tap(640, 374);
        assertEquals(200, PreferencesManager.getCoins(0));
        assertEquals(2, PreferencesManager.getSoldierExp(0, 0, 0));
        ScalableGroup details = HeadlessGame.findAll(army.stage.root, ScalableGroup.class).get(0);
        assertEquals(List.of("LVL 2", "LVL 3"), HeadlessGame.texts(details).subList(1, 3));

        run.tap(640, 374);
        assertEquals(200, PreferencesManager.getCoins(0));
        assertEquals(2, PreferencesManager.getSoldierExp(0, 0, 0));
    }

    /** The rating prompt comes from 22 Roman stars on; closing it asks again 22 stars later. */
    @Test
    void ratingPromptComesAtTwentyTwoStarsAndCloses() {
        PreferencesManager.setTutorialShown(2, true);
        LevelScreen army = openRomanArmy(21);
        assertTrue(HeadlessGame.findAll(army.stage.root, ResultCard.class).isEmpty());
        run.back();
        run.stepUntilReady(MapBattleSelectionMenu.class);
        PreferencesManager.setBattleStars(0, 25, 1);
        run.tap(192, 420);
        army = run.stepUntilReady(LevelScreen.class);
        ResultCard prompt = HeadlessGame.findAll(army.stage.root, ResultCard.class).get(0);
        run.tap(HeadlessGame.findAll(prompt, Button.class).get(0));
        assertEquals(44, PreferencesManager.getNextRatingRequest());
    }

    /** Accepting the rating prompt opens the store page and stops asking. */
    @Test
    void acceptedRatingOpensTheStore() {
        PreferencesManager.setTutorialShown(2, true);
        LevelScreen army = openRomanArmy(22);
        ResultCard prompt = HeadlessGame.findAll(army.stage.root, ResultCard.class).get(0);
        String printed = HeadlessGame.printed(() -> run.tap(HeadlessGame.findAll(prompt, Button.class).get(1)));
        assertTrue(printed.contains("Platform: rate the app"));
        assertEquals(1000, PreferencesManager.getNextRatingRequest());
    }

    /** Gives the Roman campaign the stars (three a battle from its sixth on), opens its map, then the army screen with "+". */
    private LevelScreen openRomanArmy(int stars) {
        for (int battle = 5; stars > 0; battle++, stars -= 3) {
            PreferencesManager.setBattleStars(0, battle, Math.min(3, stars));
        }
        run.tap(176, 216);
        run.stepUntilReady(MapBattleSelectionMenu.class);
        run.tap(192, 420);
        return run.stepUntilReady(LevelScreen.class);
    }
}
