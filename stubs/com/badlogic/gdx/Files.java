// Stand-in for libGDX's Files, written from the game's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/**
 * Internal files come from the classpath; local and external files lie under {@code <dir>/local/} and
 * {@code <dir>/external/}, where dir is the system property {@code gdx.files.dir} (default: the user's home).
 */
public class Files {
    /** The folder for preferences, local and external files. */
    public static File dir() {
        return new File(System.getProperty("gdx.files.dir", System.getProperty("user.home")));
    }

    /** An internal file (from the classpath). */
    public FileHandle internal(String path) {
        return new FileHandle(path, null);
    }

    /** Whether external storage is available; always on the desktop. */
    public boolean isExternalStorageAvailable() {
        return true;
    }

    /** An external file. */
    public FileHandle external(String path) {
        return new FileHandle(path, new File(new File(dir(), "external"), path));
    }

    /** A local file. */
    public FileHandle local(String path) {
        return new FileHandle(path, new File(new File(dir(), "local"), path));
    }
}
