// Stand-in for the framework's actor effects under this name; the behaviour is in
// com.engine.core.actors.effects.ActorEffects.
package com.framework.core.actors.effects;

import com.engine.core.actors.effects.ActorEffects;

public class Effects extends ActorEffects {
}
