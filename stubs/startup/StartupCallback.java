package startup;

/** Stand-in for ProfileInstaller's DiagnosticsCallback: told the install result and when it is done. */
public interface StartupCallback {
    void handleMessage(int code, Object data);

    void onComplete();
}
