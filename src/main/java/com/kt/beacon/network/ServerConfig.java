/*
 * Holds the server base URL and three four-digit code strings as shared constants.
 */
package com.kt.beacon.network;

public class ServerConfig {

	// Server base URL
	public static final String SERVER_URL = "https://server.example";
	
	public final static String CODE_ONE = "0001";
	
	public final static String CODE_TWO = "0002";
	
	public final static String CODE_THREE = "0003";
	
	
}
