/*
 * Labels how a beacon's range changed: entered, left, stayed inside, or none.
 */
package com.kt.beacon.data;

public enum RangeTransition {
	ENTER, LEAVE, INNER, NONE
}
