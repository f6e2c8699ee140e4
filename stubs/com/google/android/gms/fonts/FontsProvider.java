package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontsContractCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Stand-in for Google Play services' downloadable-font provider (authority com.google.android.gms.fonts):
 * answers a font query such as "name=Abel&besteffort=true" with one font, a copy of DejaVu Sans from this
 * machine under the requested family name, and opens that file as content://.../file/&lt;file id&gt;.
 * A query it can't read answers RESULT_CODE_FONT_NOT_FOUND; a font it can't copy, RESULT_CODE_FONT_UNAVAILABLE.
 */
public final class FontsProvider extends ContentProvider {
    private static final File MACHINE_FONT = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
    private static final String[] COLUMNS = {FontsContractCompat.Columns._ID, FontsContractCompat.Columns.FILE_ID,
            FontsContractCompat.Columns.TTC_INDEX, FontsContractCompat.Columns.VARIATION_SETTINGS,
            FontsContractCompat.Columns.WEIGHT, FontsContractCompat.Columns.ITALIC, FontsContractCompat.Columns.RESULT_CODE};

    private final ArrayList<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        String family = selectionArgs == null || selectionArgs.length == 0 ? null : familyName(selectionArgs[0]);
        int fileId = family == null ? -1 : serve(family);
        int resultCode = family == null ? FontsContractCompat.Columns.RESULT_CODE_FONT_NOT_FOUND
                : fileId < 0 ? FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE : FontsContractCompat.Columns.RESULT_CODE_OK;
        // Weight is always 400 and italic 0 whatever the family, where the Play services provider
        // reports the values of each font it serves.
        cursor.addRow(new Object[]{fileId, fileId, 0, null, 400, 0, resultCode});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int fileId;
        try {
            fileId = Integer.parseInt(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new FileNotFoundException(uri.toString());
        }
        synchronized (files) {
            if (fileId < 0 || fileId >= files.size()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(files.get(fileId), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The family of a query made of name=<family> and an optional besteffort=true|false, else null. */
    private static String familyName(String query) {
        String family = null;
        for (String part : query.split("&")) {
            if (part.startsWith("name=") && part.length() > 5 && family == null) {
                family = part.substring(5);
            } else if (!part.equals("besteffort=true") && !part.equals("besteffort=false")) {
                return null;
            }
        }
        return family;
    }

    /** Copies the machine's font to the family's file once and answers that file's id, or -1 when it can't. */
    private int serve(String family) {
        File file = new File(getContext().getCacheDir(), "fonts-provider/" + family.replace('/', '_') + ".ttf");
        synchronized (files) {
            if (!files.contains(file)) {
                try {
                    file.getParentFile().mkdirs();
                    Files.copy(MACHINE_FONT.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    return -1;
                }
                files.add(file);
            }
            return files.indexOf(file);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
