/*
 * A plain holder for one station's name, map coordinate and type code, each set only through its
 * setter.
 */
package kt.service;

import beldatro.android.map.Coord;

public class StationNode {
	String name = null;
	Coord nodeCoord = null;
	/**
	 * -1 marks a type that has not been set.
	 */
	int stationType = -1;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public Coord getNodeCoord() {
		return nodeCoord;
	}
	public void setNodeCoord(Coord nodeCoord) {
		this.nodeCoord = nodeCoord;
	}
	public int getStationType() {
		return stationType;
	}
	public void setStationType(int stationType) {
		this.stationType = stationType;
	}
}
