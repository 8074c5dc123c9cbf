/*
 * Writes the request body as one empty VersionInfoRequest element with OS and app-name attributes.
 */
package com.kt.nfc.mgr.net;

public class VersionInfoRequest extends NHGPRequest{

	@Override
	protected void fillBody(StringBuilder builder) {
		builder.append("<VersionInfoRequest OS=\"Android\" appName=\"NFCManager\"></VersionInfoRequest>");
	}
	

}
