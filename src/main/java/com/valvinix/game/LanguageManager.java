/*
 * Loads the UI strings for one language from data/languages.xml into a static map and looks them
 * up by key. The private constructor, run once through getInstance, uses the stored language if
 * there is one. Otherwise it takes the first two characters of the system locale, falls back to
 * "en" when that language is not in the file, and stores the choice. nextLanguage cycles through
 * en, ca and es, reloading and storing each. translate returns the key itself when the map does
 * not exist or has no entry.
 */
package com.valvinix.game;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class LanguageManager {
    private static LanguageManager instance;
    private static HashMap<String, String> strings;
    private static String currentLanguage;
    private static Array<String> languages;
    
    private LanguageManager() {
        LanguageManager.strings = new HashMap<String, String>();
        if (PreferencesManager.getLanguage() != "") {
            LanguageManager.currentLanguage = PreferencesManager.getLanguage();
            loadLanguage(LanguageManager.currentLanguage);
            return;
        }
        // For example, locale "es_ES" gives "es".
        LanguageManager.currentLanguage = Locale.getDefault().toString().substring(0, 2);
        if (!loadLanguage(LanguageManager.currentLanguage)) {
            loadLanguage("en");
            LanguageManager.currentLanguage = "en";
        }
        PreferencesManager.setLanguage(LanguageManager.currentLanguage);
    }
    
    public static LanguageManager getInstance() {
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        return LanguageManager.instance;
    }
    
    public static String getLanguage() {
        return LanguageManager.currentLanguage;
    }
    
    public static String translate(final String s) {
        if (LanguageManager.strings != null) {
            final String value = LanguageManager.strings.get(s);
            if (value != null) {
                return value;
            }
        }
        return s;
    }
    
    /**
     * Reparses the whole file on each call and matches on each language element's name attribute.
     * The map is cleared only once a match is found, so an unknown language leaves the previous
     * strings in place. "<br />" in a value becomes a newline. Any exception, such as a missing
     * file or attribute, prints a message and returns false.
     */
    private static boolean loadLanguage(final String language) {
        try {
            final NodeList languageNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(Gdx.files.internal("data/languages.xml").read()).getDocumentElement().getElementsByTagName("language");
            for (int length = languageNodes.getLength(), i = 0; i < length; ++i) {
                final Node languageNode = languageNodes.item(i);
                if (languageNode.getAttributes().getNamedItem("name").getTextContent().equals(language)) {
                    LanguageManager.strings.clear();
                    final NodeList stringNodes = ((Element)languageNode).getElementsByTagName("string");
                    for (int length2 = stringNodes.getLength(), j = 0; j < length2; ++j) {
                        final NamedNodeMap attributes = stringNodes.item(j).getAttributes();
                        LanguageManager.strings.put(attributes.getNamedItem("key").getTextContent(), attributes.getNamedItem("value").getTextContent().replace("<br />", "\n"));
                    }
                    return true;
                }
            }
        }
        catch (Exception ex) {
            System.out.println("Error loading languages file data/languages.xml");
        }
        return false;
    }
    
    public static void nextLanguage() {
        if (LanguageManager.languages == null) {
            (LanguageManager.languages = new Array<String>()).add("en");
            LanguageManager.languages.add("ca");
            LanguageManager.languages.add("es");
        }
        // Moves to the next language in the list, wrapping at the end: "ca" at index 1 becomes
        // "es", and "es" becomes "en". A language not in the list gives indexOf -1, so (-1 + 1) %
        // 3 = 0 selects "en".
        LanguageManager.currentLanguage = LanguageManager.languages.get((LanguageManager.languages.indexOf(LanguageManager.currentLanguage, false) + 1) % LanguageManager.languages.size);
        loadLanguage(LanguageManager.currentLanguage);
        PreferencesManager.setLanguage(LanguageManager.currentLanguage);
    }
    
    public static String getSystemLocale() {
        return Locale.getDefault().toString();
    }
}
