/*
 * Animates one catapult shot as a rotating rock marker across the screen. setUp fixes the outcome
 * ahead of time: it keeps the layer's expected and actual hit totals in step, then picks start and
 * stop positions for the side, lane, phase and slot. update then moves the marker each frame along
 * a straight line with an arc on top, until it reaches stopPos. A hit flies off-screen and
 * deactivates. A miss turns into an explosion that updates the layer's siegeStates, may kill
 * opposing FastVehicles, and scores for the owner's side. setUp must run before update, because
 * update reads owner, stopPos and travelDist.
 */
package com.valvinix.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.valvinix.UnitBalance;
import com.valvinix.game2.BattleLayer;
import com.valvinix.game.AssetCache;
import com.valvinix.game.GameScreen;
import com.valvinix.battle4.Battle;
import com.engine.core.actors.SpriteActor;
import com.valvinix.assets.Assets;
import com.engine.core.display.DisplayMetrics;

import java.util.ArrayList;

public final class ShotMeter extends SpriteActor implements Pool.Poolable {
    private GameScreen battle;
    private Launcher owner;
    private int slot;
    /**
     * Horizontal position in millionths of screen width; 500000 is the screen centre.
     */
    private float meterPos;
    private float startPos;
    private float stopPos;
    private float startY;
    private float endY;
    /**
     * Distance from start to stop in millionths, used to turn meterPos into progress from 0 to 1.
     */
    private float travelDist;

    private final float baseSize = DisplayMetrics.scale() * 18.0f;
    /**
     * Start positions in millionths of screen width, indexed by owner.phase. The hard arrays start
     * each phase farther from the centre.
     */
    private final float[] normalLeft = new float[]{416000.0f, 294000.0f, 172000.0f};
    private final float[] normalRight = new float[]{584000.0f, 706000.0f, 828000.0f};
    private final float[] hardLeft = new float[]{384000.0f, 262000.0f, 140000.0f};
    private final float[] hardRight = new float[]{616000.0f, 738000.0f, 860000.0f};
    /**
     * pulseScale is drawn from this range. It sets how high the arc lifts, as a fraction of screen
     * height, and how much the marker grows.
     */
    private final float pulseMin = 0.08f;
    private final float pulseMax = 0.12f;
    private float pulseScale;

    /**
     * Millionths of screen width per unit of delta, so 250000 crosses a quarter of the screen per
     * unit.
     */
    private static int meterSpeed = 250000;
    private float[] leftStops;
    private float[] rightStops;
    HitSprite marker;
    boolean stopped;

    /**
     * update moves the marker only while this is true. A landed hit sets it back to false.
     */
    public boolean active;
    boolean hit;

    private final float pulseAmp = 0.8f;

    public ShotMeter(GameScreen battle) {
        this.battle = battle;
        this.marker = new HitSprite(baseSize, baseSize, false);
        TextureAtlas atlas = (TextureAtlas) Assets.getManager().get("data/sheets/atlas_linear_png.atlas");
        TextureRegion region = atlas.findRegion(Assets.rock);
        marker.setRegion(region, true);
    }

    /**
     * Only stopped is cleared here; setUp reassigns the rest of the shot state.
     */
    @Override
    public void reset() {
        stopped = false;
    }

