// Stand-in for the framework's light image actor under this name; the behaviour is in
// com.engine.core.actors.widgets.ImageActor.
package com.gameframe.core.actors;

import com.engine.core.actors.widgets.ImageActor;

public class BaseActor extends ImageActor {
    public BaseActor(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
