// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.toolkit.core.scene.widgets;

import com.engine.core.ui.widgets.ScalableGroup;

public class ScaledGroup extends ScalableGroup {
    public ScaledGroup(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
