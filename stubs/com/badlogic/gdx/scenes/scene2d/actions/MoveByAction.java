// Stand-in for libGDX's scene2d MoveByAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveByAction extends RelativeTemporalAction {
    private final float amountX, amountY;

    public MoveByAction(float amountX, float amountY, float duration) {
        this.amountX = amountX;
        this.amountY = amountY;
        this.duration = duration;
    }

    @Override
    protected void updateRelative(float percentDelta) {
        getActor().setPosition(getActor().x + amountX * percentDelta, getActor().y + amountY * percentDelta);
    }
}
