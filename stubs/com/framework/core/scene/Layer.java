// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.framework.core.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.engine.core.ui.widgets.ScalableGroup;

public class Layer extends ScalableGroup {
    public Layer(float width, float height) {
        super(width, height, false);
    }

    /** Add actor. */
    public void addLayer(Actor layer) {
        addActor(layer);
    }
}
