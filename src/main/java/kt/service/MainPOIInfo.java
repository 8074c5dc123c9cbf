/*
 * Holds one point of interest's address, name, new address, id, distance and coordinate through
 * getters and setters; ReverseGeocodeInfo keeps a list of these.
 */
package kt.service;

import beldatro.android.map.Coord;

public class MainPOIInfo {
	String poiAddress = null;
	String poiName = null;
	String poiNewaddress = null;
	String idPoi = null;
	/**
	 * Stays 0 when no distance is set.
	 */
	float poiDistance = 0;
	/**
	 * Null until setPoiCoord, which keeps the given object itself.
	 */
	Coord poiCoord = null;
	
	public String getIdPoi() {
		return idPoi;
	}
	public void setIdPoi(String idPoi) {
		this.idPoi = idPoi;
	}
	public String getPoiAddress() {
		return poiAddress;
	}
	public void setPoiAddress(String poiAddress) {
		this.poiAddress = poiAddress;
	}
	public Coord getPoiCoord() {
		return poiCoord;
	}
	public void setPoiCoord(Coord poiCoord) {
		this.poiCoord = poiCoord;
	}
	public float getPoiDistance() {
		return poiDistance;
	}
	public void setPoiDistance(float poiDistance) {
		this.poiDistance = poiDistance;
	}
	public String getPoiName() {
		return poiName;
	}
	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}
	public String getPoiNewaddress() {
		return poiNewaddress;
	}
	public void setPoiNewaddress(String poiNewaddress) {
		this.poiNewaddress = poiNewaddress;
	}
}
