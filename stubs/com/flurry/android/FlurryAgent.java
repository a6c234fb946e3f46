// Stand-in for Flurry's analytics agent, written from the game's calls.
package com.flurry.android;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reports analytics events; on the desktop each one is a log line, and is kept. */
public final class FlurryAgent {
    /** The events sent, in order, each with a copy of its parameters (empty without). */
    public static final List<Map.Entry<String, Map<String, String>>> sent = new ArrayList<>();

    public static void logEvent(String event) {
        sent.add(Map.entry(event, Map.of()));
        log("logEvent " + event);
    }

    public static void logEvent(String event, Map<String, String> parameters) {
        logEvent(event, parameters, false);
    }

    public static void logEvent(String event, Map<String, String> parameters, boolean timed) {
        sent.add(Map.entry(event, new HashMap<>(parameters)));
        log("logEvent " + event + " " + parameters + (timed ? " (timed)" : ""));
    }

    public static void endTimedEvent(String event) {
        log("endTimedEvent " + event);
    }

    private static void log(String message) {
        Gdx.app.log("Flurry", message);
    }
}
