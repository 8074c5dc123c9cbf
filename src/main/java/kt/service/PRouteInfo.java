/*
 * Carries one route result: guidance steps, station nodes, coordinate lists per method code,
 * totals, counts, type codes and bounds. Most members are plain accessors. getPolyline joins every
 * method list into one Polyline on its first call and caches it, so setMethodMap and setRouteMBR
 * must come before that call.
 */
package kt.service;

import java.util.ArrayList;
import java.util.HashMap;

import android.graphics.Color;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.overlay.Polyline;

public class PRouteInfo {
	/**
	 * Named values 1 to 4; nothing in this class checks any field against them.
	 */
	public static final int  BUS = 1;
	public static final int  SUBWAY = 2;
	public static final int  BOTH = 3;
	public static final int  RECOMMEND = 4;

	private ArrayList<PRouteGuide> routeGuides = null;
	private ArrayList<StationNode> stationNodes = null;
	/**
	 * Keyed by method code; null until setMethodMap, and both getMethodCoordList and getPolyline
	 * dereference it.
	 */
	private HashMap<Integer, ArrayList<Coord>> methodMap = null;
	
	private int totalDistance = 0;
	private int totalTime = 0;
	/**
	 * rgCount, methodCount, stationCount and coordType are set independently and are not derived
	 * from list sizes.
	 */
	int rgCount = 0;
	private int charge = 0;
	private int busNum = 0;
	private int subwayNum = 0;
	/**
	 * -1 means never set.
	 */
	int methodCount = -1;
	int stationCount = -1;
	/**
	 * Cache for getPolyline; built only once.
	 */
	private Polyline polyline = null;
	private int routeInfoType = -1;
	int coordType = -1;
	int routeResultNo = 0;
	Bounds routeMBR = null;

	public ArrayList<PRouteGuide> getRouteGuideList() {
		return routeGuides;
	}

	public void setRouteGuideList(ArrayList<PRouteGuide> routeGuides) {
		this.routeGuides = routeGuides;
	}

	public ArrayList<StationNode> getStationNodeList() {
		return stationNodes;
	}

	public void setStationNodeList(ArrayList<StationNode> stationNodes) {
		this.stationNodes = stationNodes;
	}

	public ArrayList<Coord> getMethodCoordList(int methodType){
		
		// Boxes the code so the lookup matches Integer keys; a code with no entry returns null,
		// for example 5 when only 1 and 2 are present.
		Integer tempInt = new Integer(methodType);
		return methodMap.get(tempInt);
	}
	
	public void setMethodMap(HashMap<Integer, ArrayList<Coord>> methodMap){
		
		this.methodMap = methodMap;
	}
	
	/**
	 * Stored as int and widened to float on return, so 1234 reads back as 1234.0.
	 */
	public float getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(int totalDistance) {
		this.totalDistance = totalDistance;
	}

	public float getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public int getRgCount() {
		return rgCount;
	}

	public void setRgCount(int rgCount) {
		this.rgCount = rgCount;
	}

	public int getCharge() {
		return charge;
	}

	public void setCharge(int charge) {
		this.charge = charge;
	}

	public int getBusNum() {
		return busNum;
	}

	public void setBusNum(int busNum) {
		this.busNum = busNum;
	}

	public int getSubwayNum() {
		return subwayNum;
	}

	public void setSubwayNum(int subwayNum) {
		this.subwayNum = subwayNum;
	}

	public int getMethodCount() {
		return methodCount;
	}

	public void setMethodCount(int methodCount) {
		this.methodCount = methodCount;
	}

	public int getStationCount() {
		return stationCount;
	}

	public void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}

	public int getRouteInfoType() {
		return routeInfoType;
	}

	public void setRouteInfoType(int routeInfoType) {
		this.routeInfoType = routeInfoType;
	}
	
	public int getCoordType() {
		return coordType;
	}

	public void setCoordType(int coordType) {
		this.coordType = coordType;
	}
	
	public int getRouteResultNo() {
		return routeResultNo;
	}

	public void setRouteResultNo(int routeResultNo) {
		this.routeResultNo = routeResultNo;
	}
	
	public Bounds getRouteMBR(){
		
		return this.routeMBR;
	}
	
	public void setRouteMBR(Bounds mbr){
		
		this.routeMBR = mbr;
	}
	
	public Polyline getPolyline(){
		
		Polyline result = null;
		
		if(this.polyline == null){
			
			ArrayList<Coord> tempCoords = new ArrayList<Coord>();
			// Keys arrive in HashMap iteration order, which is not sorted, so the method segments
			// may be joined in any order; each list must be non-null, since addAll throws on null.
			Object[] tempKeys = methodMap.keySet().toArray();
			for(int i = 0; i < tempKeys.length; i++){
				
				Integer temp = (Integer)tempKeys[i];
				ArrayList<Coord> tempList = methodMap.get(temp);
				tempCoords.addAll(tempList);
			}
			
			// Captures the current routeMBR, which may be null; later calls to setRouteMBR or
			// setMethodMap do not rebuild this cached line.
			this.polyline = new Polyline(tempCoords, this.routeMBR, 4, Color.GREEN);
			result = this.polyline;
		}
		else{
			result = this.polyline;
		}		
		
		return result;
	}
}
