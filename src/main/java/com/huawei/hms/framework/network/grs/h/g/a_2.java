/*
 * Builds a TLS socket factory whose trust comes from a BKS keystore read from the app assets, and
 * hands out one shared hostname verifier for the same connections.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import tls.BksKeyStore;
import tls.TlsSocketFactory;

import verifier.HostnameVerifierImpl;

public class a_2 {
    /**
     * Created once when the class loads and returned by every call to a().
     */
    private static final HostnameVerifier a = new HostnameVerifierImpl(0);

    /**
     * Never returns null: checked failures become an AssertionError, an unchecked Error that
     * callers cannot catch as IOException.
     */
    public static SSLSocketFactory a(Context context) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            final AssetManager assets = context.getAssets();
            final InputStream trustCertificateStream = assets
                    .open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            final BksKeyStore trustStore = new BksKeyStore(trustCertificateStream);
            sslSocketFactory = new TlsSocketFactory(trustStore);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
        return sslSocketFactory;
    }

    /**
     * Returns the same instance on each call.
     */
    public static HostnameVerifier a() {
        return a;
    }
}
