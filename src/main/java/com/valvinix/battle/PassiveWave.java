package com.valvinix.battle;

import com.valvinix.landscape.UnitController;

public final class PassiveWave extends TileSpawner {

  public String label = "Passive";

  public PassiveWave(UnitController unitController, int textureType, int pathType) {
    super(unitController, textureType, pathType);
  }

  /**
   * This does not call super.update, so no base per-frame work runs and this wave schedules no
   * spawns.
   */
  @Override
  public final void update(float dt) {}
}
