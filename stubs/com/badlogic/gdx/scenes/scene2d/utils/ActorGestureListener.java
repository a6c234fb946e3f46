// Stand-in for libGDX's scene2d ActorGestureListener, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Turns the touches on its actor into gestures. Positions are in the actor's coordinates. A tap is
 * a touch released within the tap square around where it went down and within the tap interval;
 * released there after the long-press time, it is a long press instead. Once the touch leaves
 * the tap square, each drag is a pan by the distance moved (stage units).
 */
public class ActorGestureListener implements EventListener {
    private static final float LONG_PRESS_SECONDS = 1.1f;
    private final float halfTapSquareSize, tapInterval;
    private float downX, downY, lastX, lastY, downTime;
    private boolean inTapSquare;

    public ActorGestureListener() {
        this(20, 0.4f);
    }

    public ActorGestureListener(float halfTapSquareSize, float tapInterval) {
        this.halfTapSquareSize = halfTapSquareSize;
        this.tapInterval = tapInterval;
    }

    @Override
    public boolean handle(InputEvent event) {
        float[] point = {event.stageX, event.stageY};
        event.listenerActor.stageToLocal(point);
        float x = point[0], y = point[1];
        switch (event.type) {
            case touchDown:
                downX = lastX = event.stageX;
                downY = lastY = event.stageY;
                downTime = event.time;
                inTapSquare = true;
                touchDown(event, x, y, event.pointer, event.button);
                return true;
            case touchDragged:
                if (inTapSquare && (Math.abs(event.stageX - downX) > halfTapSquareSize
                        || Math.abs(event.stageY - downY) > halfTapSquareSize)) {
                    inTapSquare = false;
                }
                if (!inTapSquare) {
                    pan(event.stageX - lastX, event.stageY - lastY);
                    lastX = event.stageX;
                    lastY = event.stageY;
                }
                return true;
            case touchUp:
                touchUp(event, x, y, event.pointer, event.button);
                if (inTapSquare && Math.abs(event.stageX - downX) <= halfTapSquareSize
                        && Math.abs(event.stageY - downY) <= halfTapSquareSize) {
                    float held = event.time - downTime;
                    if (held <= tapInterval) {
                        tap(event, x, y, 1, event.button);
                    } else if (held >= LONG_PRESS_SECONDS) {
                        longPress();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** Touch down. */
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
    }

    /** Touch up. */
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    /** Tap, with the tap count. */
    public void tap(InputEvent event, float x, float y, int count, int button) {
    }

    /** Pan by deltaX, deltaY. */
    public void pan(float deltaX, float deltaY) {
    }

    /** Long press; the return value is not used. */
    public boolean longPress() {
        return false;
    }
}
