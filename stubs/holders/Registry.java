package holders;

/** Stand-in for a library registry. */
public class Registry {
}
