// Stand-in for the framework's OverlayImage; the behaviour is in com.engine.core.actors.widgets.ImageActor.
package com.engine.core.ui.overlays;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.engine.core.actors.widgets.ImageActor;

public class OverlayImage extends ImageActor {
    public OverlayImage(TextureRegion region, float width, float height) {
        super(width, height, false);
        setRegion(region);
    }
}
