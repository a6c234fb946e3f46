// Stand-in for the framework's origin/alignment helper, written from the game's calls.
package com.engine.core.util;

public final class OriginHelper {
    /** Alignments, numbered from 1; {@link AlignmentSwitchMap} gives each its case. */
    public static final class Alignment {
        /** Centre. */
        public static final int CENTER = 1;
    }
}
