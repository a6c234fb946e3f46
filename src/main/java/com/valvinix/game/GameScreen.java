/*
 * Builds and runs the screen for one battle. The constructor stacks the balance indicator, battle
 * layer and result panel inside a clock layer on the stage. It then queues faction music, picks a
 * tap or swipe input handler from the siege settings, and raises a per-battle graves counter in
 * preferences. Each frame, updateClock advances the HUD gauge while the game runs and switches to
 * GAME_OVER or GAME_WIN when time runs out. Every setState call goes through updateState, which
 * acts only when the inherited state differs from the last one it handled: it withdraws or kills
 * units, reports the result, shows the result panel and plays end music, and on a win it lowers
 * the graves counter and unlocks further battles.
 */
package com.valvinix.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.valvinix.battle2.BattleScreen;
import com.valvinix.game2.BalanceIndicator;
import com.valvinix.game2.BattleLayer;
import com.valvinix.game2.GameClock;
import com.valvinix.game2.ResultPanel;
import com.valvinix.ui2.Gauge;
import com.engine.core.assets.BaseAssets;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.GameStateScreen;
import com.engine.core.screens.GameState;

public final class GameScreen extends GameStateScreen {
    /**
     * Side codes 1 and -1, the same values this class passes to getSideUnits.
     */
    public int[] sides = new int[]{1, -1};
    /**
     * Starts at 1, but the constructor overwrites it with settings.speed as its last step;
     * setGameSpeed also swaps the HUD clock ring.
     */
    public float gameSpeed = 1f;
    public BattleScreen battleScreen;
    public GameClock rootLayer;
    public BalanceIndicator balanceIndicator;
    public BattleLayer battleLayer;
    public ResultPanel resultPanel;
    
    /**
     * Last state that updateState acted on. It starts at GAME_RUNNING, so the constructor's
     * setState(GAME_RUNNING) finds no change and updateState does nothing.
     */
    private GameState currentState = GameState.GAME_RUNNING;
    private AssetCache animationCache;
    public SoundBank soundBank;
    private BattleTapInput tapInput;
    private BattleSwipeLimitInput swipeLimitInput;
    private BattleSwipeInput swipeInput;
    
