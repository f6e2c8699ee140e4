package providers;

/** Stand-in for javax.inject.Provider as Dagger uses it: hands out one kind of object. */
public interface InstanceProvider {
    Object get();
}
