/*
 * Eases one coordinate toward a target over time.
 */
package motion;

/**
 * One coordinate of the image colour picker's circle: drawPosition moves toward position over a
 * short time from startTime, a step per frame.
 */
public final class TouchPoint {
    private static final long DURATION = 150;

    public int drawPosition;
    public int position;
    public long startTime;

    /** Moves drawPosition one frame closer to position; it arrives once DURATION has passed. */
    public void update() {
        int distance = position - drawPosition;
        if (distance == 0) {
            return;
        }
        // The elapsed time over DURATION, clamped to 0..1; for example, 75 ms gives 0.5.
        float fraction = Math.min(1f, Math.max(0f, (System.currentTimeMillis() - startTime) / (float) DURATION));
        int step = Math.round(distance * fraction);
        // With distance 10 and fraction 0.5 the step is 5. When rounding gives 0 (distance 1,
        // fraction 0.3), the sign still moves it by one, so it never stalls short of position.
        drawPosition += step != 0 ? step : Integer.signum(distance);
    }
}
