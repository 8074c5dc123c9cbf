package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class CrmHostnameVerifier
        implements HostnameVerifier
{
    final RemoteLogHandler handler;

    CrmHostnameVerifier(RemoteLogHandler handler)
    {
        this.handler = handler;
    }

    // Only the log server is accepted, and its certificate must match the host name
    public boolean verify(String paramString, SSLSession paramSSLSession)
    {
        // toLowerCase makes the host check case-insensitive; the default verifier runs only when
        // the name matches.
        return paramString.toLowerCase().equals("logs.service.example")
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
    }
}
