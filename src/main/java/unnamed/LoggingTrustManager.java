/*
 * X509 trust manager that logs the auth type on each client or server certificate check. For
 * server chains it defers the verdict to the platform's default trust manager, which it rebuilds
 * on every check through getDefaultTrustManager. Any rejection reaches the TLS handshake as a
 * CertificateException. Client checks only log and never throw.
 */
package unnamed;

import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.rcm.android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class LoggingTrustManager
    implements X509TrustManager
{

	final MocaVolleyManager.MySSLSocketFactory factory;
	
    public LoggingTrustManager(MocaVolleyManager.MySSLSocketFactory myssl)
    {
    	factory = myssl;
    }

    @Override
    public void checkClientTrusted(X509Certificate chain[], String authType)
    {
    	Log.d(MocaVolleyManager.getTag(), (new StringBuilder("[MySSLSocketFactory][checkClientTrusted] authType[")).append(authType).append("]").toString());

    }

    @Override
    public void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
    	Log.d(MocaVolleyManager.getTag(), (new StringBuilder("[MySSLSocketFactory][checkServerTrusted] authType[")).append(authType).append("]").toString());

    	// validate the server chain against the platform's trusted CAs
    	getDefaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }

    /**
     * Returns the first X509TrustManager that the default-algorithm factory yields. Security
     * failures while building the factory are rewrapped as CertificateException, so callers see
     * one exception type.
     */
    private static X509TrustManager getDefaultTrustManager() throws CertificateException
    {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}
