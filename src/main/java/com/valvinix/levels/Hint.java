package com.valvinix.levels;

import com.valvinix.game.LanguageManager;

public final class Hint {
    private String keyPrefix;
    public String label;
    public int index;

    public Hint(String key, String label, int spriteIndex) {
        this.keyPrefix = key;
        this.label = label;
        this.index = spriteIndex;
    }

    public final String getTitle() {
        return LanguageManager.getInstance().translate(keyPrefix + "_title");
    }

    public final String getText() {
        return LanguageManager.getInstance().translate(keyPrefix + "_text");
    }
}
