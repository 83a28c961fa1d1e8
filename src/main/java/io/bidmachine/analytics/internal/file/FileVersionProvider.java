/*
 * Builds a cache key for a reader rule from the file that a subclass resolves for it, so the key
 * changes when the file's modification time or size changes.
 */
package io.bidmachine.analytics.internal.file;

import io.bidmachine.analytics.ReaderConfig;
import io.bidmachine.analytics.internal.reader.CacheKeySource;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.coroutines.Continuation;

public abstract class FileVersionProvider extends CacheKeySource {
    @Override
    public Object getCacheKey(ReaderConfig.Rule rule, Continuation continuation) {
        File file = resolveFile(rule);
        if (!file.exists()) {
            // A missing file makes the lookup fail instead of producing a key; the continuation is
            // never used, so the key is returned directly.
            throw sneakyThrow(new FileNotFoundException());
        }
        // A file last modified at 1000 ms with 512 bytes gives the key "1000_512".
        return file.lastModified() + "_" + file.length();
    }

    public abstract File resolveFile(ReaderConfig.Rule rule);

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception propagates unchanged, and
        // the callers' throw of the return value never runs.
        throw (T) thrown;
    }
}
