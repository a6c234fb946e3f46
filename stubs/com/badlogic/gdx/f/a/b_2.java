// Stand-in for libGDX's scene2d Actor (obfuscated name f.a.b_2), written from the game's calls.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

/** A rectangle on the stage (y up, position relative to the parent) with actions and listeners. */
public class b_2 {
    /** Stage, parent, name. */
    public h a_4;
    public Group b_3;
    public String c_3;
    /** Touchable, visible. */
    public i d_3 = i.a;
    public boolean e_3 = true;
    /** x, y, width, height. */
    public float g_2, h_3, i_2, j_2;
    /** originX, originY, scaleX, scaleY, rotation (degrees). */
    public float k, l, m = 1, n = 1, o;
    /** Colour; its alpha multiplies the drawing's. */
    public final com.badlogic.gdx.graphics.b p = new com.badlogic.gdx.graphics.b();
    private final List<a_2> actions = new ArrayList<>();
    private final List<d> listeners = new ArrayList<>();

    /** Act: runs the actions; a finished action is removed. */
    public void a(float delta) {
        for (a_2 action : actions.toArray(new a_2[0])) {
            if (actions.contains(action) && action.a(delta) && actions.remove(action)) {
                action.setActor(null);
            }
        }
    }

    /** Draw: an actor draws nothing of its own. */
    public void a(b batch, float parentAlpha) {
    }

    /** Draw with the real-named batch type; the runtime batch is always a {@link b}. */
    public void a(Batch batch, float parentAlpha) {
        a((b) batch, parentAlpha);
    }

    /** Hit: this actor if the point (local coordinates) is inside it and it takes touches. */
    public b_2 a(float x, float y, boolean touchable) {
        if (touchable && d_3 != i.a || !e_3) {
            return null;
        }
        return x >= 0 && x < i_2 && y >= 0 && y < j_2 ? this : null;
    }

    /** Add action. */
    public void a(a_2 action) {
        action.setActor(this);
        actions.add(action);
    }

    /** Clear actions. */
    public void c() {
        for (a_2 action : actions) {
            action.setActor(null);
        }
        actions.clear();
    }

    /** Add listener; false if it was there already. */
    public boolean a(d listener) {
        if (listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public d[] listenersCopy() {
        return listeners.toArray(new d[0]);
    }

    /** Remove from the parent. */
    public boolean b() {
        return b_3 != null && b_3.c(this);
    }

    public void setStage(h stage) {
        a_4 = stage;
    }

    /** Set visible. */
    public void a(boolean visible) {
        e_3 = visible;
    }

    /** Set position. */
    public void a(float x, float y) {
        g_2 = x;
        h_3 = y;
    }

    /** Set x. */
    public void b(float x) {
        g_2 = x;
    }

    /** Set y. */
    public void c(float y) {
        h_3 = y;
    }

    /** Set size. */
    public void c(float width, float height) {
        if (i_2 != width || j_2 != height) {
            i_2 = width;
            j_2 = height;
            sizeChanged();
        }
    }

    /** Set width. */
    public void d(float width) {
        c(width, j_2);
    }

    /** Set height. */
    public void e(float height) {
        c(i_2, height);
    }

    /** Set bounds. */
    public void a(float x, float y, float width, float height) {
        g_2 = x;
        h_3 = y;
        if (i_2 != width || j_2 != height) {
            i_2 = width;
            j_2 = height;
            sizeChanged();
        }
    }

    protected void sizeChanged() {
    }

    /** Set origin. */
    public void d(float originX, float originY) {
        k = originX;
        l = originY;
    }

    /** Set scale. */
    public void e(float scaleX, float scaleY) {
        m = scaleX;
        n = scaleY;
    }

    /** Set scale, both axes. */
    public void f(float scale) {
        m = scale;
        n = scale;
    }

    /** Set rotation. */
    public void g(float degrees) {
        o = degrees;
    }

    /** Rotate by. */
    public void h(float degrees) {
        o += degrees;
    }

    /** Set colour. */
    public void a(com.badlogic.gdx.graphics.b color) {
        p.set(color);
    }

    /** Set colour. */
    public void b(float r, float g, float b, float a) {
        p.set(r, g, b, a);
    }

    /**
     * Turns a point in the parent's coordinates into this actor's, in place. A group drawn with its
     * transform (r_3) undoes its origin, scale and rotation too; any other actor only its position.
     * False if the transform can't be undone (a scale of 0).
     */
    public boolean parentToLocal(float[] point) {
        float x = point[0] - g_2, y = point[1] - h_3;
        if (this instanceof Group && ((Group) this).r_3 && (m != 1 || n != 1 || o != 0)) {
            if (m == 0 || n == 0) {
                return false;
            }
            double radians = Math.toRadians(-o), cos = Math.cos(radians), sin = Math.sin(radians);
            float dx = x - k, dy = y - l;
            x = (float) ((dx * cos - dy * sin) / m + k);
            y = (float) ((dx * sin + dy * cos) / n + l);
        }
        point[0] = x;
        point[1] = y;
        return true;
    }

    /** Turns a point in stage coordinates into this actor's, in place. */
    public boolean stageToLocal(float[] point) {
        if (b_3 != null && !b_3.stageToLocal(point)) {
            return false;
        }
        return parentToLocal(point);
    }
}
