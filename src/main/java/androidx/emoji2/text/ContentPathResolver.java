/*
 * Turns a content URI into a file path in one of two ways: getDataColumn asks the provider for its
 * data column, and the copy methods stream the content into a file under the app's cache or files
 * folder and return that file's path. Both report failure by returning null after printing the
 * exception.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's content-URI to file-path helper used by the picker: reads the data column of a
 * provider row, or copies a provider's file into the app's own storage and returns that path.
 */
public final class ContentPathResolver {
    public static Uri documentUri;

    public final Context context;

    public ContentPathResolver(Context context) {
        this.context = context;
    }

    /** Returns the "_data" column of the row the URI and selection point at, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // A null URI returns null before any query.
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; getColumnIndexOrThrow throws when the provider lacks
                // the column, which the catch turns into null.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally frees the cursor on every path, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** True for a Google Drive document URI. */
    public static boolean isGoogleDriveUri(Uri uri) {
        String authority = uri.getAuthority();
        return "com.google.android.apps.docs.storage".equals(authority)
                || "com.google.android.apps.docs.storage.legacy".equals(authority);
    }

    /** Copies a Drive file into the cache folder and returns the copy's path. */
    public String copyToCache(Uri uri) {
        return copy(uri, this.context.getCacheDir());
    }

    /** Copies the file behind the URI into files/&lt;dirName&gt; and returns the copy's path. */
    public String copyToFilesDir(Uri uri, String dirName) {
        File dir = new File(this.context.getFilesDir(), dirName);
        // mkdirs creates missing parents and does nothing when the folder already exists.
        dir.mkdirs();
        return copy(uri, dir);
    }

    private String copy(Uri uri, File dir) {
        // The name alone picks the target file, so a second copy with the same name overwrites the
        // first.
        String name = displayName(uri);
        File out = new File(dir, name);
        // try-with-resources closes both streams on every path, including a failed read.
        try (InputStream in = this.context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = this.context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // Keeping only the last name part puts the copy directly in dir even if the
                // provider's name contains slashes.
                return new File(cursor.getString(0)).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String last = uri.getLastPathSegment();
        // With neither a display name nor a path segment, the current time in milliseconds becomes
        // the file name.
        return last == null ? String.valueOf(System.currentTimeMillis()) : new File(last).getName();
    }
}
