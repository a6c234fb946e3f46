// Stand-in for libGDX's GestureDetector, written from the game's calls.
package com.badlogic.gdx.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;

/**
 * Turns one pointer's touches into taps (with a count of quick taps at the same spot) and pans.
 * Coordinates are screen coordinates, y down.
 */
public class GestureDetector extends InputAdapter {
    /** Receives the gestures. */
    public interface GestureListener {
        /** Tap (x, y, count, button). */
        boolean tap(float x, float y, int count, int button);

        /** Long press. */
        boolean longPress(float x, float y);

        /** Pan (x, y, deltaX, deltaY). */
        boolean pan(float x, float y, float deltaX, float deltaY);

        /** Fling (velocityX, velocityY). */
        boolean fling(float velocityX, float velocityY);

        /** Zoom (initial distance, distance). */
        boolean zoom(float initialDistance, float distance);

        /** Pinch (initial pointers, pointers). */
        boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
                  Vector2 pointer1, Vector2 pointer2);

        /** Pinch stop. */
        boolean pinchStop();
    }

    private final float halfTapSquareSize;
    private final long tapCountInterval;
    private final GestureListener listener;
    private boolean inTapSquare;
    private float downX, downY, lastX, lastY, lastTapX, lastTapY;
    private long lastTapTime;
    private int tapCount;

    /** The long-press duration is kept for the call's shape; a long press is never reported. */
    public GestureDetector(float halfTapSquareSize, float tapCountInterval, float longPressDuration, GestureListener listener) {
        this.halfTapSquareSize = halfTapSquareSize;
        this.tapCountInterval = (long) (tapCountInterval * 1e9);
        this.listener = listener;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (pointer > 0) {
            return false;
        }
        inTapSquare = true;
        downX = lastX = x;
        downY = lastY = y;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (pointer > 0) {
            return false;
        }
        if (inTapSquare && Math.abs(x - downX) <= halfTapSquareSize && Math.abs(y - downY) <= halfTapSquareSize) {
            return false;
        }
        inTapSquare = false;
        float deltaX = x - lastX, deltaY = y - lastY;
        lastX = x;
        lastY = y;
        return listener.pan(x, y, deltaX, deltaY);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer > 0) {
            return false;
        }
        if (inTapSquare) {
            long time = Gdx.input.getCurrentEventTime();
            if (time - lastTapTime > tapCountInterval || Math.abs(x - lastTapX) > halfTapSquareSize
                    || Math.abs(y - lastTapY) > halfTapSquareSize) {
                tapCount = 0;
            }
            tapCount++;
            lastTapTime = time;
            lastTapX = x;
            lastTapY = y;
            inTapSquare = false;
            return listener.tap(x, y, tapCount, button);
        }
        return false;
    }
}
