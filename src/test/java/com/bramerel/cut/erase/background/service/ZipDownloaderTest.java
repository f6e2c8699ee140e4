package com.bramerel.cut.erase.background.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipDownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
            put(zip, "../escape.txt", "out");
        }
        File sticker = tmp.newFolder("Sticker");

        new ZipDownloader.UnzipUtil(archive.getPath(), sticker.getCanonicalPath() + "/").unzip();

        File unpacked = new File(sticker, "cats/1.png");
        assertTrue(unpacked.exists());
        assertEquals("one", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
    }
}
