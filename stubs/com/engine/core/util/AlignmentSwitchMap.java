// Stand-in for the framework's alignment switch map, written from the game's calls.
package com.engine.core.util;

public final class AlignmentSwitchMap {
    /**
     * The case of each alignment of {@link OriginHelper}, at the alignment's number minus 1
     * (centre is case 1).
     */
    public static final int[] CASES = {1};
}
