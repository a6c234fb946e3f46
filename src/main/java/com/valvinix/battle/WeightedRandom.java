/*
 * Draws a roll between 0 and the sum of the weights and returns the first index whose running
 * total reaches it, or -1 when none does, for example with no weights.
 */
package com.valvinix.battle;

import com.valvinix.battle4.Battle;

/**
 * Picks an index at random, weighted by the given values.
 */
public abstract class WeightedRandom {
    public static int pickWeighted (float... weightedOptions) {
        float sum = 0;
        for(int i = 0; i < weightedOptions.length; i++)
            sum += weightedOptions[i];

        float bound = 0;

        float roll = sum * Battle.random.nextFloat();
        int index = 0;
        for(; index < weightedOptions.length;) {
            bound += weightedOptions[index];
            if(roll <= bound) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
