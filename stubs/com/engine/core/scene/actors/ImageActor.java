// Stand-in for the framework's light image actor under this name; the behaviour is in
// com.engine.core.actors.widgets.ImageActor.
package com.engine.core.scene.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageActor extends com.engine.core.actors.widgets.ImageActor {
    public ImageActor(float width, float height, boolean dip) {
        super(width, height, dip);
    }

    public void setImage(TextureRegion region) {
        setRegion(region);
    }
}
