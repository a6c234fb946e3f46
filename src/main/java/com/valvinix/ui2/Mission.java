package com.valvinix.ui2;

import com.valvinix.PlatformHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.valvinix.UnitBalance;
import com.valvinix.game.PreferencesManager;
import com.valvinix.game.VibrationHelper;
import com.valvinix.ui.LevelMath;
import com.engine.core.screens.BaseScreen;

import java.util.ArrayList;
import java.util.Random;

/**
 * Charge button that runs through phases 0 to 3. Entering phase 1 picks a random unit from candidates,
 * and phases 2 and 3 show later images of that unit.
 */
public final class Mission extends ChargeButton {
    protected ArrayList<int[]> candidates;
    protected int lastIndex = -9;
    protected int startIndex = 0;
    protected int pickedRank = 0;
    protected int pickedSlot = 5;
    protected float cachedCooldown = -9;
    protected int phase = -1;

    public Mission(BaseScreen screen, BitmapFont font, String prefix, int tier, int slot, int rank, boolean charged) {
        super(screen, font, prefix, tier, slot, rank, charged, 91.08f, 82.8f);
    }

    // Length of each charging phase; phases 2 and 3 scale with the unit's cooldown.
    private float durationOf(int index) {
        switch (index) {
            case 1:
                return 12.0f;
            case 2:
                // With a cached cooldown of 8, phase 2 lasts 10 and phase 3 lasts 18.
                return getCachedCooldown() * 1.25f;
            case 3:
                return getCachedCooldown() * 2.25f;
            default:
                return -1f;
        }
    }

    @Override
    public final void addProgress(float delta) {
        // The durations are laid end to end. With 12, 10 and 18, progress 20 is (20 - 12) / 10 =
        // 80% of the second duration, so the phase is 1.
        if (enabled) {
            progress += delta;
            if (progress / durationOf(1) < 1) {
                percent = (progress / durationOf(1)) * 100;
                // setPhase runs only on a change, because it clears the cached cooldown and, in phase
                // 1, picks a new random unit.
                if (phase != 0) {
                    setPhase(0);
                }
            }
            else if ((progress - durationOf(1)) / durationOf(2) < 1) {
                percent = ((progress - durationOf(1)) / durationOf(2)) * 100;
                if (phase != 1) {
                    setPhase(1);
                }
            }
            else if ((progress - durationOf(1) - durationOf(2)) / durationOf(3) < 1) {
                percent = ((progress - durationOf(1) - durationOf(2)) / durationOf(3)) * 100;
                if (phase != 2) {
                    setPhase(2);
                }
            }
            else {
                percent = maxPercent;
                if (phase != 3) {
                    setPhase(3);
                }
            }
            updateRotation();
        }
    }

    private void setPhase(int phaseIndex) {
        phase = phaseIndex;
        // Cleared so the next duration read recomputes from the current pickedSlot and pickedRank.
        cachedCooldown = -9;
        switch (phaseIndex){
            case 0:
                setIcon(atlas.findRegion("empty"));
                break;
            case 1:
                int index;
                // Rerolls until the index differs from the last one, unless candidates holds a single
                // entry. candidates must be set and non-empty, since nextInt(0) throws.
                do {
                    index = new Random().nextInt(candidates.size());
                } while (index == lastIndex && candidates.size() - 1 > 0);
                lastIndex = index;
                pickedSlot = candidates.get(index)[0];
                pickedRank = candidates.get(index)[1];
                setIcon(atlas.findRegion(UnitBalance.allUnitNames[tier][pickedSlot][pickedRank] + "_A"));
                // Skipped when muted. Vibration level 0 does nothing, and levels 1 to 3 pass 25,
                // 40 and 55.
                if (!PlatformHelper.platform.isMuted()) {
                    switch (PreferencesManager.getVibrationLevel()) {
                        case 0:
                            break;
                        case 1:
                            Gdx.input.vibrate(25);
                            break;
                        case 2:
                            Gdx.input.vibrate(40);
                            break;
                        case 3:
                            Gdx.input.vibrate(55);
                            break;
                    }
                }
                break;
            case 2:
                setIcon(atlas.findRegion(UnitBalance.allUnitNames[tier][pickedSlot][pickedRank] + "_B"));
                VibrationHelper.vibrate(new long[]{0, 15, 70, 25});
                break;
            case 3:
                setIcon(atlas.findRegion(UnitBalance.allUnitNames[tier][pickedSlot][pickedRank] + "_C"));
                VibrationHelper.vibrate(new long[]{0, 15, 70, 25, 70, 35});
                break;
        }
    }

    @Override
    public final boolean isReady() {
        // True in every phase except 0, including the initial -1 before any update.
        return phase != 0;
    }

    private float getCachedCooldown() {
        // -9 marks that no cooldown is cached.
        if (cachedCooldown != -9) {
            return cachedCooldown;
        }
        cachedCooldown = UnitBalance.allUnitStats[tier][pickedSlot][pickedRank][12] * LevelMath.getCooldownFactor(tier, pickedSlot, pickedRank, PreferencesManager.getSoldierExp(tier, pickedSlot, pickedRank));
        return cachedCooldown;
    }

    /**
     * Returns the current phase, which is -1 before the first update.
     */
    public final int getPhase() {
        return phase;
    }

    /**
     * Returns the slot of the picked unit, which is 5 until phase 1 first runs.
     */
    public final int getPickedSlot() {
        return pickedSlot;
    }

    /**
     * Returns the rank of the picked unit, which is 0 until phase 1 first runs.
     */
    public final int getPickedRank() {
        return pickedRank;
    }

    public final void setCandidates(ArrayList<int[]> candidates) {
        this.candidates = candidates;
    }
}
