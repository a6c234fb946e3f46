// Stand-in for libGDX's scene2d MoveByAction (never named by the game), written for the actions the game builds.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveByAction extends RelativeTemporalAction {
    private final float amountX, amountY;

    public MoveByAction(float amountX, float amountY, float duration) {
        this.amountX = amountX;
        this.amountY = amountY;
        f = duration;
    }

    @Override
    protected void updateRelative(float percentDelta) {
        getActor().a(getActor().g_2 + amountX * percentDelta, getActor().h_3 + amountY * percentDelta);
    }
}
