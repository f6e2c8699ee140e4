package mlerrors;

/** Stand-in for ML Kit's MlKitException: an ML Kit failure with its error code. */
public class MlTaskException extends Exception {
    public final int code;

    public MlTaskException(String message, int code) {
        super(message);
        this.code = code;
    }

    public MlTaskException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
