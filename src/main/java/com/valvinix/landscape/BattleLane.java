package com.valvinix.landscape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.valvinix.battle4.Battle;
import com.valvinix.game2.BattleLayer;
import com.valvinix.hud.FastVehicle;
import com.valvinix.hud.Launcher;
import com.valvinix.hud.Unit;
import com.valvinix.hud.Vehicle;
import com.engine.core.ui.widgets.ScalableGroup;

import java.util.ArrayList;

/**
 * One lane of the battlefield. Each unit is in units and each structure in structures. By side,
 * each is also in one side list: side 1 is left and any other value is right. leftSide and
 * rightSide hold both the units and the structures of that side.
 */
public final class BattleLane extends ScalableGroup {

    public int laneIndex;
    public BattleLayer battle;
    public Group leftGroup = new Group();
    public Group rightGroup = new Group();
    private ArrayList<Unit> units = new ArrayList<Unit>();
    private ArrayList<Unit> structures = new ArrayList<Unit>();
    private ArrayList<Unit> leftSide = new ArrayList<Unit>();
    private ArrayList<Unit> leftUnits = new ArrayList<Unit>();
    private ArrayList<Unit> leftStructures = new ArrayList<Unit>();
    private ArrayList<Unit> rightSide = new ArrayList<Unit>();
    private ArrayList<Unit> rightUnits = new ArrayList<Unit>();
    private ArrayList<Unit> rightStructures = new ArrayList<Unit>();
    public ArrayList<float[]> spawnPoints =
            new ArrayList<float[]>();
    public Launcher commander = null;

    /**
     * attackRate stays 1 up to ten counted items and grows above that; see updateAttackRate.
     */
    public float attackRate = 1f,
            elapsedTime = 0f;
    public int[] spawnCounters =
            new int[] {0, 0, 0};
    /**
     * Siege wall art currently shown (side, mid, up); BattleLayer swaps the art when its
     * siegeStates differ. Only lane 2's copy is used.
     */
    public int[] shownSiegeStates =
            new int[] {0, 0, 0};

    /**
     * Moving units come from unitPool and are tracked in activeUnits. Structures and the commander
     * are created with new.
     */
    private final Array<Unit> activeUnits =
            new Array<Unit>();
    private final Pool<Unit> unitPool =
            new Pool<Unit>() {
                @Override
                public final Unit newObject() {
                    return new Unit();
                }
            };

    public BattleLane(final BattleLayer battle, int index) {
        this.battle = battle;
        this.laneIndex = index;
        this.transform = false;
        this.leftGroup.transform = false;
        this.rightGroup.transform = false;
        this.addActor(this.leftGroup);
        this.addActor(this.rightGroup);
    }

    /**
     * elapsedTime grows by dt after the parent update and is never reset in this class.
     */
    @Override
    public final void act(float dt) {
        super.act(dt);

        this.elapsedTime += dt;
    }

