// Stand-in for the framework's origin/alignment helper (obfuscated name com.a.a.h.c), written from the game's calls.
package com.a.a.h;

public final class c {
    /** Alignments, numbered from 1; {@code c$1.a_4} maps each to its case. */
    public static final class a {
        /** Centre. */
        public static final int a = 1;
    }
}
