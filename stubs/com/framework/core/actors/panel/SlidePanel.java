// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.framework.core.actors.panel;

import com.engine.core.actors.widgets.ImageActor;
import com.engine.core.ui.widgets.ScalableGroup;

public class SlidePanel extends ScalableGroup {
    /** The background may be null and set later. */
    public SlidePanel(ImageActor background, float width, float height) {
        super(width, height, false);
        if (background != null) {
            setBackground(background);
        }
    }

    /** Puts the background at the panel's corner, behind the children added later. */
    public void setBackground(ImageActor background) {
        background.setPosition(0, 0);
        addActor(background);
    }
}
