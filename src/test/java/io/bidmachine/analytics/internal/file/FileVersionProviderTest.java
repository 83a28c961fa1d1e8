/*
 * Checks that FileVersionProvider keys a file by its last-modified time and byte length joined by
 * an underscore, and that a missing file fails with FileNotFoundException. keyOf makes an
 * anonymous provider whose resolveFile ignores the rule and returns the given file, then gets
 * getCacheKey's result through Recorder.runSuspend.
 */
package io.bidmachine.analytics.internal.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.yandex.mobile.ads.mediation.Recorder;

import io.bidmachine.analytics.ReaderConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

public class FileVersionProviderTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static String keyOf(File file) {
        final FileVersionProvider provider = new FileVersionProvider() {
            @Override
            public File resolveFile(ReaderConfig.Rule rule) {
                return file;
            }
        };
        return Recorder.runSuspend((scope, c) -> provider.getCacheKey(new ReaderConfig.Rule(), c));
    }

    @Test
    public void keyIsLastModifiedAndLengthAndChangesWithTheFile() throws Exception {
        final File file = folder.newFile("reader.json");
        Files.writeString(file.toPath(), "{}");
        // The time is set after each write because writing updates it; two bytes at 1000000 ms
        // give 1000000_2, and the seven-byte rewrite at 2000000 ms gives 2000000_7.
        file.setLastModified(1_000_000L);
        assertEquals("1000000_2", keyOf(file));

        Files.writeString(file.toPath(), "{\"a\":1}");
        file.setLastModified(2_000_000L);
        assertEquals("2000000_7", keyOf(file));
    }

    @Test
    public void missingFileThrowsFileNotFoundException() {
        assertThrows(FileNotFoundException.class, () -> keyOf(new File(folder.getRoot(), "missing.json")));
    }
}
