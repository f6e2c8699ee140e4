package entries;

/** Stand-in for Guava's MoreObjects.ToStringHelper value holder. */
public class DescriptionEntry {
    public DescriptionEntry next;
    public Object value;
}