    /**
     * Adds count items of one kind, chosen by row. Values 0 to 5 and 7 give pooled moving units, 6
     * gives a structure, and 8 gives the lane's commander. While a commander exists, row == 8 adds
     * nothing, even within the same count. A count of 0 or less adds nothing.
     */
    public final void addUnits(
            int side,
            int faction,
            int row,
            int variant,
            int count,
            final int level) {
        Unit newUnit;

        for (int i = 0; i < count; i++) {
            // Set the new unit
            switch (row) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                // Moving unit
                    newUnit = this.unitPool.obtain();
                    newUnit.spawn(
                            this,
                            side,
                            faction,
                            row,
                            variant,
                            level);
                    this.activeUnits.add(newUnit);
                    this.units.add(newUnit);
                    break;
                // A structure becomes a FastVehicle only while the overlay is visible and either
                // leftSiege is set with side 1 or rightSiege with side -1. drawAdvancingUnits
                // and getCollisionList key on the same two cases.
                case 6:
                    if (battle.overlayVisible &&
                            (getLevel().leftSiege && side == 1
                                    || getLevel().rightSiege && side == -1)) {
                        this.structures.add(
                                new FastVehicle(
                                        this,
                                        side,
                                        faction,
                                        row,
                                        variant,
                                        level));
                    } else {
                        this.structures.add(
                                new Vehicle(
                                        this,
                                        side,
                                        faction,
                                        row,
                                        variant,
                                        level));
                    }
                    break;
                default:
                    break;
            }

            // The side lists take the last entry of units or structures, so this relies on the
            // switch above having just appended to the matching list.
            if (row != 6
                    && row != 8) {
                if (side == 1) {
                    this.leftUnits.add(
                            this.units.get(this.units.size() - 1));
                    this.leftSide.add(
                            this.units.get(this.units.size() - 1));
                } else {
                    this.rightUnits.add(
                            this.units.get(this.units.size() - 1));
                    this.rightSide.add(
                            this.units.get(this.units.size() - 1));
                }

                // Every moving unit goes to leftGroup and every structure to rightGroup, whatever
                // its side. The side lists, not these groups, hold the left/right split.
                this.leftGroup.addActor(
                        this.units.get(this.units.size() - 1));
            } else if (row != 8) {
                if (side == 1) {
                    this.leftStructures.add(
                            this.structures.get(
                                    this.structures.size() - 1));
                    this.leftSide.add(
                            this.structures.get(
                                    this.structures.size() - 1));
                } else {
                    this.rightStructures.add(
                            this.structures.get(
                                    this.structures.size() - 1));
                    this.rightSide.add(
                            this.structures.get(
                                    this.structures.size() - 1));
                }

                this.rightGroup.addActor(
                        this.structures.get(
                                this.structures.size() - 1));
            } else if (row == 8
                    && this.commander == null) {
                // Add the launcher to the lane
                this.commander =
                        new Launcher(this, side, faction);
                this.addActor(this.commander);
            }

            // Recomputed after every added item, so a count of 5 past the limit logs five times.
            this.updateAttackRate();
        }
    }

    /**
     * Draws in layers by interleaving the landscape's columns with the lane's content. Slot indexes count
     * back from the end of columns, three per lane outside a siege and four during one. Lanes 0 to
     * 3 are expected.
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (!getLevel().isSiege()) {
            // Panel Units
            if (laneIndex == 3)
                battle
                        .landscape
                        .columns[0]
                        .draw(batch, parentAlpha);

            // With 20 slots, the non-siege branch uses 9, 10 and 11 for lane 1 and 3, 4 and 5 for
            // lane 3. Lane 0 also draws the last five, 15 to 19.
            battle
                    .landscape
                    .columns[
                    battle.landscape.columns.length
                            - 5
                            - 3
                            - laneIndex * 3]
                    .draw(batch, parentAlpha);

            // Structures draw only rows 3 and 2, and units only rows 2 to 0. Lists are walked from
            // the end, so earlier-added items are drawn last and land on top. Entries with visible
            // false are skipped.
            for (int row = 3; row >= 0; row--) {
                // DRAW STRUCTURES
                if (row >= 2)
                    for (int i = this.structures.size() - 1; i >= 0; i--) {
                        if (!this.structures.get(i).visible) continue;
                        this.structures.get(i)
                                .getSlot(row)
                                .draw(batch, parentAlpha);
                    }
            }

            battle
                    .landscape
                    .columns[
                    battle.landscape.columns.length
                            - 5
                            - 2
                            - laneIndex * 3]
                    .draw(batch, parentAlpha);
            for (int row = 3; row >= 0; row--) {
                // DRAW UNITS
                if (row < 3)
                    for (int i = this.units.size() - 1; i >= 0; i--) {
                        if (!this.units.get(i).visible) continue;
                        this.units.get(i).getSlot(row).draw(
                                batch,
                                parentAlpha);
                    }
            }

            for (int i = this.units.size() - 1; i >= 0; i--) {
                if (!this.units.get(i).visible) continue;
                this.units.get(i)
                        .draw(batch, parentAlpha);
            }

            battle
                    .landscape
                    .columns[
                    battle.landscape.columns.length
                            - 5
                            - 1
                            - laneIndex * 3]
                    .draw(batch, parentAlpha);

            for (int i = this.structures.size() - 1; i >= 0; i--) {
                if (!this.structures.get(i).visible) continue;
                this.structures.get(i).draw(batch, parentAlpha);
            }

            if (laneIndex == 0) {
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 5]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 4]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 3]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 2]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 1]
                        .draw(batch, parentAlpha);
            }
        } else {
            // Panel Units
            if (laneIndex == 3) {
                battle
                        .landscape
                        .columns[0]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[1]
                        .draw(batch, parentAlpha);
            }

            // In the siege branch only lanes 0 to 2 draw units and structures. Lane 3 draws slots
            // 0 and 1 and its one trailing slot. With 20 slots, lane 2 uses 3, 4, 5 and 6, and
            // lane 3 uses 2.
            if (laneIndex < 3) {
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 5
                                - 4
                                - laneIndex * 4]
                        .draw(batch, parentAlpha);

                for (int row = 3; row >= 0; row--) {
                    // DRAW STRUCTURES
                    if (row >= 2)
                        for (int i = this.structures.size() - 1; i >= 0; i--) {
                            if (!this.structures.get(i).visible) continue;
                            this.structures.get(i).getSlot(row).draw(
                                    batch,
                                    parentAlpha);
                        }
                }

                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 5
                                - 3
                                - laneIndex * 4]
                        .draw(batch, parentAlpha);
                for (int row = 3; row >= 0; row--) {
                    // DRAW UNITS
                    if (row < 3)
                        for (int i = this.units.size() - 1; i >= 0; i--) {
                            if (!this.units.get(i).visible) continue;
                            this.units.get(i).getSlot(row).draw(
                                    batch,
                                    parentAlpha);
                        }
                }

                for (int i = this.units.size() - 1; i >= 0; i--) {
                    if (!this.units.get(i).visible) continue;
                    this.units.get(i).draw(batch, parentAlpha);
                }

                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 5
                                - 2
                                - laneIndex * 4]
                        .draw(batch, parentAlpha);

                for (int i = this.structures.size() - 1; i >= 0; i--) {
                    if (!this.structures.get(i).visible) continue;
                    this.structures.get(i).draw(batch, parentAlpha);
                }
            }

            battle
                    .landscape
                    .columns[
                    battle.landscape.columns.length
                            - 5
                            - 1
                            - laneIndex * 4]
                    .draw(batch, parentAlpha);

            // The commander is drawn here only during a siege; the non-siege branch
            // never draws it.
            if (this.commander != null)
                this.commander.draw(batch, parentAlpha);

            if (laneIndex == 0) {
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 5]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 4]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 3]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 2]
                        .draw(batch, parentAlpha);
                battle
                        .landscape
                        .columns[
                        battle.landscape.columns.length
                                - 1]
                        .draw(batch, parentAlpha);
            }
        }
    }

    /**
     * Draws only FastVehicles moving in direction 1 with leftSiege, or in direction -1
     * with rightSiege. leftSiege wins if both are set. The check is on the exact class, so
     * subclasses are skipped.
     */
    public final void drawAdvancingUnits(Batch batch, float parentAlpha) {
        if (getLevel().leftSiege) {
            for (int row = 3; row >= 0; row--) {
                // DRAW STRUCTURES
                if (row >= 2)
                    for (int i = this.structures.size() - 1; i >= 0; i--) {
                        if (!this.structures.get(i).visible
                                || this.structures.get(i).getDirection() != 1
                                || this
                                        .structures.get(i).getClass() != FastVehicle.class)
                            continue;
                        this.structures.get(i).getSlot(row).draw(
                                batch,
                                parentAlpha);
                    }
            }

            for (int i = this.structures.size() - 1; i >= 0; i--) {
                if (!this.structures.get(i).visible
                        || this.structures.get(i).getDirection() != 1
                        || this.structures.get(i).getClass() != FastVehicle.class) continue;

                this.structures.get(i).draw(batch, parentAlpha);
            }
        } else if (getLevel().rightSiege) {
            for (int row = 3; row >= 0; row--) {
                // DRAW STRUCTURES
                if (row >= 2)
                    for (int i = this.structures.size() - 1; i >= 0; i--) {
                        if (!this.structures.get(i).visible
                                || this.structures.get(i).getDirection() != -1
                                || this
                                        .structures.get(i).getClass() != FastVehicle.class)
                            continue;
                        this.structures.get(i).getSlot(row).draw(
                                batch,
                                parentAlpha);
                    }
            }

            for (int i = this.structures.size() - 1; i >= 0; i--) {
                if (!this.structures.get(i).visible
                        || this.structures.get(i).getDirection() != -1
                        || this.structures.get(i).getClass() != FastVehicle.class) continue;

                this.structures.get(i).draw(batch, parentAlpha);
            }
        }
    }

    /**
     * Draws only the commander's sequence, and only during a siege.
     */
    public final void drawCommander(Batch batch, float parentAlpha) {
        if (getLevel().isSiege()
                && this.commander != null)
            this.commander.sequence.draw(batch, parentAlpha);
    }

    // Row 6 units are structures; the rest are moving units

    public final ArrayList<Unit> getCollisionList(
            Unit unit) {
        // Moving units collide only with moving units of their own side, and structures only with
        // structures of their own side.
        if (unit.getRow()
                != 6) {
            if (unit.getDirection() == 1)
                return this.leftUnits;
            else
                return this.rightUnits;
        } else {
            // && binds before ||, so this reads as (leftSiege and direction 1) or (rightSiege and
            // direction -1), the FastVehicle cases from addUnits.
            if (getLevel().leftSiege
                    && unit.getDirection()
                    == 1 || getLevel().rightSiege
                    && unit.getDirection() == -1)
                // Same side, same class only
                return this.getFilteredStructures(
                        unit.getDirection(),
                        unit.getClass());
            else
                // Same side
                return this.getSideStructures(
                        unit.getDirection());
        }
    }

    /**
     * A moving unit only ever faces opposing moving units, while a structure faces everything on
     * the other side. Direction 1 gets the right lists and any other value the left ones.
     */
    public final ArrayList<Unit> getOpponentList(
            Unit unit) {
        if (unit.getRow()
                != 6) {
            if (unit.getDirection() == 1)
                return this.rightUnits;
            else
                return this.leftUnits;
        } else {
            // Structure
            if (unit.getDirection() == 1)
                return this.rightSide;
            else
                return this.leftSide;
        }
    }

    public final ArrayList<Unit> getSideAll(int side) {
        if (side == 1)
            return this.leftSide;
        else
            return this.rightSide;
    }

    public final ArrayList<Unit> getSideStructures(
            int side) {
        if (side == 1)
            return this.leftStructures;
        else
            return this.rightStructures;
    }

    /**
     * Returns the lane's own side list unless leftSiege (side 1) or rightSiege (other sides) is set.
     * Callers then share and can change it. Only the filtered path returns a fresh copy.
     */
    public final ArrayList<Unit> getFilteredStructures(int side, Class<?> c) {
        if (side == 1) {
            if (!getLevel().leftSiege)
                return this.leftStructures;
            ArrayList<Unit> filtered =
                    new ArrayList<Unit>(
                            this.leftStructures);
            // Walks the original list and removes from the copy, so removals never shift the
            // indexes being walked. The match is on the exact class.
            for (int i = 0; i < this.leftStructures.size(); i++) {
                if (this.leftStructures.get(i).getClass() != c)
                    filtered.remove(this.leftStructures.get(i));
            }
            return filtered;
        } else {
            if (!getLevel().rightSiege)
                return this.rightStructures;
            ArrayList<Unit> filtered =
                    new ArrayList<Unit>(
                            this.rightStructures);
            for (int i = 0; i < this.rightStructures.size(); i++) {
                if (this.rightStructures.get(i).getClass() != c)
                    filtered.remove(this.rightStructures.get(i));
            }
            return filtered;
        }
    }

    public final ArrayList<Unit> getSideUnits(int side) {
        if (side == 1)
            return this.leftUnits;
        else
            return this.rightUnits;
    }

    /**
     * The unit stays in units or structures and in its display group. It is still drawn and
     * counted by updateAttackRate, but it no longer appears in collision or opponent lists.
     */
    public final void removeFromSides(Unit unit) {
        // Completely remove from both group lists
        this.leftSide.remove(unit);
        this.rightSide.remove(unit);
        this.leftStructures.remove(unit);
        this.rightStructures.remove(unit);
        this.leftUnits.remove(unit);
        this.rightUnits.remove(unit);
        // Refresh the attack rate
        this.updateAttackRate();
    }

    /**
     * A unit can sit in either display group, so it is removed from both. Removing from a list
     * that lacks it does nothing.
     */
    public final void removeUnit(Unit unit) {
        // Completely remove from both group lists
        this.units.remove(unit);
        this.structures.remove(unit);
        this.leftSide.remove(unit);
        this.rightSide.remove(unit);
        this.leftStructures.remove(unit);
        this.rightStructures.remove(unit);
        this.leftUnits.remove(unit);
        this.rightUnits.remove(unit);
        this.leftGroup.removeActor(unit);
        this.rightGroup.removeActor(unit);

        // Return pooled units to the pool
        if (unit.getClass() == Unit.class) {
            this.activeUnits.removeValue(unit, true);
            this.unitPool.free(unit);
        }

        // Refresh the attack rate
        this.updateAttackRate();
    }

    /**
     * Gap between two units' edges. Positions 100 and 160 with sizes 20 and 25 give 15. Zero or
     * below means they touch or overlap.
     */
    public static int compareDistance(Unit u, Unit tar) {
        return Math.abs(u.position - tar.position)
                - u.getSize()
                - tar.getSize();
    }

    /**
     * This uses integer arithmetic, so 4 structures count as 8 / 3 = 2. With 12 units and 3
     * structures the count is 14, 4 over the limit, so attackRate becomes 1.1.
     */
    private void updateAttackRate() {
        final int maxAllowedUnits = 10;
        // Structures count as two thirds of a unit
        int unitAmount =
                this.units.size() + this.structures.size() * 2 / 3;

        if (unitAmount
                <= maxAllowedUnits) {
            this.attackRate = 1f;
        } else {
            // Slow down attacks for every unit over the limit
            unitAmount -= maxAllowedUnits;
            this.attackRate =
                    1f + unitAmount * .025f;
            Gdx.app.log(
                    "Line "
                            + this.laneIndex,
                    "AttackRateModifier set to "
                            + this.attackRate);
        }
    }

    public final Battle getLevel() {
        return battle.game.battleScreen.settings;
    }

    /**
     * Once commander is null, addUnits with row == 8 can create a new one.
     */
    public final void removeCommander() {
        this.removeActor(this.commander);
        this.commander = null;
    }

    public final boolean hasCommander() {
        return this.commander != null;
    }
}
