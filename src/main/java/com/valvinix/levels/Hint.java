/*
 * Holds a hint's image name and value. It looks up the translated title and text by adding
 * "_title" or "_text" to the stored key prefix.
 */
package com.valvinix.levels;

import com.valvinix.game.LanguageManager;

public final class Hint {
    private String keyPrefix;
    public String imageName;
    public int value;

    public Hint(String key, String imageName, int value) {
        this.keyPrefix = key;
        this.imageName = imageName;
        this.value = value;
    }

    public final String getTitle() {
        return LanguageManager.getInstance().translate(keyPrefix + "_title");
    }

    public final String getText() {
        return LanguageManager.getInstance().translate(keyPrefix + "_text");
    }
}
