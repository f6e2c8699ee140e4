package app.core;

/** Stand-in for ML Kit's ToStringHelper: builds "Name{key=value, ...}". */
public class ToStringFormatter {
    private final StringBuilder text;
    private boolean first = true;

    public ToStringFormatter(String name) {
        this.text = new StringBuilder(name).append('{');
    }

    public ToStringFormatter addInt(int value, String key) {
        return add(key, String.valueOf(value));
    }

    public ToStringFormatter addObject(Object value, String key) {
        return add(key, value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : String.valueOf(value));
    }

    public ToStringFormatter addString(String value, String key) {
        return add(key, value);
    }

    public ToStringFormatter addFloat(String key, float value) {
        return add(key, String.valueOf(value));
    }

    private ToStringFormatter add(String key, String value) {
        if (!first) {
            text.append(", ");
        }
        first = false;
        text.append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
