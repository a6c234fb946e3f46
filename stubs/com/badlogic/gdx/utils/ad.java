// Stand-in for libGDX's StreamUtils (obfuscated name utils.ad), written from the game's calls.
package com.badlogic.gdx.utils;

import java.io.Closeable;
import java.io.IOException;

public class ad {
    /** Closes the stream, ignoring failures. */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
