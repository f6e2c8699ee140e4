package requests;

/** Stand-in for an R8-merged library interface. */
public interface RequestManager {
}
