package com.valvinix;

import com.valvinix.battle4.Battle;
import java.util.Random;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Seeds the battle's luck ({@link Battle#random}) for a test, so that the battle it plays goes the
 * same way each run, and puts the luck back afterwards.
 */
final class SeededLuck implements BeforeEachCallback, AfterEachCallback {
    private static final ExtensionContext.Namespace LUCK = ExtensionContext.Namespace.create(SeededLuck.class);

    @Override
    public void beforeEach(ExtensionContext context) {
        context.getStore(LUCK).put(Random.class, Battle.random);
        Battle.random = new Random(1);
    }

    @Override
    public void afterEach(ExtensionContext context) {
        Battle.random = context.getStore(LUCK).get(Random.class, Random.class);
    }
}
