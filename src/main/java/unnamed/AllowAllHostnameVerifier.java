/*
 * Delegates every hostname check to the platform's default verifier and returns its answer
 * unchanged.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier
{
	/**
	 * Captured once at class load, so a later HttpsURLConnection.setDefaultHostnameVerifier call
	 * does not affect this class.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify( String in_string, SSLSession in_session )
	{
		return PLATFORM_VERIFIER.verify( in_string, in_session );
	}
}
