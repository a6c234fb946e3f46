// Stand-in for the framework's alignment switch map (obfuscated name com.a.a.h.c$1), written from the game's calls.
package com.a.a.h;

public final class c$1 {
    /** The case of each alignment of {@link c.a}, at the alignment's number minus 1 (centre is case 1). */
    public static final int[] a_4 = {1};
}
