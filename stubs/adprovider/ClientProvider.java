package adprovider;

/** Stand-in for AdMob's client-API provider: makes the ad managers of this process. */
public final class ClientProvider {
}
