package facedetect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import vision.ImageInput;

/** Stand-in for ML Kit's face detector task: finds faces as large, face-shaped skin-coloured regions of the bitmap, or none. */
public class FaceDetectionDelegate {
    private static final int GRID = 32;

    /** Runs the callable on the executor (the model is always loaded here), unless cancelled first. */
    public <T> Task<T> callAfterLoad(Executor executor, Callable<T> callable, CancellationToken token) {
        // Nothing is loaded first here, whereas ML Kit loads its model before running the
        // callable.
        if (token != null && token.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        return Tasks.call(executor, callable);
    }

    /**
     * Ignores the detector options and finds faces by a skin-colour heuristic, so results differ
     * from ML Kit's trained detection model.
     */
    public List<Face> run(ImageInput input) {
        Bitmap bitmap = input.bitmap;
        int cellWidth = Math.max(1, bitmap.getWidth() / GRID);
        int cellHeight = Math.max(1, bitmap.getHeight() / GRID);
        int columns = bitmap.getWidth() / cellWidth;
        int rows = bitmap.getHeight() / cellHeight;
        boolean[][] skin = new boolean[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int pixel = bitmap.getPixel(column * cellWidth + cellWidth / 2, row * cellHeight + cellHeight / 2);
                skin[row][column] = isSkin(pixel);
            }
        }
        List<Face> faces = new ArrayList<>();
        boolean[][] seen = new boolean[rows][columns];
        int[] queue = new int[rows * columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (!skin[row][column] || seen[row][column]) {
                    continue;
                }
                int head = 0;
                int tail = 0;
                queue[tail++] = row * columns + column;
                seen[row][column] = true;
                int top = row, bottom = row, left = column, right = column;
                while (head < tail) {
                    int cell = queue[head++];
                    int r = cell / columns;
                    int c = cell % columns;
                    top = Math.min(top, r);
                    bottom = Math.max(bottom, r);
                    left = Math.min(left, c);
                    right = Math.max(right, c);
                    int[][] next = {{r - 1, c}, {r + 1, c}, {r, c - 1}, {r, c + 1}};
                    for (int[] n : next) {
                        if (n[0] >= 0 && n[0] < rows && n[1] >= 0 && n[1] < columns && skin[n[0]][n[1]] && !seen[n[0]][n[1]]) {
                            seen[n[0]][n[1]] = true;
                            queue[tail++] = n[0] * columns + n[1];
                        }
                    }
                }
                int cells = tail;
                int boxWidth = right - left + 1;
                int boxHeight = bottom - top + 1;
                float aspect = (float) boxWidth / boxHeight;
                if (cells * 100 >= rows * columns && aspect >= 0.4f && aspect <= 2.0f) {
                    // Only the bounding box is given here; ML Kit also fills landmarks, contours,
                    // classification and tracking ID when the options ask for them.
                    faces.add(new Face(new Rect(left * cellWidth, top * cellHeight, (right + 1) * cellWidth, (bottom + 1) * cellHeight)));
                }
            }
        }
        return faces;
    }

    /** The common RGB skin-tone rule for daylight photos. */
    private static boolean isSkin(int pixel) {
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        return red > 95 && green > 40 && blue > 20 && max - min > 15 && Math.abs(red - green) > 15 && red > green && red > blue;
    }
}
