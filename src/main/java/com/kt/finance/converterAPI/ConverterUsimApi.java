/*
 * Declares static JNI entry points into the ktuca-jni native library; each takes byte and int
 * arrays and returns a long.
 */
package com.kt.finance.converterAPI;

public class ConverterUsimApi {
	static{
		// Loads the library once, when the class initializes.
		System.loadLibrary("ktuca-jni");
	}
	
	public native static long UIF_GetHandle(byte[] strServerIP, byte strType[], byte[] handle, byte[] errInfo, int[] errInfoSize);
	public native static long UIF_GetICCID(byte[] iccId, byte[] info, int[] info_size);
	public native static long UIF_Open(byte[] handle, byte[] iccID, int[] status);
	public native static long UIF_Close(byte[] handle, byte status);
	public native static long UIF_Transmit(byte[] handle, byte[] sendData, int sendDataLen, byte[] response, int[] responseLen);
}
