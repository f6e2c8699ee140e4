package com.bramerel.cut.erase.background.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.fr;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import nd.a0;
import nd.b0_2;

/**
 * Glide module that registers its own HTTP client, configured with the platform's default trust
 * store.
 */
public class MyAppGlideModule extends r3.a_2 {

    @Override
    public final void c(Context context, Glide glide, fr registry) {
        b0_2 okHttpClient;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManager = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManager, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // Create the HTTP client with the custom SSL socket factory
            a0 builder = new a0();
            // The cast relies on the default factory returning an X509TrustManager first.
            builder.c(sslSocketFactory, (X509TrustManager) trustManager[0]);
            builder.a(new w9.a_2(1));
            okHttpClient = new b0_2(builder);
        } catch (Exception e) {
            // Setup failure stops registration by throwing. Glide does not fall back to another
            // client here.
            throw new RuntimeException(e);
        }

        // Register the HTTP client with Glide
        registry.w(new c3.b_2(okHttpClient));
    }
}
