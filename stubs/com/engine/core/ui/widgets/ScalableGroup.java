// Stand-in for the framework's group (also ActorGroup, BaseGroup, LayoutBox, Layer, ScaledGroup,
// SlidePanel, Panel, LayerGroup), written from the game's calls.
package com.engine.core.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.engine.core.display.Display;

/** A group with a size (DIP-scaled on request), a stored offset and real-named act, draw and addActor. */
public class ScalableGroup extends Group {
    /** The position n() stored. */
    public float offsetX, offsetY;

    public ScalableGroup() {
    }

    /** With dip set, the size is multiplied by the screen's size ratio. */
    public ScalableGroup(float width, float height, boolean dip) {
        float ratio = dip ? Display.getScale() : 1f;
        setSize(width * ratio, height * ratio);
    }

    /** Stores the current position as the offset. */
    public void n() {
        offsetX = x;
        offsetY = y;
    }

    /** Puts the origin at the centre. */
    public void f() {
        setOrigin(width / 2f, height / 2f);
    }

    /** Act: the actions, then the children. */
    public void act(float delta) {
        super.act(delta);
    }

    /** Draw: the visible children. */
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

}
