// Stand-in for libGDX's Preferences, written from the game's calls.
package com.badlogic.gdx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** Key/value store kept in a Java properties file, written on flush. */
public class Preferences {
    private final File file;
    private final Properties values = new Properties();

    public Preferences(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new RuntimeException("Couldn't read preferences " + file, e);
            }
        }
    }

    /** Puts an integer. */
    public Preferences putInteger(String key, int value) {
        values.setProperty(key, Integer.toString(value));
        return this;
    }

    /** Puts a string. */
    public Preferences putString(String key, String value) {
        values.setProperty(key, value);
        return this;
    }

    /** Puts a boolean. */
    public Preferences putBoolean(String key, boolean value) {
        values.setProperty(key, Boolean.toString(value));
        return this;
    }

    /** Gets an integer, or the default if absent or not a number. */
    public int getInteger(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Gets a string, or the default if absent. */
    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    /** Gets a boolean, false if absent. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.getProperty(key));
    }

    /** Removes the key. */
    public void remove(String key) {
        values.remove(key);
    }

    /** Removes every key. */
    public void clear() {
        values.clear();
    }

    /** Writes the values to the file. */
    public void flush() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't write preferences " + file, e);
        }
    }
}
