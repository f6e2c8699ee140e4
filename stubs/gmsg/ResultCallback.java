package gmsg;

/** Stand-in for AdMob internals: told the outcome of an intent launch. */
public interface ResultCallback {
    void onResultCode(int code);

    void onLaunchResult(boolean launched);
}
