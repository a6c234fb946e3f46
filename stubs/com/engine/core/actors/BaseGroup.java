// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.engine.core.actors;

import com.engine.core.ui.widgets.ScalableGroup;

public class BaseGroup extends ScalableGroup {
    public BaseGroup(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