    public GameScreen(Stage hostStage, BattleScreen battleScreen) {
        super(hostStage, battleScreen);
        this.battleScreen = battleScreen;
        this.animationCache = new AssetCache();
        // Every layer gets the full display size. The three children are added in the order
        // indicator, battle layer, result panel, and scene2d draws children in insertion order, so
        // the result panel draws on top.
        this.rootLayer = new GameClock(this, DisplayMetrics.width, DisplayMetrics.height);
        this.balanceIndicator = new BalanceIndicator(this, DisplayMetrics.width, DisplayMetrics.height);
        this.battleLayer = new BattleLayer(this, DisplayMetrics.width, DisplayMetrics.height);
        this.resultPanel = new ResultPanel(this, DisplayMetrics.width, DisplayMetrics.height);
        this.rootLayer.addActor(this.balanceIndicator);
        this.rootLayer.addActor(this.battleLayer);
        this.rootLayer.addActor(this.resultPanel);
        stage.addActor(this.rootLayer);
        this.soundBank = new SoundBank(this);
        this.soundBank.pauseTrack();
        // The faction of side -1 chooses the battle playlist: 0 Roman, 1 Greek, 2 Viking. Any
        // other value queues no tracks before playNext.
        if (this.battleScreen.settings.getSelection(-1) == 0) {
            this.soundBank.addTrack("data/music/Roman/RomanBattle.mp3");
            this.soundBank.addTrack("data/music/Roman/GloryOfRome.mp3");
            this.soundBank.addTrack("data/music/Roman/ImperialRomanMarch.mp3");
        } else if (this.battleScreen.settings.getSelection(-1) == 1) {
            this.soundBank.addTrack("data/music/Greek/GhostsOfSparta.mp3");
            this.soundBank.addTrack("data/music/Greek/GreekArmy4000.mp3");
            this.soundBank.addTrack("data/music/Greek/GreekEpicMusic.mp3");
        } else if (this.battleScreen.settings.getSelection(-1) == 2) {
            this.soundBank.addTrack("data/music/Viking/TheViking.mp3");
            this.soundBank.addTrack("data/music/Viking/SoundOfTheNorthmen.mp3");
            this.soundBank.addTrack("data/music/Viking/ToValhalla.mp3");
        }
        this.soundBank.playNext(1.0F, true);
        // Non-siege battles use tap input, sieges with leftSiege use swipe-limit input, and other
        // sieges use plain swipe input. The chosen handler comes before the stage in the
        // InputMultiplexer, so it sees each event first and the stage gets only the events it does
        // not consume.
        if (!this.battleScreen.settings.isSiege()) {
            this.tapInput = new BattleTapInput(this.battleLayer);
            Gdx.input.setInputProcessor(new InputMultiplexer(this.tapInput, stage));
        } else if (this.battleScreen.settings.leftSiege) {
            this.swipeLimitInput = new BattleSwipeLimitInput(this.battleLayer);
            Gdx.input.setInputProcessor(new InputMultiplexer(this.swipeLimitInput, stage));
        } else {
            this.swipeInput = new BattleSwipeInput(this.battleLayer);
            Gdx.input.setInputProcessor(new InputMultiplexer(this.swipeInput, stage));
        }
        // Both branches enter GAME_RUNNING. Developer mode also puts every landscape column on the
        // stage and then passes an InputMultiplexer built from the stage alone.
        if (!PreferencesManager.isLandscapeDeveloper()) {
            this.setState(GameState.GAME_RUNNING);
        } else {
            this.setState(GameState.GAME_RUNNING);
            int columnCount = this.battleLayer.landscape.columns.length;
            for (int i = 0; i < columnCount; i++) {
                stage.addActor(this.battleLayer.landscape.columns[i]);
            }
            Gdx.input.setInputProcessor(new InputMultiplexer(stage));
        }
        // The graves count lives under "graveyard.<campaign>.<battle>." and rises by one each time
        // this screen is built outside developer mode. Only a win lowers it again, so a battle
        // that is lost or left keeps the extra grave: 2 becomes 3 at the start and returns to 2 on
        // a win.
        int campaign = this.battleScreen.settings.type, battleId = this.battleScreen.settings.stage.id;
        if (!PreferencesManager.isLandscapeDeveloper()) {
            PreferencesManager.setInt(PreferencesManager.getGraves(campaign, battleId) + 1, new String[]{"graveyard", String.valueOf(campaign), String.valueOf(battleId)});
            Gdx.app.log("PreferencesManager", "Graves increased to " + PreferencesManager.getGraves(campaign, battleId));
        }
        // Assigned directly rather than through setGameSpeed, so the clock ring is not changed
        // here.
        this.gameSpeed = battleScreen.settings.speed;
    }
    
