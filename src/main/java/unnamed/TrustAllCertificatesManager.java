/*
 * X509 trust manager that hands every check to the platform's default trust manager, which uses
 * the system default CA store. That default manager is built again on each call. Any failure to
 * build it surfaces as CertificateException from the check, except in getAcceptedIssuers.
 */
package unnamed;

import com.kt.android.showtouch.manager.MocaVolleyInstance.MySSLSocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificatesManager implements X509TrustManager
{
	final MySSLSocketFactory factory;
	
	public TrustAllCertificatesManager(final MySSLSocketFactory _factory) {
		this.factory = _factory;
	}
	
	/** 시스템 기본 CA 저장소로 검증하는 TrustManager를 반환 */
	private static X509TrustManager getDefaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system default trust store.
			tmf.init((KeyStore) null);
			// The first X509TrustManager among the factory's managers is used. If there is none,
			// the CertificateException below is thrown.
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		}
		catch (GeneralSecurityException e) {
			// Algorithm and key-store errors are wrapped, so callers only ever see
			// CertificateException.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager available"); //$NON-NLS-1$
	}
	
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		getDefaultTrustManager().checkClientTrusted(chain, authType);
	}
	
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		getDefaultTrustManager().checkServerTrusted(chain, authType);
	}
	
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return getDefaultTrustManager().getAcceptedIssuers();
		}
		catch (CertificateException e) {
			// getAcceptedIssuers cannot throw checked exceptions, so a failure to build the
			// default manager yields an empty array instead.
			return new X509Certificate[0];
		}
	}
}
