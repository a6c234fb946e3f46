// Stand-in for the framework's light image actor under this name; the behaviour is in
// com.engine.core.actors.widgets.ImageActor.
package com.framework.core.actors.image;

public class ImageActor extends com.engine.core.actors.widgets.ImageActor {
    public ImageActor(float width, float height, boolean dip) {
        super(width, height, dip);
    }

    public ImageActor(float width, float height) {
        super(width, height, false);
    }
}
