// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.engine.core.ui;

import com.engine.core.ui.widgets.ScalableGroup;

public class Panel extends ScalableGroup {
    public Panel(float width, float height) {
        super(width, height, false);
    }
}
