/*
 * Stand-in for the Volley add-on SslHttpClient (package com.android.volley.toolbox; not served by
 * any registry; own code over the served org.apache.httpcomponents:httpclient): an Apache
 * DefaultHttpClient with plain http on port 80 and https on the given port. With a key store the
 * https side trusts the certificates in it; without one (null) it uses the platform's trust store.
 * Host names are verified either way.
 */
package com.android.volley.toolbox;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

@SuppressWarnings("deprecation")
public class SslHttpClient extends DefaultHttpClient {

	private final InputStream keyStore;
	private final String keyStorePassword;
	private final int httpsPort;

	/**
	 * @param keyStore a BKS/JKS trust store, or null for the platform's trust store
	 * @param keyStorePassword the store's password (null for none)
	 * @param httpsPort the port of the https scheme
	 */
	public SslHttpClient(InputStream keyStore, String keyStorePassword, int httpsPort) {
		this.keyStore = keyStore;
		this.keyStorePassword = keyStorePassword;
		this.httpsPort = httpsPort;
	}

	@Override
	protected ClientConnectionManager createClientConnectionManager() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", createSslSocketFactory(), httpsPort));
		return new ThreadSafeClientConnManager(getParams(), registry);
	}

	private SSLSocketFactory createSslSocketFactory() {
		if (keyStore == null) {
			return SSLSocketFactory.getSocketFactory();
		}
		try {
			KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
			char[] password = keyStorePassword != null ? keyStorePassword.toCharArray() : null;
			trusted.load(keyStore, password);
			return new SSLSocketFactory(trusted);
		} catch (Exception e) {
			throw new IllegalStateException("SslHttpClient: cannot load the key store", e);
		} finally {
			try {
				keyStore.close();
			} catch (java.io.IOException ignored) {
				// closing is best effort
			}
		}
	}
}
