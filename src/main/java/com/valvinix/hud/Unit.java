/*
 * Simulates one pooled soldier or vehicle on a battle lane and draws it as a sprite. Each act call
 * turns the frame delta into milliseconds and runs a state machine: march in hidden, fight on the
 * field, die, get pushed back, leave past the far end, or stay removed. Movement uses integer lane
 * positions, 0 to laneLength, and gaps to the nearest ally and opponent from the lane's collision
 * and opponent lists. Stats come from UnitBalance by faction, row and variant. Spawn must run
 * before act, because it sets the lane, type, position and health. Reset clears the per-battle
 * state when the pool takes the unit back.
 */
package com.valvinix.hud;

import com.engine.core.actors.SpriteActor;
import com.engine.core.actors.effects.ActorEffects;
import com.engine.core.display.DisplayMetrics;
import com.engine.core.screens.GameState;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valvinix.UnitBalance;
import com.valvinix.game.AssetCache;
import com.valvinix.game.SoundBank;
import com.valvinix.landscape.BattleLane;
import com.valvinix.battle4.Battle;
import com.valvinix.ui.LevelMath;

import java.util.ArrayList;

/**
 * A unit moving along a battle lane.
 * States: 0=marching in, 1=on the field, 2=dead, 3=pushed back, 4=leaving past the lane end, 5=removed.
 */
public class Unit extends SpriteActor implements Pool.Poolable {
    /**
     * Set by spawn; act, movement and removal all use it, so a unit that was never spawned can't
     * act.
     */
    protected BattleLane lane;
    /**
     * Lane coordinate in the range 0 to laneLength, which is 1000000 by default. It is an int, so
     * every step is truncated toward zero.
     */
    public int position;
    protected int unitVariant, unitRow, unitLevel;
    /**
     * Either 1, marching toward laneLength, or -1, marching toward 0. Many formulas multiply by it
     * to mirror the two sides.
     */
    protected int direction;
    protected float radius = 16, health;
    /**
     * Three drawers, indexed 0 to 2, created lazily by ensureSlots and read through getSlot.
     */
    protected SlotDrawer[] weaponSlots = new SlotDrawer[3];
    /**
     * Animation indices map through currentAnimation: 0 idle, 1 attack, 2 walk, 3 run.
     * nextAnimation is a request that updateAnimation applies.
     */
    protected int state = 0, shownAnimation = 0, nextAnimation = 0;
    /**
     * Milliseconds gathered toward the next hit; attack subtracts one interval per hit, so
     * leftover time carries over to the next hit.
     */
    protected float attackTimer;
    /**
     * Set by takeDamage just before beginDeath and cleared there, so the unit leaves the lane
     * sides only once.
     */
    protected boolean dying = false;
    protected boolean active;
    protected float laneLength = 1E06f;
    private int limitX, minBound;
    protected final float spawnOffset = 102f;
    private final int maxX = (int) (1E06f + 1), maxXAlt = (int) (1E06f + 1);
    /**
     * 254000 and 746000 with the default length; clampStep uses them as siege stop lines for the
     * side that isn't fixed by limitX or minBound.
     */
    private final int zoneLow = (int) (1E06f * 0.254f),
        zoneHigh = (int) (1E06f * 0.746f),
        noTargetA = -1, noTargetB = -1;
    /**
     * Set by advance during a siege with no siege side chosen, and cleared only by reset;
     * isBlocking then needs contact both ways.
     */
    private boolean blocked = false;
    public float[] slotJitter = new float[] {0, 0, 0};
    /**
     * -9 marks that no snapshot has been taken. interpolate and retreat test these fields before
     * they touch the interpolation state.
     */
    protected float interpStart = -9, interpEnd = -9;

    /** Init weapon slots on first use. */
    protected void ensureSlots() {
        // Only slot 0 is checked because all three slots are created together. They survive reset()
        // and are reused.
        if (weaponSlots[0] == null) {
            // Slot indices 0 to 2 match the three entries of slotJitter.
            for (int i = 0; i < 3; i++) {
                weaponSlots[i] = new SlotDrawer(this, i);
            }
        }
    }

