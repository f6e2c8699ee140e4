package vd;

/** Stand-in for OkHttp's platform check (R8 name): whether Conscrypt is available; it is not here. */
public final class d_2 {
    public static final boolean e = false;

    private d_2() {
    }
}
