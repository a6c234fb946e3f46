// Stand-in for Flurry's analytics agent, written from the game's calls.
package com.flurry.android;

import java.util.Map;

/** Reports analytics events; on the desktop each one is a log line. */
public final class FlurryAgent {
    public static void logEvent(String event) {
        log("logEvent " + event);
    }

    public static void logEvent(String event, Map<String, String> parameters) {
        log("logEvent " + event + " " + parameters);
    }

    public static void logEvent(String event, Map<String, String> parameters, boolean timed) {
        log("logEvent " + event + " " + parameters + (timed ? " (timed)" : ""));
    }

    public static void endTimedEvent(String event) {
        log("endTimedEvent " + event);
    }

    private static void log(String message) {
        com.badlogic.gdx.g.a.a("Flurry", message);
    }
}
