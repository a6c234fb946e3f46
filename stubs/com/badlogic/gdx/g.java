// Stand-in for libGDX's Gdx (obfuscated name g), written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.f;

/** The running application's services, set by the backend before create(). */
public class g {
    public static a_2 a;
    public static h b;
    public static i d;
    public static e_2 e;
    public static f g;
}
