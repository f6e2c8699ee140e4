package components;

import java.util.Set;

/** Stand-in for Firebase's Component: what it provides, what it needs, and its factory. */
public class RegisteredComponent {
    public final String name;
    /**
     * Unlike Firebase's Component, these sets aren't made unmodifiable and factory isn't final.
     */
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public InstanceFactory factory;
    public final Set publishedEvents;

    public RegisteredComponent(String name, Set providedInterfaces, Set dependencies, int instantiation, int type,
            InstanceFactory factory, Set publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
