// Stand-in for the framework's full actor, written from the game's calls.
package com.engine.core.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.engine.core.ui.widgets.ImageActor;

/**
 * An image actor that can play an animation instead of its region. act advances the state time
 * while the animation plays; draw shows the key frame at that time.
 */
public class SpriteActor extends ImageActor {
    public Animation<TextureRegion> animation;
    /** State time of the animation, in seconds. */
    public float stateTime;
    /** Draws the animation instead of the region. */
    public boolean animated;
    /** The state time advances. */
    public boolean animationPlaying;
    /** Set once an animation that does not loop has played through. */
    public boolean animationFinished;
    /** Cleared by a caller that must not swap the animation again. */
    public boolean animationSwappable = true;
    /** Loops the animation; otherwise it follows its play mode. */
    public boolean looping;
    /** A flag the game clears; nothing here reads it. */
    public boolean E;
    private boolean regionShown = true;

    public SpriteActor() {
    }

    public SpriteActor(float width, float height, boolean dip) {
        super(width, height, dip);
    }

    /** Plays the animation looped, from the current state time. */
    public void playAnimation(Animation<TextureRegion> animation) {
        this.animation = animation;
        animated = true;
        animationPlaying = true;
        animationFinished = false;
        looping = true;
    }

    /** Sets the region and whether it is drawn. */
    public void setRegion(TextureRegion region, boolean shown) {
        setRegion(region);
        regionShown = shown;
    }

    @Override
    public void act(float delta) {
        update(delta);
    }

    /** Act: the actions, then the state time. */
    public void update(float delta) {
        super.act(delta);
        if (animationPlaying && animation != null) {
            stateTime += delta;
            if (!looping && animation.playMode == Animation.PlayMode.NORMAL && animation.isAnimationFinished(stateTime)) {
                animationFinished = true;
                animationPlaying = false;
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        if (animated && animation != null) {
            drawRegion(batch, looping ? animation.getKeyFrame(stateTime, true) : animation.getKeyFrame(stateTime), parentAlpha);
        } else if (regionShown) {
            super.draw(batch, parentAlpha);
        }
    }

}
