package components;

/** Stand-in for Firebase's ComponentContainer: gives components by type. */
public interface ComponentContainer {
    Object get(Class type);
}
