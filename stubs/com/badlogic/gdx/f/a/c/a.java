// Stand-in for libGDX's scene2d ActorGestureListener (obfuscated name f.a.c.a), written from the game's calls.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Turns the touches on its actor into gestures. Positions are in the actor's coordinates. A tap is
 * a touch released within the tap square around where it went down and within the tap interval;
 * released there after the long-press time, it is a long press instead. Once the touch leaves
 * the tap square, each drag is a pan by the distance moved (stage units).
 */
public class a implements d {
    private static final float LONG_PRESS_SECONDS = 1.1f;
    private final float halfTapSquareSize, tapInterval;
    private float downX, downY, lastX, lastY, downTime;
    private boolean inTapSquare;

    public a() {
        this(20, 0.4f);
    }

    public a(float halfTapSquareSize, float tapInterval) {
        this.halfTapSquareSize = halfTapSquareSize;
        this.tapInterval = tapInterval;
    }

    @Override
    public boolean handle(f event) {
        float[] point = {event.stageX, event.stageY};
        event.listenerActor.stageToLocal(point);
        float x = point[0], y = point[1];
        switch (event.type) {
            case touchDown:
                downX = lastX = event.stageX;
                downY = lastY = event.stageY;
                downTime = event.time;
                inTapSquare = true;
                a(event, x, y, event.pointer, event.button);
                a((InputEvent) event, x, y, event.pointer, event.button);
                return true;
            case touchDragged:
                if (inTapSquare && (Math.abs(event.stageX - downX) > halfTapSquareSize
                        || Math.abs(event.stageY - downY) > halfTapSquareSize)) {
                    inTapSquare = false;
                }
                if (!inTapSquare) {
                    a(event.stageX - lastX, event.stageY - lastY);
                    lastX = event.stageX;
                    lastY = event.stageY;
                }
                return true;
            case touchUp:
                b(event, x, y, event.pointer, event.button);
                if (inTapSquare && Math.abs(event.stageX - downX) <= halfTapSquareSize
                        && Math.abs(event.stageY - downY) <= halfTapSquareSize) {
                    float held = event.time - downTime;
                    if (held <= tapInterval) {
                        c(event, x, y, 1, event.button);
                    } else if (held >= LONG_PRESS_SECONDS) {
                        a();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** Touch down. */
    public void a(f event, float x, float y, int pointer, int button) {
    }

    /** Touch down, with the real-named event type; called after the other. */
    public void a(InputEvent event, float x, float y, int pointer, int button) {
    }

    /** Touch up. */
    public void b(f event, float x, float y, int pointer, int button) {
    }

    /** Tap, with the tap count. */
    public void c(f event, float x, float y, int count, int button) {
    }

    /** Pan by deltaX, deltaY. */
    public void a(float deltaX, float deltaY) {
    }

    /** Long press; the return value is not used. */
    public boolean a() {
        return false;
    }
}
