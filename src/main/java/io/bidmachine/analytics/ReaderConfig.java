package io.bidmachine.analytics;

/**
 * Reader settings; each Rule is one source that a reader reads and a CacheKeySource keys.
 */
public final class ReaderConfig {

    public static final class Rule {
    }
}
