// Stand-in for libGDX's scene2d Group, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.SnapshotArray;

import java.awt.geom.AffineTransform;

/** An actor holding children, drawn and acted in order; the last drawn is the first hit. */
public class Group extends Actor {
    /** Children. */
    public final SnapshotArray<Actor> children = new SnapshotArray<>();
    /** Transform: draw and hit the children through this group's origin, scale and rotation. */
    public boolean transform = true;

    /** Add actor, on top; it leaves its former parent. */
    public void addActor(Actor actor) {
        add(children.size, actor);
    }

    /** Add actor at: inserted at the index among the children (at the end past the last). */
    public void addActorAt(int index, Actor actor) {
        add(index, actor);
    }

    /** Remove actor. */
    public boolean removeActor(Actor actor) {
        if (!children.removeValue(actor, true)) {
            return false;
        }
        actor.parent = null;
        actor.setStage(null);
        return true;
    }

    private void add(int index, Actor actor) {
        if (actor.parent != null) {
            actor.parent.removeActor(actor);
        }
        children.insert(Math.min(index, children.size), actor);
        actor.parent = this;
        actor.setStage(stage);
    }

    @Override
    public void setStage(Stage stage) {
        super.setStage(stage);
        Object[] children = this.children.begin();
        for (int index = 0, size = this.children.size; index < size; index++) {
            ((Actor) children[index]).setStage(stage);
        }
        this.children.end();
    }

    /** Act: the actions, then the children. */
    @Override
    public void act(float delta) {
        super.act(delta);
        Object[] children = this.children.begin();
        for (int index = 0, size = this.children.size; index < size; index++) {
            ((Actor) children[index]).act(delta);
        }
        this.children.end();
    }

    /** Draw: the visible children in order, with this group's alpha. */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        AffineTransform saved = new AffineTransform(batch.getTransformMatrix());
        AffineTransform transform = new AffineTransform(saved);
        transform.translate(x, y);
        if (this.transform) {
            transform.translate(originX, originY);
            transform.rotate(Math.toRadians(rotation));
            transform.scale(scaleX, scaleY);
            transform.translate(-originX, -originY);
        }
        batch.setTransformMatrix(transform);
        float alpha = color.a * parentAlpha;
        Object[] children = this.children.begin();
        for (int index = 0, size = this.children.size; index < size; index++) {
            Actor child = (Actor) children[index];
            if (child.visible) {
                child.draw((Batch) batch, alpha);
            }
        }
        this.children.end();
        batch.setTransformMatrix(saved);
    }

    /** Hit: the topmost child under the point, else this group if it takes touches itself. */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable == Touchable.disabled || !visible) {
            return null;
        }
        float[] point = new float[2];
        for (int index = children.size - 1; index >= 0; index--) {
            Actor child = children.get(index);
            point[0] = x;
            point[1] = y;
            if (child.parentToLocal(point)) {
                Actor hit = child.hit(point[0], point[1], touchable);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return super.hit(x, y, touchable);
    }
}
