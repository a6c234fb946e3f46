// Stand-in for the framework's light image actor under this name; the behaviour is in
// com.engine.core.actors.widgets.ImageActor.
package com.a.a.e.b;

import com.engine.core.actors.widgets.ImageActor;

public class a extends ImageActor {
    public a(float width, float height, boolean dip) {
        super(width, height, dip);
    }
}
