package platform;

/** Stand-in for Firebase's FirebaseApp: its component lookup; no component is registered here. */
public final class AppInstance {
    private static final AppInstance INSTANCE = new AppInstance();

    public static AppInstance getInstance() {
        return INSTANCE;
    }

    public Object get(Class type) {
        return null;
    }
}