    public void setUp(Launcher launcher, int slot) {
        owner = launcher;
        this.slot = slot;
        // Lanes 0 and 3 use the normal starts. Every other value uses the hard ones.
        if (launcher.lane.laneIndex == 0 || launcher.lane.laneIndex == 3) {
            leftStops = normalLeft;
            rightStops = normalRight;
        } else {
            leftStops = hardLeft;
            rightStops = hardRight;
        }
        BattleLayer layer = launcher.lane.battle;
        float chance = UnitBalance.catapultHitChances[launcher.phase];
        layer.shotCount++;
        boolean willHit;
        // every few shots the outcome is forced so the hit count stays close to the expected total
        decide:
        {
            // On a correction shot the result is always forced. If the first test fails,
            // expectedHits + 50 <= actualHits·100, so the second test holds. expectedHits sums
            // chances in percent, while actualHits counts hits, hence the ×100. Example: expected
            // 230 and actual 1 gives 280 > 100, so the shot is forced to hit. The next correction
            // comes 2 to 10 shots later, since MathUtils.random(8) returns 0 to 8.
            if (layer.shotCount >= layer.nextCorrectionShot) {
                layer.nextCorrectionShot = layer.shotCount + 2 + MathUtils.random(8);
                if (layer.expectedHits + 50.0f > layer.actualHits * 100.0f) {
                    layer.expectedHits += chance;
                    layer.actualHits += 1.0f;
                    willHit = true;
                    break decide;
                }
                if (layer.expectedHits - 50.0f < layer.actualHits * 100.0f) {
                    layer.expectedHits += chance;
                    willHit = false;
                    break decide;
                }
            }
            layer.expectedHits += chance;
            // nextFloat·100 falls in [0, 100), so a chance of 30 hits when the roll is at most 30,
            // about 30% of the time.
            if (!(Battle.random.nextFloat() * 100.0f > chance)) {
                layer.actualHits += 1.0f;
                willHit = true;
            } else {
                willHit = false;
            }
        }
        hit = willHit;
        // Side 1 starts from the left array and moves right. The other side starts from the right
        // array and moves left.
        if (owner.side == 1) {
            meterPos = leftStops[owner.phase];
        } else {
            meterPos = rightStops[owner.phase];
        }
        startPos = meterPos;
        // Start height of the flight. Example: lane 0 gives 0.268 of screen height, and lane
        // 1 gives 0.4945.
        startY = (int) ((launcher.lane.laneIndex * 0.2265f + 0.268f) * DisplayMetrics.height);
        // A miss lands inside the screen near the far edge: 94–97.5% of the width for side 1, or
        // 2.5–6% otherwise. A hit stops past the edge, at 106–120% or at -6 to -20%. randomBetween
        // accepts the reversed -60000, -200000 pair and still yields values between them.
        if (!hit) {
            int lo, hi;
            if (owner.side == 1) {
                lo = 940000;
                hi = 975000;
            } else {
                lo = 25000;
                hi = 60000;
            }
            stopPos = randomBetween(lo, hi);
        } else {
            int lo, hi;
            if (owner.side == 1) {
                lo = 1060000;
                hi = 1200000;
            } else {
                lo = -60000;
                hi = -200000;
            }
            stopPos = randomBetween(lo, hi);
        }
        // Landing height rises by 138 per slot. Slot 0 lands between 163 and 191, and slot 1
        // between 301 and 329, both scaled.
        endY = (163 + slot * 138 + randomBetween(0.0f, 28.0f)) * DisplayMetrics.scaleY();
        // Example: a normal left start of 416000 with a stop of 1100000 gives 684000.
        travelDist = Math.abs(startPos - stopPos);
        pulseScale = randomBetween(pulseMin, pulseMax);

        // This replaces the constructor's marker with an 18 by 18 circular one. markerY resizes it
        // on the first update.
        this.marker = new HitSprite(18.0f, 18.0f, true);
        TextureAtlas atlas = (TextureAtlas) Assets.getManager().get("data/sheets/atlas_linear_png.atlas");
        TextureRegion region = atlas.findRegion(Assets.rock);
        marker.setRegion(region, true);
        stopped = false;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The marker keeps updating while inactive or finished, so the explosion animation keeps
        // playing after the flight ends.
        marker.update(delta);
        if (!active) return;
        if (marker.finished) return;
        marker.setOrigin(marker.width / 2f, marker.height / 2f);
        marker.rotateBy(delta * 150);
        if (owner.side == 1) {
            meterPos += meterSpeed * delta;
        } else {
            meterPos -= meterSpeed * delta;
        }
        updateMarker();
        // An overshoot in this frame is clamped back to stopPos, so progress ends at exactly 1.
        if ((owner.side == 1 && meterPos >= stopPos) || (owner.side == -1 && meterPos <= stopPos)) {
            meterPos = stopPos;
            updateMarker();
            // A hit ends off-screen with no explosion, siegeStates change or score.
            if (hit) {
                active = false;
                marker.finished = true;
                return;
            }
            marker.finished = true;
            marker.setRegion(null, false);
            Animation<TextureRegion> explosion = AssetCache.getAsset("explosion");
            marker.animated = true;
            // animationSwappable is cleared after the first swap, so a later explosion on the same
            // marker keeps its current animation state.
            if (marker.animationSwappable) {
                marker.animation = explosion;
                marker.animation.playMode = Animation.PlayMode.NORMAL;
                marker.animationPlaying = true;
                marker.stateTime = 0.0f;
                marker.animationFinished = false;
                marker.animationSwappable = false;
            }
            // Shifts the marker left by half the first frame's width and down by a third of its
            // height, to centre the explosion near the landing point.
            marker.setX(marker.x - (marker.animation.getKeyFrame(0.0f).regionWidth / 2) * DisplayMetrics.scaleX());
            marker.setY(marker.y - (marker.animation.getKeyFrame(0.0f).regionHeight / 3.0f) * DisplayMetrics.scaleY());
            marker.setSize(0.115f * DisplayMetrics.width, 0.115f * DisplayMetrics.width);
            marker.setRotation(0.0f);
            // siegeStates counts explosions per slot. Below 3, at most two in-bounds FastVehicles
            // die. At exactly 3, all of them die. Above 3, none die.
            owner.lane.battle.siegeStates[slot]++;
            if (!(owner.lane.battle.siegeStates[slot] > 3)) {
                int opposingSide = owner.side == 1 ? -1 : 1;
                // Targets are FastVehicles on the opposing side in lanes[slot]. Both loops walk
                // from the end of the list, so the last two in-bounds units are the ones killed.
                ArrayList<Unit> wallArchers = owner.lane.battle.lanes[slot].getFilteredStructures(opposingSide, FastVehicle.class);
                if (owner.lane.battle.siegeStates[slot] == 3) {
                    for (int e = wallArchers.size() - 1; e >= 0; e--) {
                        wallArchers.get(e).beginDeath();
                    }
                } else if (owner.lane.battle.siegeStates[slot] < 3) {
                    int killed = 0;
                    for (int e2 = wallArchers.size() - 1; e2 >= 0; e2--) {
                        if (wallArchers.get(e2).isInBounds()) {
                            wallArchers.get(e2).beginDeath();
                            killed++;
                            if (killed == 2) {
                                break;
                            }
                        }
                    }
                }
            }
            // One scoreShot per explosion. The third explosion adds two more, or four more in slot
            // 1.
            owner.lane.battle.getSide(owner.side).scoreShot();
            if (owner.lane.battle.siegeStates[slot] == 3) {
                if (slot == 1) {
                    owner.lane.battle.getSide(owner.side).scoreShot();
                    owner.lane.battle.getSide(owner.side).scoreShot();
                }
                owner.lane.battle.getSide(owner.side).scoreShot();
                owner.lane.battle.getSide(owner.side).scoreShot();
                // Clears the selection when the overlay is showing the slot that just took its
                // third explosion.
                if (owner.lane.battle.overlayVisible && owner.lane.battle.selectedIndex == slot) {
                    owner.lane.battle.setSelectedIndex(-1);
                }
            }
            owner.lane.battle.game.soundBank.playCatapultClip(2);
        }
    }