    /**
     * Vertical base in unscaled units before getDisplayY adds the lane offset and scales it.
     */
    protected float baseY = 99f, prevAlpha;
    protected String animIdle, animWalk, animRun, animAttack;
    protected int restorePosition, snapshotPosition;
    protected float snapAlpha, prevAnimTime, snapAnimTime;
    protected int interpAnimation, snapAnimation;
    /**
     * Static, so the same scale is shared by every unit and applies to the sprite size in spawn.
     */
    protected static float spriteScale = 111f;
    protected int faction;

    public Unit() {
        // Starts fully transparent; the fade-in at the end of the march makes it visible.
        color.a = 0.0F;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Milliseconds, the unit that getSpeed and the attack interval work in.
        float dt = delta * 1000.0F;
        switch (state) {
            case 0: {
                // Stays hidden and walking while it closes up behind allies until it passes its
                // spawn point.
                setVisible(false);
                nextAnimation = 2;
                float distAlly = distanceToAlly();
                if (direction == 1) {
                    // position + distAlly <= 0 means the free gap still ends before the lane
                    // start, so only the ally gap matters here.
                    if (position + distAlly <= 0.0F) {
                        moveBy(dt, distAlly);
                    } else {
                        float distOpponent = distanceToOpponent();
                        // Follows the opponent gap only when it is no larger than the ally gap and
                        // would not leave the unit behind position 0; otherwise it follows the
                        // ally gap.
                        if (!(distAlly < distOpponent) && !(position + distOpponent < 0.0F)) {
                            moveBy(dt, distOpponent);
                        } else {
                            moveBy(dt, distAlly);
                        }
                    }
                }
                if (direction == -1) {
                    if (position - distAlly >= laneLength) {
                        moveBy(dt, distAlly);
                    } else {
                        float distOpponent = distanceToOpponent();
                        // Mirror of the direction 1 case, with laneLength in place of 0.
                        if (!(distAlly < distOpponent) && !(position - distOpponent > laneLength)) {
                            moveBy(dt, distOpponent);
                        } else {
                            moveBy(dt, distAlly);
                        }
                    }
                }
                // Once the unit reaches or passes getSpawnPoint in its own direction, it becomes a
                // field unit and fades in over 0.15 seconds. Alpha is set to 0 first so the fade
                // starts from transparent.
                boolean beforeSpawnPoint = direction == 1 && position < getSpawnPoint()
                        || direction == -1 && position > getSpawnPoint();
                if (!beforeSpawnPoint) {
                    state = 1;
                    setColor(color.r, color.g, color.b, 0.0F);
                    ActorEffects.fadeIn(this, 0.15F, parent);
                }
                break;
            }
            case 1:
                setVisible(true);
                advance(dt);
                break;
            case 2:
                // Stops looping and puts the clip time far ahead while the fade from beginDeath
                // runs.
                looping = false;
                stateTime = 100000.0F;
                break;
            case 3:
                moveBack(dt);
                break;
            case 4:
                nextAnimation = 3;
                // Leaves at twice walking speed. Example: speed 52 and dt 16 give 832 per frame
                // times 2, so 1664.
                position = (int) (position + dt * getSpeed() * direction * 2.0F);
                // The unit must be 65000 past the lane end before its side is told it got through
                // and it is removed.
                if (position > laneLength + 65000.0F && direction == 1 || position < -65000 && direction == -1) {
                    lane.battle.getSide(direction).unitReachedEnd();
                    removeFromLane();
                }
                break;
            default:
                break;
        }
        // Runs in every state, so position and animation changes from any case show in the same
        // frame.
        applyTransform();
        updateAnimation();
    }

