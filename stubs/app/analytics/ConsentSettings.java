package app.analytics;

/** Stand-in for Firebase Analytics measurement: DMA consent settings from one source. */
public class ConsentSettings {
    public final int source;
    public final String serialized;

    public ConsentSettings(int source, String serialized) {
        this.source = source;
        this.serialized = serialized;
    }
}
