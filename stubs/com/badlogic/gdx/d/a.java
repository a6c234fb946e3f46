// Stand-in for libGDX's GestureDetector (obfuscated name d.a), written from the game's calls.
package com.badlogic.gdx.d;

import com.badlogic.gdx.g;
import com.badlogic.gdx.j;

/**
 * Turns one pointer's touches into taps (with a count of quick taps at the same spot) and pans.
 * Coordinates are screen coordinates, y down.
 */
public class a extends j {
    /** GestureListener (obfuscated name d.a.b). */
    public interface b {
        /** Tap (x, y, count, button). */
        boolean a(float x, float y, int count, int button);

        /** Long press. */
        boolean a(float x, float y);

        /** Pan (x, y, deltaX, deltaY). */
        boolean a(float x, float y, float deltaX, float deltaY);

        /** Fling (velocityX, velocityY). */
        boolean b(float velocityX, float velocityY);

        /** Zoom (initial distance, distance). */
        boolean c(float initialDistance, float distance);

        /** Pinch (initial pointers, pointers). */
        boolean a(com.badlogic.gdx.math.k initialPointer1, com.badlogic.gdx.math.k initialPointer2,
                  com.badlogic.gdx.math.k pointer1, com.badlogic.gdx.math.k pointer2);

        /** Pinch stop. */
        boolean c_();
    }

    private final float halfTapSquareSize;
    private final long tapCountInterval;
    private final b listener;
    private boolean inTapSquare;
    private float downX, downY, lastX, lastY, lastTapX, lastTapY;
    private long lastTapTime;
    private int tapCount;

    /** The long-press duration is kept for the call's shape; a long press is never reported. */
    public a(float halfTapSquareSize, float tapCountInterval, float longPressDuration, b listener) {
        this.halfTapSquareSize = halfTapSquareSize;
        this.tapCountInterval = (long) (tapCountInterval * 1e9);
        this.listener = listener;
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        if (pointer > 0) {
            return false;
        }
        inTapSquare = true;
        downX = lastX = x;
        downY = lastY = y;
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer) {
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
        return listener.a(x, y, deltaX, deltaY);
    }

    @Override
    public boolean viewport(int x, int y, int pointer, int button) {
        if (pointer > 0) {
            return false;
        }
        if (inTapSquare) {
            long time = g.d.getCurrentEventTime();
            if (time - lastTapTime > tapCountInterval || Math.abs(x - lastTapX) > halfTapSquareSize
                    || Math.abs(y - lastTapY) > halfTapSquareSize) {
                tapCount = 0;
            }
            tapCount++;
            lastTapTime = time;
            lastTapX = x;
            lastTapY = y;
            inTapSquare = false;
            return listener.a(x, y, tapCount, button);
        }
        return false;
    }
}
