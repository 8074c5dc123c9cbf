/*
 * Four request type codes, each a four-digit string.
 */
package com.kt.beacon.network;

public final class RequestType {

	public static final String TYPE_ONE = "0001";

	public static final String TYPE_TWO = "0002";

	public static final String TYPE_THREE = "0003";

	public static final String TYPE_FOUR = "0004";

}
