/*
 * Holds one route guidance step: integer distance and type codes, three name strings and a
 * coordinate, read and written through getters and setters.
 */
package kt.service;

import beldatro.android.map.Coord;

public class PRouteGuide {
	/**
	 * The integer fields start at -1, which is what reads back when a setter was never called.
	 */
	int distance = -1;
	int rgType = -1;
	int methodType = -1;
	int distanceType = -1;

	String startName = null;
	String laneName = null;
	String endName = null;
	/**
	 * Null until setRgCoord stores the given object.
	 */
	Coord rgCoord = null;

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistanceType() {
		return distanceType;
	}

	public void setDistanceType(int distanceType) {
		this.distanceType = distanceType;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public String getLaneName() {
		return laneName;
	}

	public void setLaneName(String laneName) {
		this.laneName = laneName;
	}

	public int getMethodType() {
		return methodType;
	}

	public void setMethodType(int methodType) {
		this.methodType = methodType;
	}

	public Coord getRgCoord() {
		return rgCoord;
	}

	public void setRgCoord(Coord rgCoord) {
		this.rgCoord = rgCoord;
	}

	public int getRgType() {
		return rgType;
	}

	public void setRgType(int rgType) {
		this.rgType = rgType;
	}

	public String getStartName() {
		return startName;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

}
