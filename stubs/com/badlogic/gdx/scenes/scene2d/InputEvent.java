// Stand-in for libGDX's scene2d InputEvent, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;


/** A touch or key event the stage hands to the listeners. */
public class InputEvent {
    public enum Type { touchDown, touchUp, touchDragged, keyDown }

    public Type type;
    /** Where the touch is, in stage coordinates (y up). */
    public float stageX, stageY;
    public int pointer, button, keyCode;
    /** The stage's running time when the event happened, in seconds of act(). */
    public float time;
    /** The actor that was hit, and the actor whose listener is being called. */
    public Actor target, listenerActor;
}
