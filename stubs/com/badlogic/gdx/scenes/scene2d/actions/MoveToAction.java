// Stand-in for libGDX's scene2d MoveToAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends TemporalAction {
    private final float endX, endY;
    private float startX, startY;

    public MoveToAction(float x, float y, float duration) {
        endX = x;
        endY = y;
        this.duration = duration;
    }

    @Override
    protected void begin() {
        startX = getActor().x;
        startY = getActor().y;
    }

    @Override
    protected void update(float percent) {
        getActor().setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
