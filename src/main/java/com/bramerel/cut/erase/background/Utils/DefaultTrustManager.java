/*
 * An X509TrustManager that only rejects an empty chain or a missing auth type itself. Every other
 * decision goes to the platform's default X509TrustManager, fetched through TrustManagerFactory,
 * so acceptance follows the device's installed certificates. Any GeneralSecurityException raised
 * while fetching that manager is rewrapped as a CertificateException, so callers see one exception
 * type. getAcceptedIssuers returns an empty array whatever kind holds.
 */
package com.bramerel.cut.erase.background.Utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class DefaultTrustManager implements X509TrustManager {
   /**
    * Only getAcceptedIssuers reads this, and every value gives the same empty array.
    */
   public final int kind;

   public DefaultTrustManager(int kind) {
      this.kind = kind;
   }

   // Certificate checks are delegated to the platform's default trust store
   private static X509TrustManager platformTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory load the platform's default certificates.
         factory.init((KeyStore) null);
         // The first X509TrustManager found is used. If there is none, the lookup throws at the
         // end.
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         // Covers NoSuchAlgorithmException from getInstance and KeyStoreException from init, and
         // keeps the original exception as the cause.
         throw new CertificateException(e);
      }
      throw new CertificateException("No default X509TrustManager available");
   }

   @Override
   public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // A null or empty chain or auth type is rejected here, before any delegation.
      if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
         throw new CertificateException("Missing certificate chain or auth type");
      }
      // The platform manager is looked up again on every check and is not cached.
      platformTrustManager().checkClientTrusted(chain, authType);
   }

   @Override
   public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // The same precondition as the client check; an empty chain fails here before any platform
      // lookup is made.
      if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
         throw new CertificateException("Missing certificate chain or auth type");
      }
      // The platform manager's result, or its exception, passes straight back to the caller.
      platformTrustManager().checkServerTrusted(chain, authType);
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      X509Certificate[] issuers;
      switch (this.kind) {
         case 0:
            issuers = new X509Certificate[0];
            break;
         default:
            issuers = new X509Certificate[0];
      }
      return issuers;
   }
}
