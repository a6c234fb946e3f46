// Stand-in for libGDX's scene2d ScaleToAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ScaleToAction extends TemporalAction {
    private final float endX, endY;
    private float startX, startY;

    public ScaleToAction(float x, float y, float duration) {
        endX = x;
        endY = y;
        this.duration = duration;
    }

    @Override
    protected void begin() {
        startX = getActor().scaleX;
        startY = getActor().scaleY;
    }

    @Override
    protected void update(float percent) {
        getActor().setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
