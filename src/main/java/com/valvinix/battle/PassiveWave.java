/*
 * Places nothing: the empty update skips super.update as well, so no base-class frame work runs
 * either.
 */
package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class PassiveWave extends TileSpawner {

  public String label = "Passive";

  public PassiveWave(UnitController unitController, int tier, int speedPercent) {
    super(unitController, tier, speedPercent);
  }

  @Override
  public final void update(float dt) {}
}
