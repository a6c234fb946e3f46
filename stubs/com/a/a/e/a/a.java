// Stand-in for the framework's actor effects under their obfuscated name (com.a.a.e.a.a); the
// behaviour is in com.engine.core.actors.effects.ActorEffects.
package com.a.a.e.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.engine.core.actors.effects.ActorEffects;

public class a extends ActorEffects {
    /** Pulse. */
    public static void a(Actor actor, float scaleX, float scaleY, float count, float time) {
        pulse(actor, scaleX, scaleY, count, time);
    }

    /** Fade in; the actor's parent is passed too and not needed. */
    public static void a(Actor actor, float duration, Group parent) {
        fadeIn(actor, duration);
    }
}
