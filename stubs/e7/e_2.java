package e7;

/** Stand-in for OkHttp's Android platform check (R8 name): true on Android. */
public final class e_2 {
    private e_2() {
    }

    public static boolean F() {
        return "Dalvik".equals(System.getProperty("java.vm.name")) || System.getProperty("java.vendor", "").contains("Android");
    }
}
