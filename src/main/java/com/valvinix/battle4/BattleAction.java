package com.valvinix.battle4;

/**
 * One queued spawn order. Battle keeps the queue, and the battle screen spawns the order on the
 * lane when its tick comes.
 */
public final class BattleAction {
    /** Tick at which the order runs. */
    public int time;
    public int lane;
    /** Faction of the units. */
    public int faction;
    /** Unit group, 0 to 8. */
    public int slot;
    /** Variant within the group. */
    public int rank;
    /** Number of soldiers to spawn. */
    public int count;
    /** Soldier level. */
    public int level;
}
