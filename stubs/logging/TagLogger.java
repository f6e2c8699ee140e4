package logging;

/** Stand-in for Play services' GmsLogger: a log tag with a message prefix. */
public class TagLogger {
    public final String tag;
    public final String prefix;

    public TagLogger(int flags, String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }
}
