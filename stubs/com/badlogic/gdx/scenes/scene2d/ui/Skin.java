// Stand-in for libGDX's scene2d Skin, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Styles by name; one name may hold styles of several types. */
public class Skin {
    private final Map<String, List<Object>> resources = new HashMap<>();

    /** Add. */
    public void add(String name, Object resource) {
        resources.computeIfAbsent(name, key -> new ArrayList<>()).add(resource);
    }

    /** The last style of the type added under the name, or null. */
    public <T> T get(String name, Class<T> type) {
        T found = null;
        for (Object resource : resources.getOrDefault(name, List.of())) {
            if (type.isInstance(resource)) {
                found = type.cast(resource);
            }
        }
        return found;
    }
}