    /**
     * The win and loss branches mirror each other with the sides swapped. A win withdraws side -1
     * and, in a siege, kills side 1; a loss withdraws side 1 and kills side -1.
     */
    private void updateState() {
        if (this.currentState != state) {
            this.currentState = state;
            if (state == GameState.GAME_WIN) {
                this.battleLayer.setSelectedIndex(-1);
                // A raised speed drops back to settings.speed through setGameSpeed, which also
                // resets the ring. For example, speed 2 with settings 1 becomes 1 with the yellow
                // ring.
                if (this.gameSpeed > 1.0F) {
                    this.setGameSpeed(this.battleScreen.settings.speed);
                }
                // Each loop takes element 0 until the list is empty, so it ends only if retreat()
                // removes the unit from getSideUnits(-1).
                for (int i = 0; i < this.battleLayer.lanes.length; i++) {
                    while (this.battleLayer.lanes[i].getSideUnits(-1).size() != 0) {
                        this.battleLayer.lanes[i].getSideUnits(-1).get(0).retreat();
                    }
                }
                // Same loop pattern as above, but kill() must take the unit out of getSideUnits(1)
                // or the loop never ends.
                if (this.battleScreen.settings.isSiege()) {
                    for (int i = 0; i < this.battleLayer.lanes.length; i++) {
                        while (this.battleLayer.lanes[i].getSideUnits(1).size() != 0) {
                            this.battleLayer.lanes[i].getSideUnits(1).get(0).kill();
                        }
                    }
                }
                // Only a left-side siege halts commanders on a win; the loss branch checks
                // rightSiege instead.
                if (this.battleScreen.settings.leftSiege) {
                    for (int i = 0; i < this.battleLayer.lanes.length; i++) {
                        if (this.battleLayer.lanes[i].hasCommander()) {
                            this.battleLayer.lanes[i].commander.halt();
                        }
                    }
                }
                // Undoes the increment made in the constructor, so a won battle leaves its graves
                // count unchanged.
                PreferencesManager.decreaseGraves(this.battleScreen.settings.type, this.battleScreen.settings.stage.id);
                // Must run while state is still GAME_WIN, because reportResult branches on it.
                this.reportResult();
                ResultPanel panel = this.resultPanel;
                // The battle playlist is paused before the victory music starts.
                this.soundBank.pauseTrack();
                panel.showOverlay();
                panel.showScore();
                // Makes sure the string map is loaded; without it, translate would return the key
                // itself.
                LanguageManager.getInstance();
                panel.showResult(LanguageManager.translate("wordlayer3 winner"), true);
                // End music follows the faction of side 1, not side -1 as the playlist does; other
                // values play nothing. Each music file must already be loaded in the asset
                // manager, since AssetManager.get throws for assets that are not loaded.
                if (this.battleScreen.settings.getSelection(1) == 0) {
                    this.soundBank.playMusic(BaseAssets.getManager().get("data/music/Roman/victory_romans.mp3", Music.class), 1.0F);
                } else if (this.battleScreen.settings.getSelection(1) == 1) {
                    this.soundBank.playMusic(BaseAssets.getManager().get("data/music/Greek/victory_greeks.mp3", Music.class), 1.0F);
                } else if (this.battleScreen.settings.getSelection(1) == 2) {
                    this.soundBank.playMusic(BaseAssets.getManager().get("data/music/Viking/victory_vikings.mp3", Music.class), 1.0F);
                }
                int campaign = this.battleScreen.settings.type, battleId = this.battleScreen.settings.stage.id;
                // Campaign 0 unlocks the next battle. Campaign 1 unlocks both neighbours, so
                // battleId 3 opens 2 and 4. Any other campaign unlocks nothing.
                switch (campaign) {
                    case 0:
                        PreferencesManager.unlockButton(0, battleId + 1);
                        return;
                    case 1:
                        PreferencesManager.unlockButton(1, battleId - 1);
                        PreferencesManager.unlockButton(1, battleId + 1);
                        break;
                }
                return;
            }
            // Unlike a win, a loss leaves the graves count raised, unlocks nothing, and shows the
            // result text before the score.
            if (state == GameState.GAME_OVER) {
                this.battleLayer.setSelectedIndex(-1);
                if (this.gameSpeed > 1.0F) {
                    this.setGameSpeed(this.battleScreen.settings.speed);
                }
                for (int i = 0; i < this.battleLayer.lanes.length; i++) {
                    while (this.battleLayer.lanes[i].getSideUnits(1).size() != 0) {
                        this.battleLayer.lanes[i].getSideUnits(1).get(0).retreat();
                    }
                }
                if (this.battleScreen.settings.isSiege()) {
                    for (int i = 0; i < this.battleLayer.lanes.length; i++) {
                        while (this.battleLayer.lanes[i].getSideUnits(-1).size() != 0) {
                            this.battleLayer.lanes[i].getSideUnits(-1).get(0).kill();
                        }
                    }
                }
                // On a loss, commanders halt only in a right-side siege.
                if (this.battleScreen.settings.rightSiege) {
                    for (int i = 0; i < this.battleLayer.lanes.length; i++) {
                        if (this.battleLayer.lanes[i].hasCommander()) {
                            this.battleLayer.lanes[i].commander.halt();
                        }
                    }
                }
                this.reportResult();
                ResultPanel panel = this.resultPanel;
                this.soundBank.pauseTrack();
                panel.showOverlay();
                LanguageManager.getInstance();
                panel.showResult(LanguageManager.translate("wordlayer3 gameover"), false);
                panel.showScore();
                if (this.battleScreen.settings.getSelection(1) == 0) {
                    this.soundBank.playMusic(BaseAssets.getManager().get("data/music/Roman/defeat_romans.mp3", Music.class), 1.0F);
                } else if (this.battleScreen.settings.getSelection(1) == 1) {
                    this.soundBank.playMusic(BaseAssets.getManager().get("data/music/Greek/defeat_greeks.mp3", Music.class), 1.0F);
                } else if (this.battleScreen.settings.getSelection(1) == 2) {
                    this.soundBank.playMusic(BaseAssets.getManager().get("data/music/Viking/defeat_vikings.mp3", Music.class), 1.0F);
                }
            }
        }
    }
    
