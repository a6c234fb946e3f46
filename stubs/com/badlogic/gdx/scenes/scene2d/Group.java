// Stand-in for libGDX's scene2d Group under its real name (also f.a.e), written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.utils.SnapshotArray;

import java.awt.geom.AffineTransform;

/** An actor holding children, drawn and acted in order; the last drawn is the first hit. */
public class Group extends b_2 {
    /** Children. */
    public final SnapshotArray<b_2> q = new SnapshotArray<>();
    /** Transform: draw and hit the children through this group's origin, scale and rotation. */
    public boolean r_3 = true;

    /** Add actor, on top; it leaves its former parent. */
    public void b(b_2 actor) {
        add(q.b, actor);
    }

    /** Add actor at: inserted at the index among the children (at the end past the last). */
    public void a(int index, b_2 actor) {
        add(index, actor);
    }

    /** Remove actor. */
    public boolean c(b_2 actor) {
        if (!q.b(actor, true)) {
            return false;
        }
        actor.b_3 = null;
        actor.setStage(null);
        return true;
    }

    private void add(int index, b_2 actor) {
        if (actor.b_3 != null) {
            actor.b_3.c(actor);
        }
        q.insert(Math.min(index, q.b), actor);
        actor.b_3 = this;
        actor.setStage(a_4);
    }

    @Override
    public void setStage(h stage) {
        super.setStage(stage);
        Object[] children = q.begin();
        for (int index = 0, size = q.b; index < size; index++) {
            ((b_2) children[index]).setStage(stage);
        }
        q.end();
    }

    /** Act: the actions, then the children. */
    @Override
    public void a(float delta) {
        super.a(delta);
        Object[] children = q.begin();
        for (int index = 0, size = q.b; index < size; index++) {
            ((b_2) children[index]).a(delta);
        }
        q.end();
    }

    /** Draw: the visible children in order, with this group's alpha. */
    @Override
    public void a(b batch, float parentAlpha) {
        AffineTransform saved = new AffineTransform(batch.getTransformMatrix());
        AffineTransform transform = new AffineTransform(saved);
        transform.translate(g_2, h_3);
        if (r_3) {
            transform.translate(k, l);
            transform.rotate(Math.toRadians(o));
            transform.scale(m, n);
            transform.translate(-k, -l);
        }
        batch.setTransformMatrix(transform);
        float alpha = p.L * parentAlpha;
        Object[] children = q.begin();
        for (int index = 0, size = q.b; index < size; index++) {
            b_2 child = (b_2) children[index];
            if (child.e_3) {
                child.a((Batch) batch, alpha);
            }
        }
        q.end();
        batch.setTransformMatrix(saved);
    }

    /** Hit: the topmost child under the point, else this group if it takes touches itself. */
    @Override
    public b_2 a(float x, float y, boolean touchable) {
        if (touchable && d_3 == i.b || !e_3) {
            return null;
        }
        float[] point = new float[2];
        for (int index = q.b - 1; index >= 0; index--) {
            b_2 child = q.a(index);
            point[0] = x;
            point[1] = y;
            if (child.parentToLocal(point)) {
                b_2 hit = child.a(point[0], point[1], touchable);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return super.a(x, y, touchable);
    }
}
