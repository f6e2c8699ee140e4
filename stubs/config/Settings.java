package config;

/** Stand-in for a library string constant that the parameter copier reads and drops. */
public final class Settings {
    public static String merchantId = "";

    private Settings() {
    }
}
