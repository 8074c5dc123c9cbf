/*
 * Sends one page request whose body is a single empty AppInfoRequest element that carries the page
 * number.
 */
package com.kt.nfc.mgr.net;

public class AppInfoRequest extends NHGPRequest {
	private int requestPage;
	
	public AppInfoRequest(int requestPage)
	{
		this.requestPage = requestPage;
	}

	@Override
	protected void fillBody(StringBuilder sb)
	{
		// For example, a requestPage of 3 yields <AppInfoRequest req_page="3"></AppInfoRequest>.
		String body = "<AppInfoRequest req_page=\"" + requestPage + "\"></AppInfoRequest>";
		sb.append(body);
	}
	
}
