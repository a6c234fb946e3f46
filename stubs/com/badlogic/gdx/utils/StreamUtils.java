// Stand-in for libGDX's StreamUtils, written from the game's calls.
package com.badlogic.gdx.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    /** Closes the stream, ignoring failures. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
