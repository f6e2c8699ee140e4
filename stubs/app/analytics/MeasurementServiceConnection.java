package app.analytics;

/** Stand-in for Firebase Analytics measurement: the service connection of a connector. */
public class MeasurementServiceConnection {
    public ServiceConnector connector;
}
