/*
 * X509TrustManager that forwards client and server certificate checks to the platform's first
 * X509TrustManager, looked up once as each instance is created. If no such manager is found, every
 * check throws CertificateException instead of passing.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
   // certificate checks are handed to the platform's default trust manager
   private final X509TrustManager platformTrustManager = findPlatformTrustManager();

   private static X509TrustManager findPlatformTrustManager() {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory use the platform's default trust store.
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         // A lookup failure leaves the delegate null, which requirePlatformTrustManager turns into
         // a CertificateException on each check.
         return null;
      }
      return null;
   }

   private X509TrustManager requirePlatformTrustManager() throws CertificateException {
      if (platformTrustManager == null) {
         throw new CertificateException("No platform trust manager available");
      }
      return platformTrustManager;
   }

   @Override
   public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
      requirePlatformTrustManager().checkClientTrusted(certificates, authType);
   }

   @Override
   public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
      requirePlatformTrustManager().checkServerTrusted(certificates, authType);
   }

   @Override
   public X509Certificate[] getAcceptedIssuers() {
      // Returns an empty array rather than the delegate's issuer list.
      return new X509Certificate[0];
   }
}
