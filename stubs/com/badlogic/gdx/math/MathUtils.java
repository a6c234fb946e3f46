// Stand-in for libGDX's MathUtils under its real name; the methods are those of math.e.
package com.badlogic.gdx.math;

public class MathUtils extends e {
}
