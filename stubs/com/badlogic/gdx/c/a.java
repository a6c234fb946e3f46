// Stand-in for libGDX's FileHandle (obfuscated name c.a), written from the game's calls.
package com.badlogic.gdx.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A file by path: on the classpath when {@code file} is null (internal), else on disk. */
public class a {
    protected final String path;
    protected final File file;

    public a(String path, File file) {
        this.path = path;
        this.file = file;
    }

    /** Opens the file for reading. */
    public InputStream b() {
        try {
            if (file != null) {
                return new FileInputStream(file);
            }
            InputStream in = a.class.getResourceAsStream("/" + path);
            if (in == null) {
                throw new IOException("not on the classpath");
            }
            return in;
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read file " + path, e);
        }
    }

    /** Opens the file for writing (not appending), creating its folders. */
    public OutputStream p() {
        if (file == null) {
            throw new RuntimeException("Can't write an internal file: " + path);
        }
        file.getParentFile().mkdirs();
        try {
            return new FileOutputStream(file);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't write file " + path, e);
        }
    }

    public String path() {
        return path;
    }

    /** The file of the same kind named {@code name} in this file's folder. */
    public a sibling(String name) {
        int slash = path.lastIndexOf('/');
        String siblingPath = slash < 0 ? name : path.substring(0, slash + 1) + name;
        return new a(siblingPath, file == null ? null : new File(file.getParentFile(), name));
    }
}
