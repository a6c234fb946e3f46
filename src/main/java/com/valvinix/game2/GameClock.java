/*
 * Counts frames: act adds one to ticks on each call unless the game state is GAME_PAUSED, starting
 * from -1 so the first counted frame reads 0. The constructor also fills an array of 100 TileGrid
 * cells.
 */
package com.valvinix.game2;

import com.valvinix.game.GameScreen;
import com.valvinix.battle4.TileGrid;
import com.engine.core.ui.widgets.ScalableGroup;
import com.engine.core.screens.GameState;

public final class GameClock extends ScalableGroup {
	GameScreen						game;
	private TileGrid[]				cells;
	private long					ticks;
	private float					progress;
	private int						phase;
	private int						speed;
	private int						step;

	public GameClock(GameScreen game, float x, float y) {
		super(x, y);
		cells = new TileGrid[100];
		ticks = -1L;
		progress = 0f;
		phase = 0;
		speed = 1;
		step = 0;
		this.game = game;
		for (int i = 0; i < cells.length; i++)
			cells[i] = new TileGrid();
	}

	@Override
	public void act(float delta) {
		if (game.state != GameState.GAME_PAUSED){
				ticks++;
		}
	}
}
