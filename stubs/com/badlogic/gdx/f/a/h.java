// Stand-in for libGDX's scene2d Stage (obfuscated name f.a.h), written from the game's calls.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.List;

/**
 * The root group seen through a viewport: acts and draws it, and turns screen input into events
 * for the hit actor and its ancestors.
 */
public class h extends com.badlogic.gdx.j {
    /** Viewport, root. */
    public Viewport b;
    public final e d = new e();
    private final SpriteBatch batch = new SpriteBatch();
    private final List<Focus> focuses = new ArrayList<>();
    private float time;

    /** A listener that took a touch down, with the pointer, the hit actor and the listener's actor. */
    private record Focus(d listener, int pointer, b_2 target, b_2 listenerActor) {
    }

    /** A stage filling the screen, one unit a pixel. */
    public h() {
        float width = com.badlogic.gdx.g.b.b(), height = com.badlogic.gdx.g.b.c();
        b = new Viewport(width, height, new j(width, height));
        d.setStage(this);
    }

    /** Act. */
    public void a(float delta) {
        time += delta;
        d.a(delta);
    }

    /** Draw. */
    public void a() {
        batch.setTransformMatrix(b.getTransform());
        batch.begin();
        if (d.e_3) {
            d.a(batch, 1);
        }
        batch.end();
    }

    /** Add actor. */
    public void a(b_2 actor) {
        d.b(actor);
    }

    /** Add action, to the root. */
    public void a(a_2 action) {
        d.a(action);
    }

    public void addAction(a_2 action) {
        a(action);
    }

    /** Add listener, to the root. */
    public boolean a(d listener) {
        return d.a(listener);
    }

    /** Touch down: the hit actor (or the root, when nothing is hit) and its ancestors get the event. */
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        f event = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        float[] point = {event.stageX, event.stageY};
        b_2 target = d.parentToLocal(point) ? d.a(point[0], point[1], true) : null;
        if (target == null) {
            if (d.d_3 != i.a) {
                return false;
            }
            target = d;
        }
        event.target = target;
        List<b_2> chain = new ArrayList<>();
        for (b_2 actor = target; actor != null; actor = actor.b_3) {
            chain.add(actor);
        }
        boolean taken = false;
        for (b_2 actor : chain) {
            for (d listener : actor.listenersCopy()) {
                event.listenerActor = actor;
                if (listener.handle(event)) {
                    focuses.add(new Focus(listener, pointer, target, actor));
                    taken = true;
                }
            }
        }
        return taken;
    }

    /** Touch up: to the listeners that took this pointer's touch down. */
    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        List<Focus> taken = toFocuses(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
        focuses.removeAll(taken);
        return !taken.isEmpty();
    }

    /** Touch dragged: to the listeners that took this pointer's touch down. */
    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        return !toFocuses(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0).isEmpty();
    }

    /** Key down: to the root's listeners. */
    @Override
    public boolean a(int keycode) {
        f event = new f();
        event.type = InputEvent.Type.keyDown;
        event.keyCode = keycode;
        event.time = time;
        event.target = d;
        event.listenerActor = d;
        boolean taken = false;
        for (d listener : d.listenersCopy()) {
            taken |= listener.handle(event);
        }
        return taken;
    }

    private List<Focus> toFocuses(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        List<Focus> taken = new ArrayList<>();
        for (Focus focus : focuses) {
            if (focus.pointer == pointer) {
                taken.add(focus);
            }
        }
        for (Focus focus : taken) {
            f event = event(type, screenX, screenY, pointer, button);
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            focus.listener.handle(event);
        }
        return taken;
    }

    private f event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        k point = b.unproject(new k(screenX, screenY));
        f event = new f();
        event.type = type;
        event.stageX = point.d;
        event.stageY = point.e;
        event.pointer = pointer;
        event.button = button;
        event.time = time;
        return event;
    }
}