    protected void advance(float dt) {
        // A unit with a target stands and fights; it doesn't move in the same frame.
        Unit currentTarget = findTarget();
        if (currentTarget == null) {
            // Nothing in reach: keep walking as far as the way is free
            float distAlly = distanceToAlly();
            float distOpponent = distanceToOpponent();
            // Walks to whichever obstacle is closer, and clampStep keeps a siege unit behind its
            // stop line.
            if (distAlly < distOpponent) {
                moveBy(dt, clampStep(distAlly));
            } else {
                moveBy(dt, clampStep(distOpponent));
            }
        } else {
            attackTimer += dt;
            attack(currentTarget);
        }
        boolean outBounds = (direction == 1 && position > laneLength) ||
                            (direction == -1 && position < 0);
        // Passing its own far end switches the unit to the leaving state, which removes it later.
        if (outBounds) state = 4;
        // clampStep returns 0 only during a siege with neither leftSiege nor rightSiege set.
        // blocked then stays true until reset() clears it.
        if (clampStep(1) == 0) blocked = true;
    }

    protected void attack(Unit target) {
        // Entering the attack animation restarts the timer, so the first hit lands one full
        // interval after the unit stops.
        if (shownAnimation != 1) {
            attackTimer = 0;
            nextAnimation = 1;
        }
        // Stat 13 scaled by 0.31, divided by the lane's attackRate; a larger attackRate shortens
        // the interval. Example: stat 2000 with rate 1 gives 620 ms between hits.
        float interval = UnitBalance.allUnitStats[faction][unitRow][unitVariant][13] * 0.31f / lane.attackRate;
        if (attackTimer >= interval) {
            attackTimer -= interval;
            target.takeDamage(computeDamage(target));
            SoundBank sounds = lane.battle.game.soundBank;
            int soundType = (int) UnitBalance.allUnitStats[faction][unitRow][unitVariant][15];
            // lastIndex always gets a fresh random clip index, but the clip plays on only about 60
            // percent of hits.
            sounds.lastIndex = Battle.random.nextInt(sounds.clips[soundType].length);
            if (Battle.random.nextFloat() <= 0.6F) {
                sounds.playSound(sounds.clips[soundType][sounds.lastIndex], sounds.volumes[soundType][sounds.lastIndex]);
            }
        }
    }

    /**
     * Fades the unit out over 0.2 seconds, then removes it from the lane through onDeathComplete.
     */
    public final void beginDeath() {
        // dying is cleared here, so the unit is taken off the lane sides once even if beginDeath
        // runs again. onDeathComplete runs later from the Runnable, not immediately.
        // The first to run gives the unit back to the pool, whose reset clears the other's.
        if (dying) {
            dying = false;
            lane.removeFromSides(this);
        }
        addAction(Actions.sequence(
            Actions.alpha(0.0f, 0.2f, null),
            Actions.run(new Runnable() {
                @Override
                public final void run() {
                    onDeathComplete();
                }
            })
        ));
    }

    /**
     * Moves by at most speed times dt, in the unit's own direction. Example: speed 52, dt 16,
     * amount 500 moves 500; amount 2000 is capped at 832.
     */
    protected final void moveBy(float dt, float amount) {
        if (shownAnimation != 3) {
            // Any amount of zero or less shows idle, and more shows walking, unless the run
            // animation is already showing.
            nextAnimation = (amount <= 0) ? 0 : 2;
        }
        // A negative gap means the unit overlaps its neighbour; it then stays still and doesn't
        // move backward.
        if (amount < 0) return;
        if (amount > getSpeed() * dt) {
            position = (int)(position + getSpeed() * dt * direction);
        } else {
            position = (int)(position + amount * direction);
        }
    }

