// Stand-in for libGDX's Pool (obfuscated name utils.u); only its Poolable is used, pooled by the real-named Pool.
package com.badlogic.gdx.utils;

public class u {
    /** Poolable (obfuscated name u.a). */
    public interface a {
        /** Reset. */
        void a();
    }
}
