// Stand-in for libGDX's scene2d Actor, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

/** A rectangle on the stage (y up, position relative to the parent) with actions and listeners. */
public class Actor {
    /** Stage, parent, name. */
    public Stage stage;
    public Group parent;
    public String name;
    /** Touchable, visible. */
    public Touchable touchable = Touchable.enabled;
    public boolean visible = true;
    /** x, y, width, height. */
    public float x, y, width, height;
    /** originX, originY, scaleX, scaleY, rotation (degrees). */
    public float originX, originY, scaleX = 1, scaleY = 1, rotation;
    /** Colour; its alpha multiplies the drawing's. */
    public final Color color = new Color();
    private final List<Action> actions = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();

    /** Act: runs the actions; a finished action is removed. */
    public void act(float delta) {
        for (Action action : actions.toArray(new Action[0])) {
            if (actions.contains(action) && action.act(delta) && actions.remove(action)) {
                action.setActor(null);
            }
        }
    }

    /** Draw: an actor draws nothing of its own. */
    public void draw(Batch batch, float parentAlpha) {
    }

    /** Hit: this actor if the point (local coordinates) is inside it and it takes touches. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled || !visible) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Add action. */
    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    /** Clear actions. */
    public void clearActions() {
        for (Action action : actions) {
            action.setActor(null);
        }
        actions.clear();
    }

    /** Add listener; false if it was there already. */
    public boolean addListener(EventListener listener) {
        if (listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public EventListener[] listenersCopy() {
        return listeners.toArray(new EventListener[0]);
    }

    /** Remove from the parent. */
    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    /** Set visible. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Set position. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Set x. */
    public void setX(float x) {
        this.x = x;
    }

    /** Set y. */
    public void setY(float y) {
        this.y = y;
    }

    /** Set size. */
    public void setSize(float width, float height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            sizeChanged();
        }
    }

    /** Set width. */
    public void setWidth(float width) {
        setSize(width, height);
    }

    /** Set height. */
    public void setHeight(float height) {
        setSize(width, height);
    }

    /** Set bounds. */
    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            sizeChanged();
        }
    }

    protected void sizeChanged() {
    }

    /** Set origin. */
    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** Set scale. */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** Set scale, both axes. */
    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** Set rotation. */
    public void setRotation(float degrees) {
        rotation = degrees;
    }

    /** Rotate by. */
    public void rotateBy(float degrees) {
        rotation += degrees;
    }

    /** Set colour. */
    public void setColor(Color color) {
        this.color.set(color);
    }

    /** Set colour. */
    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /**
     * Turns a point in the parent's coordinates into this actor's, in place. A group drawn with its
     * transform undoes its origin, scale and rotation too; any other actor only its position.
     * False if the transform can't be undone (a scale of 0).
     */
    public boolean parentToLocal(float[] point) {
        float x = point[0] - this.x, y = point[1] - this.y;
        if (this instanceof Group && ((Group) this).transform && (scaleX != 1 || scaleY != 1 || rotation != 0)) {
            if (scaleX == 0 || scaleY == 0) {
                return false;
            }
            double radians = Math.toRadians(-rotation), cos = Math.cos(radians), sin = Math.sin(radians);
            float dx = x - originX, dy = y - originY;
            x = (float) ((dx * cos - dy * sin) / scaleX + originX);
            y = (float) ((dx * sin + dy * cos) / scaleY + originY);
        }
        point[0] = x;
        point[1] = y;
        return true;
    }

    /** Turns a point in stage coordinates into this actor's, in place. */
    public boolean stageToLocal(float[] point) {
        if (parent != null && !parent.stageToLocal(point)) {
            return false;
        }
        return parentToLocal(point);
    }
}
