package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

/** Stand-in for an unidentified library helper handed each saved crop file: it only logs the file. */
public final class SavedFileLogger {
    private SavedFileLogger() {
    }

    public static void logSavedFile(Context context, File file) {
        Log.d("SavedFileLogger", "saved " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
    }
}
