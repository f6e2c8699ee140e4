package sessions;

/** Stand-in for Firebase Sessions' SessionGenerator. */
public class SessionGenerator {
}
