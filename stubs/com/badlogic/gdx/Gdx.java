// Stand-in for libGDX's Gdx, written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/** The running application's services, set by the backend before create(). */
public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL20 gl;
}
