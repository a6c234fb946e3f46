// Stand-in for libGDX's FileHandle, written from the game's calls.
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A file by path: on the classpath when {@code file} is null (internal), else on disk. */
public class FileHandle {
    protected final String path;
    protected final File file;

    public FileHandle(String path, File file) {
        this.path = path;
        this.file = file;
    }

    /** Opens the file for reading. */
    public InputStream read() {
        try {
            if (file != null) {
                return new FileInputStream(file);
            }
            InputStream in = FileHandle.class.getResourceAsStream("/" + path);
            if (in == null) {
                throw new IOException("not on the classpath");
            }
            return in;
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read file " + path, e);
        }
    }

    /** Opens the file for writing (not appending), creating its folders. */
    public OutputStream write() {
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

    /** The file on disk (for internal files, the path as a File). */
    public File file() {
        return file != null ? file : new File(path);
    }

    /** The file of the same kind named {@code name} in this file's folder. */
    public FileHandle sibling(String name) {
        int slash = path.lastIndexOf('/');
        String siblingPath = slash < 0 ? name : path.substring(0, slash + 1) + name;
        return new FileHandle(siblingPath, file == null ? null : new File(file.getParentFile(), name));
    }
}
