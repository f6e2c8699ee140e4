/*
 * Replaces Glide's network loader so that URLs are fetched through an OkHttp client built here.
 * The client's SSL context is initialised with the platform's default trust managers. The client
 * also has an interceptor that passes each request on unchanged. Any setup failure is rethrown as
 * RuntimeException, so registration fails instead of falling back to Glide's default loader.
 */
package com.bramerel.cut.erase.background.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class MyAppGlideModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManager = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManager, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // Create the HTTP client with the custom SSL socket factory
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager alongside the socket factory; the cast requires the
            // first manager to be an X509TrustManager, which the default factory supplies.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManager[0]);
            // Returns chain.proceed on the original request, so requests and responses pass
            // through unchanged.
            builder.addInterceptor(chain -> chain.proceed(chain.request()));
            okHttpClient = builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Register the HTTP client with Glide
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
