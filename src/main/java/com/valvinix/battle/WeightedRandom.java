package com.valvinix.battle;

import com.valvinix.battle4.Battle;

/**
 * Picks an index at random, weighted by the given values.
 */
public abstract class WeightedRandom {
    /**
     * Returns -1 with no weights; all-zero weights give 0. Ties at a bound go to the lower index.
     */
    public static int pickWeighted (float... weightedOptions) {
        int lane0 = -1;

        float sum = 0;
        for(int i = 0; i < weightedOptions.length; i++)
            sum += weightedOptions[i];

        float sum0 = 0;

        float roll0 = sum * Battle.random.nextFloat();
        int i0 = 0;
        for(; i0 < weightedOptions.length;) {
            sum0 += weightedOptions[i0];
            if(roll0 <= sum0) {
                lane0 = i0;
                return lane0;
            }
            i0++;
        }
        return lane0;
    }
}
