/*
 * Every 5 units of the scaled dt, places one item in a random lane, taking its type from a
 * seven-weight roll per faction and its variant from randomVariant. Every 20 units it also stacks
 * three items in the lane findEmptyLane returns: one from a full roll, one from a roll with the
 * seventh weight set to 0, and then one of type 6.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class ResistAndAttackWave extends TileSpawner {

  private float interval = 5f;
  private float cooldown = 20f;
  /**
   * The spawn timer starts at 3, so the first single item comes 2 units in; the cooldown group
   * first comes at 20.
   */
  private float spawnTimer = interval - 2f;
  private float cooldownTimer = 0f;
  private int type;
  private int variant;
  private int lane;
  public String label = "Resist And Attack";

  public ResistAndAttackWave(UnitController unitController, int tier, int speedPercent) {
    super(unitController, tier, speedPercent);
  }

  @Override
  public final void update(float dt) {
    super.update(dt);
    dt = scaleToPercent(dt);

    spawnTimer += dt;
    cooldownTimer += dt;

    if (spawnTimer >= interval) {
      spawnTimer -= interval;
      lane = randomLane();
      if (board.faction == 0) {
        // There are seven weights, one per slot, and each faction's set sums to 1. For any other
        // faction, type keeps the value from the previous roll.
        type = rollWeightedSlot(0.2f, 0.45f, 0f, 0f, 0f, 0.25f, 0.1f);
      } else if (board.faction == 1) {
        type = rollWeightedSlot(0.45f, 0.15f, 0f, 0f, 0.06f, 0.24f, 0.1f);
      } else if (board.faction == 2) {
        type = rollWeightedSlot(0.26f, 0.14f, 0.1f, 0.1f, 0.15f, 0.15f, 0.1f);
      }
      variant = randomVariant(type);
      placeItem(lane, type, variant);
    }

    if (cooldownTimer >= cooldown) {
      cooldownTimer -= cooldown;

      lane = findEmptyLane();
      if (board.faction == 0) {
        type = rollWeightedSlot(0.2f, 0.45f, 0f, 0f, 0f, 0.25f, 0.1f);
      } else if (board.faction == 1) {
        type = rollWeightedSlot(0.45f, 0.15f, 0f, 0f, 0.06f, 0.24f, 0.1f);
      } else if (board.faction == 2) {
        type = rollWeightedSlot(0.26f, 0.14f, 0.1f, 0.1f, 0.15f, 0.15f, 0.1f);
      }
      variant = randomVariant(type);
      placeItem(lane, type, variant);

      // This middle roll gives the seventh slot weight 0; type 6 is then placed directly as the
      // group's last item.
      if (board.faction == 0) {
        type = rollWeightedSlot(0.2f, 0.45f, 0f, 0f, 0f, 0.25f, 0f);
      } else if (board.faction == 1) {
        type = rollWeightedSlot(0.45f, 0.15f, 0f, 0f, 0.06f, 0.24f, 0f);
      } else if (board.faction == 2) {
        type = rollWeightedSlot(0.26f, 0.14f, 0.1f, 0.1f, 0.15f, 0.15f, 0f);
      }
      variant = randomVariant(type);
      placeItem(lane, type, variant);

      type = 6;
      variant = randomVariant(type);
      placeItem(lane, type, variant);
    }
  }
}
