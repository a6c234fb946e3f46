// Stand-in for the framework's light image actor under this name; the behaviour is in
// com.engine.core.actors.widgets.ImageActor.
package com.toolkit.core.scene.widgets;

import com.engine.core.actors.widgets.ImageActor;

public class ScaledImage extends ImageActor {
    public ScaledImage(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
