// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.engine.core.actors.widgets;

import com.engine.core.ui.widgets.ScalableGroup;

public class ActorGroup extends ScalableGroup {
    public ActorGroup(float width, float height) {
        super(width, height, false);
    }
}