    private void updateMarker() {
        marker.setPosition(markerX(), markerY());
    }

    /**
     * Converts millionths to pixels and centres the marker. Example: 500000 on a 1000-pixel screen
     * gives 500 − width/2.
     */
    private float markerX() {
        return (meterPos / 1000000.0f * DisplayMetrics.width) - (marker.width / 2.0f);
    }

    private float markerY() {
        // For a hit, progress ends at exactly 1 because meterPos is clamped to stopPos. For a
        // miss, progress stays between 0 and 1.
        float progress = Math.abs(meterPos - startPos) / travelDist;
        float baseY = startY * (1.0f - progress) + endY * progress;
        // parabolic arc peaking at the middle of the flight
        float arc = (float) -Math.pow(2.0f * progress, 2.0) + 2.0f * (2.0f * progress);
        // At the peak with pulseScale 0.12, s = 1 + 0.8 = 1.8, so the rock grows to 1.8 times
        // baseSize in mid-flight.
        float s = 1.0f + pulseAmp * arc * pulseScale / pulseMax;
        marker.setSize(s * baseSize, s * baseSize);
        // At the peak the marker is lifted by 8–12% of screen height above the straight line.
        return baseY + arc * pulseScale * DisplayMetrics.height - marker.height / 2.0f;
    }

    private static float randomBetween(float min, float max) {
        // Returns a value from min up to, but not including, max. If min > max, the range still
        // lies between them.
        return (float) (min + (max - min) * Battle.random.nextDouble());
    }

    @Override
    public void draw(Batch sb, float parentAlpha) {
        // Only the marker is drawn; the meter actor itself draws nothing.
        marker.draw(sb, parentAlpha);
    }
}
