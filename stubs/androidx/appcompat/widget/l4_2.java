package androidx.appcompat.widget;

/** Stand-in for Firebase's ComponentContainer (R8 name): gives components by type. */
public interface l4_2 {
    Object a(Class type);
}