    protected int distanceToAlly() {
        // Finds the nearest ally ahead in the same collision list, ignoring row 6 units, and
        // returns the free gap to it.
        ArrayList<Unit> col = lane.getCollisionList(this);
        Unit closest = null;
        if (direction == 1) {
            for (int i = 0; i < col.size(); i++) {
                if (col.get(i).unitRow == 6)
                    continue;
                if (col.get(i).position > position) {
                    if (closest == null || (closest != null && closest.position > col.get(i).position))
                        closest = col.get(i);
                }
            }
            if (closest != null)
                return (closest.position - closest.getSize()) - position - getSize() - spacingTo(closest.unitRow, closest.unitVariant);
            // With no ally ahead, laneLength acts as an unlimited gap.
            return (int)laneLength;
        } else {
            for (int i = 0; i < col.size(); i++) {
                if (col.get(i).unitRow == 6)
                    continue;
                if (col.get(i).position < position) {
                    if (closest == null || (closest != null && closest.position < col.get(i).position))
                        closest = col.get(i);
                }
            }
            if (closest != null)
                return -closest.position - (closest.getSize()) + position - getSize() - spacingTo(closest.unitRow, closest.unitVariant);
            return (int)laneLength;
        }
    }

    public final int distanceToOpponent() {
        // Only opponents inside the lane and ahead in the unit's own direction count, and the
        // nearest one sets the gap.
        ArrayList<Unit> opposition = lane.getOpponentList(this);
        Unit closest = null;
        for (int i = 0; i < opposition.size(); i++) {
            if (opposition.get(i).isInBounds() &&
               (opposition.get(i).position * direction) > position * direction) {
                if (closest == null || (closest != null && closest.position * direction > opposition.get(i).position * direction))
                    closest = opposition.get(i);
            }
        }
        if (closest != null)
            return (closest.position - closest.getSize() * direction - (position + getBodyOffset() * direction)) * direction;
        return (int)laneLength;
    }

    public final Unit findTarget() {
        Unit closest = null;
        // getOpponentList is fetched on each pass, and each candidate is tested from its own side
        // with isBlocking(this).
        for (int i = 0; i < lane.getOpponentList(this).size(); i++) {
            if (lane.getOpponentList(this).get(i).isInBounds() &&
                       lane.getOpponentList(this).get(i).isBlocking(this))
                closest = (closest == null || BattleLane.compareDistance(lane.getOpponentList(this).get(i), this) < BattleLane.compareDistance(closest, this)) ? lane.getOpponentList(this).get(i) : closest;
        }
        return closest;
    }

    public final SlotDrawer getSlot(int slotIndex) {
        return weaponSlots[slotIndex];
    }

    public final int getDirection() {
        return direction;
    }

    protected final void applyTransform() {
        setPosition(getDisplayX(), getDisplayY());
    }

    public final float getDisplayX() {
        // Lane fraction of the way along. Example: direction 1 at 500000 gives 0.076153W + 0.5 *
        // 0.945W = 0.548653W of world width W.
        float proportion = position / laneLength;
        // Siege and normal lanes use the same mapping; the two sides differ only by their start
        // offset.
        if (!getConfig().isSiege()) {
            if (direction == 1) {
                return DisplayMetrics.worldWidth * 0.076153f + proportion * DisplayMetrics.worldWidth * 0.945f;
            } else {
                return -DisplayMetrics.worldWidth * 0.02f + proportion * DisplayMetrics.worldWidth * 0.945f;
            }
        } else {
            if (direction == 1) {
                return DisplayMetrics.worldWidth * 0.076153f + proportion * DisplayMetrics.worldWidth * 0.945f;
            } else {
                return -DisplayMetrics.worldWidth * 0.02f + proportion * DisplayMetrics.worldWidth * 0.945f;
            }
        }
    }

    public final float getRadius() {
        return radius;
    }

    public float getDisplayY() {
        // Example: lane index 2 on a normal lane gives (99 + 204) times scaleY, so 303 times
        // scaleY.
        if (!getConfig().isSiege()) {
            // Each lane index moves the unit down 102 units, or 122.4 during a siege.
            return (baseY + lane.laneIndex * 102.0f) * DisplayMetrics.scaleY();
        } else {
            return (baseY + 20.4f + lane.laneIndex * 122.4f) * DisplayMetrics.scaleY();
        }
    }

