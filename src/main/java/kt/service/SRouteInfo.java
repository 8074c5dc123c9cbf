/*
 * Collects the result of one route search: an ordered list of guidance points, the list of route
 * links, total distance and time, a coordinate type, a link count, a bounding box and a link
 * version. getPolyline joins the vertices of every link into one map overlay line and caches it.
 * The cache is never cleared by the setters, so the links and bounds must be set before the first
 * getPolyline call. A later change to them does not alter a line that was already built.
 */
package kt.service;

import java.util.ArrayList;

import android.graphics.Color;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.overlay.Polyline;

public class SRouteInfo {
	private ArrayList<SRouteGuide> routeGuideList = null;
	private ArrayList<RouteLink> routeLinkList = null;

	/**
	 * Both totals start at 0 and are only changed through their setters; no unit is fixed by this
	 * class.
	 */
	private float totalDistance = 0;
	private float totalTime = 0;
	int coordType = -1;
	private Polyline polyline = null;
	/**
	 * The count is stored on its own and is not taken from the size of routeLinkList.
	 */
	int linkCount = 0;
	Bounds routeMBR = null;
	String linkVersion = null;
	

	public SRouteInfo() {
	}

	public ArrayList<SRouteGuide> getRouteGuideList() {
		return routeGuideList;
	}

	public void setRouteGuideList(ArrayList<SRouteGuide> routeGuideList) {
		this.routeGuideList = routeGuideList;
	}

	public ArrayList<RouteLink> getRouteLinkList() {
		return routeLinkList;
	}

	public void setRouteLinkList(ArrayList<RouteLink> routeLinkList) {
		this.routeLinkList = routeLinkList;
	}

	public float getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(float totalDistance) {
		this.totalDistance = totalDistance;
	}

	public float getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(float totalTime) {
		this.totalTime = totalTime;
	}

	public int getCoordType() {
		return coordType;
	}

	public void setCoordType(int coordType) {
		this.coordType = coordType;
	}

	public int getLinkCount() {
		return linkCount;
	}

	public void setLinkCount(int linkCount) {
		this.linkCount = linkCount;
	}

	public Bounds getRouteMBR() {
		return routeMBR;
	}

	public void setRouteMBR(Bounds routeMBR) {
		this.routeMBR = routeMBR;
	}

	public String getLinkVersion() {
		return linkVersion;
	}

	public void setLinkVersion(String linkVersion) {
		this.linkVersion = linkVersion;
	}

	// Lazily builds the route line from the vertices of all links.
	public Polyline getPolyline() {
		// The line is built once on the first call; later calls return that same object.
		if (polyline == null){
			ArrayList<Coord> vertexs = new ArrayList<Coord>();
			// routeLinkList must be set beforehand, or size() throws a NullPointerException here.
			int size = this.routeLinkList.size();
			for(int i = 0; i < size; i ++){
				// Vertices are appended link by link in list order, so the line follows the route
				// from its first link to its last.
				vertexs.addAll(this.routeLinkList.get(i).getVertexs());
			}
			// The stored bounding box is passed in as the line's bounds, and the line is drawn in
			// Color.GREEN.
			polyline = new Polyline(vertexs, this.routeMBR,  4, Color.GREEN);
			return polyline;
		}else {
			return polyline;
		}
	}
}
