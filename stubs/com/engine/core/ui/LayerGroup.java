// Stand-in for the framework's group under this name; the behaviour is in
// com.engine.core.ui.widgets.ScalableGroup.
package com.engine.core.ui;

import com.engine.core.ui.widgets.ScalableGroup;

public class LayerGroup extends ScalableGroup {
}