    public final int getRow() {
        return unitRow;
    }

    public final Battle getConfig() {
        // Reads the battle settings from the battle screen; siege checks go through here.
        return lane.battle.game.battleScreen.settings;
    }

    public final int getSize() {
        // Half-width in lane units, from stat 11 divided by 1.4; used for edges in the gap and
        // contact checks.
        return (int) (UnitBalance.allUnitStats[faction][unitRow][unitVariant][11] / 1.4f);
    }

    /**
     * Two units of different types keep 34000 apart; units of the same type, or any row 6 unit,
     * can close up with no spacing.
     */
    private int spacingTo(int otherRow, int otherVariant) {
        if (unitRow == otherRow && unitVariant == otherVariant || otherRow == 6)
            return 0;
        return 34000;
    }

    public int getBodyOffset() {
        // How far the unit reaches in front of its position, stat 2 times 0.44; it extends the
        // contact zone in isBlocking.
        return (int) (UnitBalance.allUnitStats[faction][unitRow][unitVariant][2] * 0.44f);
    }

    private int getUnitClass() {
        // Stat 15 selects both the attack sound group and the column of damageFactors against this
        // unit.
        return (int) UnitBalance.allUnitStats[faction][unitRow][unitVariant][15];
    }

    private int getSpeed() {
        if (faction == 2) {
            // The factor always comes out as 1, yet a random number is drawn on every call, which
            // moves the shared Battle.random sequence.
            float variance = (float) (Battle.random.nextDouble() * 0.0 + 1.0);
            return (int) (UnitBalance.allUnitStats[faction][unitRow][unitVariant][5] * 0.525f * variance);
        }
        return (int) (UnitBalance.allUnitStats[faction][unitRow][unitVariant][5] * 0.525f);
    }

    public final boolean isInBounds() {
        // Both ends count as inside. Units that are marching in or leaving outside this range
        // can't be targeted or counted as opponents.
        return (position >= 0 && position <= laneLength);
    }

    /**
     * Called on the opponent with the attacker as other; true when the attacker's reach reaches
     * this unit's near edge.
     */
    private boolean isBlocking(Unit other) {
        // A blocked unit only counts as touching when the other unit also sees it as touching
        if (blocked && other.unitRow != 6 && shownAnimation != 1) {
            if (other.direction == 1 && ((other.position + other.getSize() + other.getBodyOffset()) >= (position - getSize())) && (position - getSize() - getBodyOffset()) <= (other.position + other.getSize()))
                return true;
            return other.direction == -1 && ((other.position - other.getSize() - other.getBodyOffset()) <= (position + getSize())) && (position + getSize() + getBodyOffset()) >= (other.position - other.getSize());
        }
        // Example: attacker at 100000 with size 10000 and offset 20000 reaches 130000; a unit at
        // 140000 with size 10000 has its near edge at 130000, so it is touched.
        if (other.direction == 1 && ((other.position + other.getSize() + other.getBodyOffset()) >= (position - getSize())))
            return true;
        return other.direction == -1 && ((other.position - other.getSize() - other.getBodyOffset()) <= (position + getSize()));
    }

    public final void takeDamage(float amount) {
        // Damage varies by up to 20% either way
        double variance = Battle.random.nextDouble() * 0.2f * 2.0 + -0.2f + 1.0;
        health = (float) (health - amount * variance);
        // Health of zero or less starts the death once, because state 2 keeps act from attacking
        // or moving again.
        if (health <= 0) {
            state = 2;
            dying = true;
            beginDeath();
        }
    }

    private void onDeathComplete() {
        // Row 6 units are cast to Vehicle, so every row 6 unit must be a Vehicle.
        if (unitRow == 6) {
            ((Vehicle) this).releaseController();
        }
        removeFromLane();
    }

    private void removeFromLane() {
        lane.removeUnit(this);
    }

    public final boolean isLeaving() {
        return state == 3;
    }

