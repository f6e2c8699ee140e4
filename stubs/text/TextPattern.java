package text;

import java.util.regex.Pattern;

/** Stand-in for Kotlin's Regex. */
public class TextPattern {
    public final Pattern pattern;

    public TextPattern(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }
}
