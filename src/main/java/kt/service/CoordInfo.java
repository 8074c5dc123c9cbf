/*
 * Pairs a coordinate with a coordType string; both start null and have package access.
 */
package kt.service;

import beldatro.android.map.Coord;

public class CoordInfo {
	String coordType = null;
    Coord coord = null;

	public Coord getCoord() {
		return coord;
	}
	public void setCoord(Coord coord) {
		this.coord = coord;
	}
	public String getCoordType() {
		return coordType;
	}
	public void setCoordType(String coordType) {
		this.coordType = coordType;
	}
}