    /**
     * Switches to push-back: flips the sprite, shifts the lane position by the sprite width in
     * lane units, and drops the unit from the lane sides so it can't be targeted.
     */
    public final void retreat() {
        state = 3;
        setSize(-width, height);
        position = (int) (position - width * laneLength / DisplayMetrics.worldWidth / 0.925f);
        lane.removeFromSides(this);
        // Removal is scheduled only while the game is running; otherwise the unit stays in
        // push-back until moveBack carries it 65000 past its own end.
        if (lane.battle.game.state == GameState.GAME_RUNNING) {
            addAction(Actions.sequence(Actions.alpha(0f, 1.5f, null),
                    Actions.run(new Runnable() {
                        @Override
                        public final void run() {
                            onDeathComplete();
                        }
                    })));
        }
        if (interpEnd != -9) {
            // Shifts the interpolation start by the same amount, so a blend in progress follows
            // the shifted position and doesn't jump.
            restorePosition = (int) (restorePosition - width * laneLength / DisplayMetrics.worldWidth / 0.925f);
            interpStart = interpStart - (interpEnd - getDisplayX());
        }
    }

    protected final void moveBack(float dt) {
        nextAnimation = 3;
        // Walks backward at twice speed, the mirror of the leaving state.
        position = (int) (position - dt * getSpeed() * 2f * direction);
        // Removal happens 65000 past the lane end the unit started from, and only if the retreat
        // fade hasn't removed it first.
        if ((position > laneLength + 65e3f && direction == -1) || (position < -65000 && direction == 1))
            onDeathComplete();
    }

    public final float computeDamage(Unit target) {
        // Attack stat 3 times the level bonus, the row's factor against the target's class, and
        // the lane's attackRate. Example: 10 times bonus 1.5 times factor 2 times rate 1 gives 30,
        // and a FastVehicle doubles it to 60.
        return UnitBalance.allUnitStats[faction][unitRow][unitVariant][3]
                * LevelMath.getAttackBonus(faction, unitRow, unitVariant, unitLevel)
                * UnitBalance.damageFactors[unitRow][target.getUnitClass()] * lane.attackRate
                * ((getClass() == FastVehicle.class) ? 2.0f : 1.0f);
    }

    /**
     * Limits a step so the unit stops at the active bound: limitX or zoneLow with leftSiege,
     * zoneHigh or minBound with rightSiege. Bounds apply only while the game is running.
     */
    private float clampStep(float val) {
        // Outside a siege the step is never limited.
        if (!lane.battle.game.battleScreen.settings.isSiege()) {
            return val;
        }
        if (lane.battle.game.battleScreen.settings.leftSiege) {
            if (lane.battle.game.state == GameState.GAME_RUNNING) {
                if (direction == 1) {
                    // Example: direction 1 at 990000 with limitX 1000001 and step 20000 is cut to
                    // 10001.
                    if (position + val > limitX) val = limitX - position;
                } else {
                    // Example: direction -1 at 300000, zoneLow 254000, step 80000: 220000 would be
                    // past the line, so the step becomes 46000.
                    if (position - val < zoneLow) val = position - zoneLow;
                }
            }
            return val;
        }
        if (lane.battle.game.battleScreen.settings.rightSiege) {
            if (lane.battle.game.state == GameState.GAME_RUNNING) {
                if (direction == 1) {
                    if (position + val > zoneHigh) val = zoneHigh - position;
                } else {
                    if (position - val < minBound) val = position - minBound;
                }
            }
            return val;
        }
        return 0;
    }

