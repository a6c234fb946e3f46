// Stand-in for libGDX's FileHandle under its real name, written from the game's calls.
package com.badlogic.gdx.files;

import java.io.File;

public class FileHandle extends com.badlogic.gdx.c.a {
    public FileHandle(String path, File file) {
        super(path, file);
    }

    /** The file on disk (for internal files, the path as a File). */
    public File file() {
        return file != null ? file : new File(path);
    }
}
