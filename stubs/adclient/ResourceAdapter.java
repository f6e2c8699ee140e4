package adclient;

import adprovider.ClientProvider;

/** Stand-in for AdMob's client-API holder. */
public final class ResourceAdapter {
    public static final ResourceAdapter instance = new ResourceAdapter();

    public final ClientProvider provider = new ClientProvider();
}
