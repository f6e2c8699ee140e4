package androidx.appcompat.widget;

/** Stand-in for an R8-renamed SQLite open-helper callback. */
public class z_2 {
}
