/*
 * Checks the sticker-pack unzipper in two ways. UnzipUtil must write ordinary entries under the
 * target folder and drop any entry whose path leads outside it. The static ZipDownloader.unzip
 * must report a truncated archive through the error callback and never through complete. The
 * second test sets ZipDownloader's static listener, archive file and directory, so it clears the
 * listener when done.
 */
package com.bramerel.cut.erase.background.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipDownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A null text writes an empty entry, used here for the directory entry "cats/".
     */
    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        if (text != null) {
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        zip.closeEntry();
    }

    @Test
    public void unzipsAPackIntoTheStickerFolderAndSkipsEntriesLeavingIt() throws Exception {
        File archive = tmp.newFile("cats.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            put(zip, "cats/", null);
            put(zip, "cats/1.png", "one");
            // "../escape.txt" would resolve to the temporary root, one level above the Sticker
            // folder; the last assertion checks that nothing lands there.
            put(zip, "../escape.txt", "out");
        }
        File sticker = tmp.newFolder("Sticker");

        new ZipDownloader.UnzipUtil(archive.getPath(), sticker.getCanonicalPath() + "/").unzip();

        File unpacked = new File(sticker, "cats/1.png");
        assertTrue(unpacked.exists());
        assertEquals("one", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
    }

    @Test
    public void aCutOffArchiveIsReportedAsAnErrorNotAsComplete() throws Exception {
        // Random bytes barely compress, so the stored entry stays near 16 KB, and cutting the
        // archive at 8000 bytes ends it inside the entry data. The fixed seed 7 makes the bytes
        // the same on every run.
        byte[] noise = new byte[16384];
        new Random(7).nextBytes(noise);
        File whole = tmp.newFile("whole.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(whole))) {
            zip.putNextEntry(new ZipEntry("cats/1.png"));
            zip.write(noise);
            zip.closeEntry();
        }
        File archive = tmp.newFile("DownloadedZip");
        Files.write(archive.toPath(), Arrays.copyOf(Files.readAllBytes(whole.toPath()), 8000));
        List<String> calls = new ArrayList<>();
        ZipDownloader.setOnDownload(new ZipDownloader.onDownloadZip() {
            public void onDownloadDataStart() { }
            public void onDownloadDataProgress(int mProgressStatus, int mPosition) { }
            public void onDownloadProgress(int mProgressStatus) { }
            public void onDownloadDataComplete(File directory) { calls.add("complete"); }
            public void onDownloadDataError() { calls.add("error"); }
        });
        ZipDownloader.StorezipFileLocation = archive;
        ZipDownloader.directory = tmp.newFolder("Sticker");

        ZipDownloader.unzip();
        // The outcome arrives later, so the test polls up to 500 times at 20 ms, about ten
        // seconds. It idles the main looper on each pass so callbacks delivered through it can
        // run, and it stops at the first recorded callback.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ZipDownloader.setOnDownload(null);

        // Only one callback is allowed, and it must be the error.
        assertEquals(Arrays.asList("error"), calls);
    }
}
