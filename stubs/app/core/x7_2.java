package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

/** Stand-in for an unidentified library helper handed each saved crop file: it only logs the file. */
public final class x7_2 {
    private x7_2() {
    }

    public static void f(Context context, File file) {
        Log.d("x7_2", "saved " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
    }
}
