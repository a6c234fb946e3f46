// Stand-in for libGDX's Vector3, written from the game's calls.
package com.badlogic.gdx.math;

public class Vector3 {
    /** x, y, z. */
    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    /** Sets the components. */
    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /** Adds to the components. */
    public Vector3 add(float x, float y, float z) {
        return set(this.x + x, this.y + y, this.z + z);
    }
}
