// Stand-in for the framework's group (also ActorGroup, BaseGroup, LayoutBox, Layer, ScaledGroup,
// SlidePanel, Panel, LayerGroup), written from the game's calls.
package com.engine.core.ui.widgets;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.g2d.b;
import com.engine.core.display.Display;

/** A group with a size (DIP-scaled on request), a stored offset and real-named act, draw and addActor. */
public class ScalableGroup extends e {
    /** The position n() stored. */
    public float offsetX, offsetY;

    public ScalableGroup() {
    }

    /** With dip set, the size is multiplied by the screen's size ratio. */
    public ScalableGroup(float width, float height, boolean dip) {
        float ratio = dip ? Display.getScale() : 1f;
        c(width * ratio, height * ratio);
    }

    /** Stores the current position as the offset. */
    public void n() {
        offsetX = g_2;
        offsetY = h_3;
    }

    /** Puts the origin at the centre. */
    public void f() {
        d(i_2 / 2f, j_2 / 2f);
    }

    @Override
    public void a(float delta) {
        act(delta);
    }

    /** Act: the actions, then the children. */
    public void act(float delta) {
        super.a(delta);
    }

    @Override
    public void a(b batch, float parentAlpha) {
        draw(batch, parentAlpha);
    }

    /** Draw: the visible children. */
    public void draw(b batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

    public void addActor(b_2 actor) {
        b(actor);
    }
}
