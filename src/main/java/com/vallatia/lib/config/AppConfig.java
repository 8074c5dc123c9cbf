/*
 * Holds fixed settings (a debug flag, access code, tag, gateway server URL and API key) in a class
 * that cannot be instantiated.
 */
package com.vallatia.lib.config;

public class AppConfig {
    public static final boolean debugMode = false;
	public static final String accessCode = "YOUR_ACCESS_CODE";
	public static final String tag = "exampletelco";
	public static final String serverUrl = "http://203.0.113.10:9180/mobile_gw/";
	public static final String apiKey = "YOUR_API_KEY";

    private AppConfig() {
    }
}