    public final int getSpawnPoint() {
        // With the default lane length, a Vehicle starts at 112000, other units at 70000, and a
        // FastVehicle at 0. With rightSiege, direction -1 mirrors this at 888000 and 930000.
        if (lane.getLevel().leftSiege && direction == 1) {
            if (getClass() == FastVehicle.class)
                return 0;
            if (getClass() == Vehicle.class) {
                return (int) (laneLength * 0.07f * 1.6f);
            }
            return (int) (laneLength * 0.07f);
        } else if (lane.getLevel().rightSiege && direction == -1) {
            if (getClass() == FastVehicle.class)
                return (int) laneLength;
            if (getClass() == Vehicle.class) {
                return (int) (laneLength * 0.888f);
            }
            return (int) (laneLength * 0.93f);
        }
        return (direction == 1) ? 0 : (int) laneLength;
    }

    /**
     * Leaves the unit in state 5, where act only refreshes its transform and animation. It is off
     * the lane sides but stays on the lane.
     */
    public final void kill() {
        nextAnimation = 0;
        state = 5;
        lane.removeFromSides(this);
    }

    public final void spawn(BattleLane battleLane, int dir, int factionIndex, int row, int variant, int level) {
        // Width is negated for direction 1, so the sprite faces the way the unit walks; stat 10
        // sets the size.
        float spriteWidth = -dir * spriteScale * UnitBalance.allUnitStats[factionIndex][row][variant][10];
        float spriteHeight = spriteScale * UnitBalance.allUnitStats[factionIndex][row][variant][10];
        float ratio = DisplayMetrics.scale();
        setSize(spriteWidth * ratio, spriteHeight * ratio);
        this.lane = battleLane;
        direction = dir;
        faction = factionIndex;
        unitRow = row;
        unitVariant = variant;
        unitLevel = level;
        // Find overlapping unit to snap to
        ArrayList<Unit> col = lane.getCollisionList(this);
        Unit overlap = null;
        if (direction == 1) {
            for (int i = 0; i < col.size(); i++) {
                overlap = (overlap == null || (overlap != null && !col.get(i).isLeaving() && overlap.position > col.get(i).position)) ? col.get(i) : overlap;
            }
            // Queues behind that ally when its back edge, less both sizes and the spacing, is at
            // or before the spawn point. Example: spawn point 0, ally at -50000, sizes 10000, same
            // type: position -70000, and the unit marches up hidden.
            position = (overlap == null) ? getSpawnPoint() :
                ((overlap.position - overlap.getSize() - getSize() - spacingTo(overlap.unitRow, overlap.unitVariant) <= getSpawnPoint()) ? (overlap.position - overlap.getSize() - getSize() - spacingTo(overlap.unitRow, overlap.unitVariant)) :
                getSpawnPoint());
        } else {
            for (int i = 0; i < col.size(); i++) {
                overlap = (overlap == null || (overlap != null && !col.get(i).isLeaving() && overlap.position < col.get(i).position)) ? col.get(i) : overlap;
            }
            // Mirror for direction -1, queueing at or past the spawn point near laneLength.
            position = (overlap != null && overlap.position + overlap.getSize() + getSize() + spacingTo(overlap.unitRow, overlap.unitVariant) >= getSpawnPoint()) ? (overlap.position + overlap.getSize() + getSize() + spacingTo(overlap.unitRow, overlap.unitVariant)) : getSpawnPoint();
        }
        // Starting health is stat 4 times the level's defense bonus; reset doesn't touch it, so
        // every reuse needs spawn.
        health = UnitBalance.allUnitStats[faction][unitRow][unitVariant][4]
                * LevelMath.getDefenseBonus(faction, unitRow, unitVariant, unitLevel);
        // Sets the bounds clampStep uses in a siege; the values sit just past the lane ends.
        if (lane.laneIndex == 1) {
            limitX = maxXAlt;
            minBound = -1;
        } else {
            limitX = maxX;
            minBound = -1;
        }
        ensureSlots();
        applyTransform();
        // Walking is requested and applied straight away, so the first frame shows the walk clip
        // and not the idle one.
        nextAnimation = 2;
        // Clip names are the unit name plus the animation index, matching the order in
        // currentAnimation.
        animIdle = UnitBalance.allUnitNames[faction][unitRow][unitVariant] + ":0";
        animWalk = UnitBalance.allUnitNames[faction][unitRow][unitVariant] + ":2";
        animRun = UnitBalance.allUnitNames[faction][unitRow][unitVariant] + ":3";
        animAttack = UnitBalance.allUnitNames[faction][unitRow][unitVariant] + ":1";
        updateAnimation();
        // Random x jitter per slot for faction 2
        if (faction == 2) {
            slotJitter[0] = (float) Battle.random.nextDouble();
            slotJitter[1] = (float) Battle.random.nextDouble();
            slotJitter[2] = (float) Battle.random.nextDouble();
        }
    }

