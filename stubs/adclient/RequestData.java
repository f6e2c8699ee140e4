package adclient;

/** Stand-in for AdMob's request payload: no targeting data is sent. */
public final class RequestData {
}
