/*
 * A SpriteActor built with fixed arguments 30, 10 and true; AimController makes four.
 */
package com.valvinix.hud;

import com.engine.core.actors.SpriteActor;

public final class Indicator extends SpriteActor {

	public Indicator() {
		super(30.0f, 10.0f, true);
	}

}