    @Override
    public final void reset() {
        // Removing pending actions keeps a death or retreat Runnable from firing on the unit after
        // it is reused.
        clearActions();
        state = 0;
        dying = false;
        shownAnimation = 0;
        baseY = 99f;
        radius = 16f;
        // spriteScale is static, so this reset applies to every instance at once.
        spriteScale = 111f;
        active = false;
        laneLength = 1e6f;
        blocked = false;
        slotJitter[0] = 0;
        slotJitter[1] = 0;
        slotJitter[2] = 0;
        color.a = 0f;
        // Only interpEnd goes back to -9, so restoreSnapshot and retreat see no snapshot until
        // takeSnapshot runs again.
        interpEnd = -9;
    }

    /**
     * Snapshot and interpolation of position, alpha and animation.
     * -9 marks that no snapshot has been taken yet.
     */
    public void restoreSnapshot() {
        // Rewinds to the last snapshot and makes it the start of the next blend: x, position,
        // alpha, clip time and animation go back to their stored values.
        if (interpEnd != -9) {
            interpStart = interpEnd;
            restorePosition = snapshotPosition;
            position = snapshotPosition;
            setX(interpEnd);
            prevAlpha = snapAlpha;
            color.a = snapAlpha;
            prevAnimTime = snapAnimTime;
            stateTime = snapAnimTime;
            interpAnimation = snapAnimation;
            nextAnimation = snapAnimation;
            updateAnimation();
        }
    }
    public void takeSnapshot() {
        // Records the end of the blend. interpolate moves between what restoreSnapshot stored and
        // this.
        interpEnd = x;
        snapshotPosition = position;
        snapAlpha = color.a;
        snapAnimTime = stateTime;
        snapAnimation = shownAnimation;
    }
    public void interpolate(float weight) {
        if (interpStart != -9) {
            // Linear blend. Example: start x 100, end 140, weight 0.5 gives 120; position, alpha
            // and clip time blend the same way.
            setX(interpStart + (interpEnd - interpStart) * weight);
            position = (int) (restorePosition + (snapshotPosition - restorePosition) * weight);
            color.a = prevAlpha + (snapAlpha - prevAlpha) * weight;
            // The clip time runs on from the start time, by up to 0.05 at weight 1, rather than
            // from the snapshot time.
            stateTime = prevAnimTime + weight * 0.050000004f;
            nextAnimation = interpAnimation;
            updateAnimation();
        }
    }
    private String currentAnimation() {
        // The index order matches the suffixes spawn appends; any other index gives null.
        switch (shownAnimation) {
            case 0:
                return animIdle;
            case 1:
                return animAttack;
            case 2:
                return animWalk;
            case 3:
                return animRun;
            default:
                return null;
        }
    }
    protected final void updateAnimation() {
        // The asset is fetched and the clip restarted only when the index changes, so setting the
        // same nextAnimation every frame keeps the clip running.
        if (nextAnimation != shownAnimation) {
            // nextAnimation picks the name suffix ":0" to ":3" built in spawn, and shownAnimation
            // is the index currently shown. Indices other than 0 to 3 yield a null name.
            shownAnimation = nextAnimation;
            // Restart the animation from its first frame
            stateTime = 0f;
            // Loads the clip by name from the cache each time the animation changes.
            playAnimation(AssetCache.getAsset(currentAnimation()));
        }
    }
}
