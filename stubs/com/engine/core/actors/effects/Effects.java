// Stand-in for the framework's actor effects under this name; the behaviour is in
// com.engine.core.actors.effects.ActorEffects.
package com.engine.core.actors.effects;

public class Effects extends ActorEffects {
}
