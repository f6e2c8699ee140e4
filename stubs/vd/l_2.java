package vd;

/** Stand-in for OkHttp's Platform (R8 name). */
public class l_2 {
    public static final l_2 a = new l_2();
}
