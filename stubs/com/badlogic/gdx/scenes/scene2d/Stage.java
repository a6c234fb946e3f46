// Stand-in for libGDX's scene2d Stage, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.List;

/**
 * The root group seen through a viewport: acts and draws it, and turns screen input into events
 * for the hit actor and its ancestors.
 */
public class Stage extends InputAdapter {
    /** Viewport, root. */
    public Viewport viewport;
    public final Group root = new Group();
    private final SpriteBatch batch = new SpriteBatch();
    private final List<Focus> focuses = new ArrayList<>();
    private float time;

    /** A listener that took a touch down, with the pointer, the hit actor and the listener's actor. */
    private record Focus(EventListener listener, int pointer, Actor target, Actor listenerActor) {
    }

    /** A stage filling the screen, one unit a pixel. */
    public Stage() {
        float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
        viewport = new Viewport(width, height, new OrthographicCamera(width, height));
        root.setStage(this);
    }

    /** Act. */
    public void act(float delta) {
        time += delta;
        root.act(delta);
    }

    /** Draw. */
    public void draw() {
        batch.setTransformMatrix(viewport.getTransform());
        batch.begin();
        if (root.visible) {
            root.draw(batch, 1);
        }
        batch.end();
    }

    /** Add actor. */
    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    /** Add action, to the root. */
    public void addAction(Action action) {
        root.addAction(action);
    }

    /** Add listener, to the root. */
    public boolean addListener(EventListener listener) {
        return root.addListener(listener);
    }

    /** Touch down: the hit actor (or the root, when nothing is hit) and its ancestors get the event. */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        InputEvent event = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        float[] point = {event.stageX, event.stageY};
        Actor target = root.parentToLocal(point) ? root.hit(point[0], point[1], true) : null;
        if (target == null) {
            if (root.touchable != Touchable.enabled) {
                return false;
            }
            target = root;
        }
        event.target = target;
        List<Actor> chain = new ArrayList<>();
        for (Actor actor = target; actor != null; actor = actor.parent) {
            chain.add(actor);
        }
        boolean taken = false;
        for (Actor actor : chain) {
            for (EventListener listener : actor.listenersCopy()) {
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
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        List<Focus> taken = toFocuses(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
        focuses.removeAll(taken);
        return !taken.isEmpty();
    }

    /** Touch dragged: to the listeners that took this pointer's touch down. */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return !toFocuses(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0).isEmpty();
    }

    /** Key down: to the root's listeners. */
    @Override
    public boolean keyDown(int keycode) {
        InputEvent event = new InputEvent();
        event.type = InputEvent.Type.keyDown;
        event.keyCode = keycode;
        event.time = time;
        event.target = root;
        event.listenerActor = root;
        boolean taken = false;
        for (EventListener listener : root.listenersCopy()) {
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
            InputEvent event = event(type, screenX, screenY, pointer, button);
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            focus.listener.handle(event);
        }
        return taken;
    }

    private InputEvent event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        Vector2 point = viewport.unproject(new Vector2(screenX, screenY));
        InputEvent event = new InputEvent();
        event.type = type;
        event.stageX = point.x;
        event.stageY = point.y;
        event.pointer = pointer;
        event.button = button;
        event.time = time;
        return event;
    }
}
