/*
 * Stand-in for the Volley add-on ExtHttpClientStack (package com.android.volley.toolbox; not in
 * com.mcxiaoke.volley:library 1.0.19 nor any other served artifact): Volley's HTTP stack over an
 * Apache HttpClient 4.x instance such as SslHttpClient. It hands on to the served HttpClientStack,
 * which runs each request through the given client.
 */
package com.android.volley.toolbox;

import org.apache.http.client.HttpClient;

public class ExtHttpClientStack extends HttpClientStack {

	public ExtHttpClientStack(HttpClient client) {
		super(client);
	}
}
