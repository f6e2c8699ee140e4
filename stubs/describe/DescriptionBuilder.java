package describe;

import entries.DescriptionEntry;

/** Stand-in for Guava's MoreObjects.ToStringHelper: "Name{value, ...}". */
public class DescriptionBuilder {
    public final String className;
    public final DescriptionEntry head = new DescriptionEntry();
    public Object tail = head;

    public DescriptionBuilder(String className, int flags) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String separator = "";
        for (DescriptionEntry entry = head.next; entry != null; entry = entry.next) {
            // Prints values only; Guava writes name=value for named entries.
            sb.append(separator).append(entry.value);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
