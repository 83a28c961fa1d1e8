package io.bidmachine.analytics.internal.reader

import io.bidmachine.analytics.ReaderConfig

/**
 * Gives the key under which what a rule reads is cached; the key changes when the source does.
 */
abstract class CacheKeySource {
    abstract suspend fun getCacheKey(rule: ReaderConfig.Rule): String
}
