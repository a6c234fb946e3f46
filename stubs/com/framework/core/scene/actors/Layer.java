// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.framework.core.scene.actors;

import com.engine.core.ui.widgets.ScalableGroup;

public class Layer extends ScalableGroup {
    public Layer(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
