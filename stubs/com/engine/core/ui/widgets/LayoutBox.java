// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.engine.core.ui.widgets;

public class LayoutBox extends ScalableGroup {
    public LayoutBox(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
