/*
 * Fixes the target file at construction from a folder name and a file name under the app's files
 * dir. read returns the whole file as UTF-8 text and write replaces it in full. The application
 * instance must already exist, because getFolder reads its files dir.
 */
package storage;

import com.bramerel.cut.erase.background.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A text file kept in a folder of the app's files dir, used to cache server lists for offline use.
 */
public final class JsonStore {
    /** How the file is kept; 2, the only kind used, keeps it in the app's files dir. */
    public final int kind;
    public final File file;

    public JsonStore(int kind, String dir, String fileName) {
        this.kind = kind;
        this.file = new File(getFolder(dir), fileName);
    }

    /** The folder {@code dir} in the app's files dir. */
    public static File getFolder(String dir) {
        return new File(MyApplication.instance.getFilesDir(), dir);
    }

    /** The file's text, or null when it cannot be read. */
    public String read() {
        try {
            // Any read error, including a file not yet written, gives null, so callers must treat
            // null as "nothing cached".
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Replaces the file's text, making its folder if needed; throws UncheckedIOException when it cannot. */
    public void write(String text) {
        try {
            File folder = file.getParentFile();
            // The folder is made on the first write, so a read before any write simply gives null.
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            // Files.write with no options creates the file or truncates an existing one before
            // writing.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