    /**
     * Logs only on Android. For a win, the first argument is true when the stars stored for this
     * battle are below the chosen difficulty, for example 1 star at difficulty 3. For a loss, the
     * reason is "time" when the clock gauge is done and "enemy" otherwise. Both cases pass the
     * seconds elapsed.
     */
    private void reportResult() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (state == GameState.GAME_WIN) {
                AnalyticsLogger.logBattleWon(PreferencesManager.getBattleStars(this.battleScreen.settings.type, this.battleScreen.settings.stage.id) < this.battleScreen.settings.difficulty, this.battleScreen.settings.type, this.battleScreen.settings.stage.id, this.battleScreen.settings.difficulty, this.battleScreen.battleHud.clockActor.elapsed);
            } else if (this.battleScreen.battleHud.clockActor.done) {
                AnalyticsLogger.logBattleLost(this.battleScreen.settings.type, this.battleScreen.settings.stage.id, this.battleScreen.settings.difficulty, "time", this.battleScreen.battleHud.clockActor.elapsed);
            } else AnalyticsLogger.logBattleLost(this.battleScreen.settings.type, this.battleScreen.settings.stage.id, this.battleScreen.settings.difficulty, "enemy", this.battleScreen.battleHud.clockActor.elapsed);
        }
    }
    
    /**
     * Speeds of 1 or below show the yellow ring and anything faster shows the blue one, so 1.5
     * shows blue. The linear atlas must already be loaded in the asset manager.
     */
    public final void setGameSpeed(float speed) {
        this.gameSpeed = speed;
        if (this.gameSpeed <= 1)
            this.battleScreen.battleHud.clockActor.setRing(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas")).findRegion("clock7yellow140"));
        else
            this.battleScreen.battleHud.clockActor.setRing(((TextureAtlas) BaseAssets.getManager().get("data/sheets/atlas_linear_png.atlas")).findRegion("clock7blue140"));
    }
    
    /**
     * Runs only while the game is running. With limit 60, elapsed 59.99 and dt 0.02, elapsed
     * reaches 60.01, so it is held at 59.999 and done is set.
     */
    public final void updateClock(float dt) {
        if (state == GameState.GAME_RUNNING) {
            // Advance the clock; on reaching its limit it is held just below it and marked done
            Gauge clock = this.battleScreen.battleHud.clockActor;
            clock.elapsed += dt;
            boolean reachedLimit;
            if (clock.elapsed >= clock.duration) {
                clock.elapsed = clock.duration - 0.001F;
                clock.done = true;
                reachedLimit = clock.done;
            } else {
                reachedLimit = false;
            }
            // Running out of time is a loss unless the left side is besieging, in which case it is
            // a win. Once the state leaves GAME_RUNNING, later calls stop advancing the clock.
            if (reachedLimit && !this.battleScreen.settings.leftSiege)
                this.setState(GameState.GAME_OVER);
            else if (reachedLimit) this.setState(GameState.GAME_WIN);
        }
    }
    
    /**
     * super.setState must run first so that updateState compares against the new state; in the
     * other order the change would go unnoticed.
     */
    @Override
    public final void setState(GameState gameState) {
        super.setState(gameState);
        this.updateState();
    }
}
