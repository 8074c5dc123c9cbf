/*
 * Groups route results into four separate lists, each with its own count. The lists start null and
 * the counts start at 0. Nothing ties a count to its list's size, so callers must set both.
 */
package kt.service;

import java.util.ArrayList;

public class PRouteInfoList {

	/**
	 * Each list is the caller's own object, so later changes to that list show here.
	 */
	ArrayList<PRouteInfo> busInfo = null;
	ArrayList<PRouteInfo> subwayInfo = null;
	ArrayList<PRouteInfo> recommendInfo = null;
	ArrayList<PRouteInfo> bothInfo = null;
	
	/**
	 * Counts are plain values; setting busInfo leaves busCount unchanged.
	 */
	int busCount = 0;
	int subwayCount = 0;
	int bothCount = 0;
	int recommendCount = 0;
	
	public ArrayList<PRouteInfo> getBusInfo() {
		return busInfo;
	}
	public void setBusInfo(ArrayList<PRouteInfo> busInfo) {
		this.busInfo = busInfo;
	}
	public ArrayList<PRouteInfo> getSubwayInfo() {
		return subwayInfo;
	}
	public void setSubwayInfo(ArrayList<PRouteInfo> subwayInfo) {
		this.subwayInfo = subwayInfo;
	}
	public ArrayList<PRouteInfo> getRecommendInfo() {
		return recommendInfo;
	}
	public void setRecommendInfo(ArrayList<PRouteInfo> recommendInfo) {
		this.recommendInfo = recommendInfo;
	}
	public ArrayList<PRouteInfo> getBothInfo() {
		return bothInfo;
	}
	public void setBothInfo(ArrayList<PRouteInfo> bothInfo) {
		this.bothInfo = bothInfo;
	}
	public int getBusCount() {
		return busCount;
	}
	public void setBusCount(int busCount) {
		this.busCount = busCount;
	}
	public int getSubwayCount() {
		return subwayCount;
	}
	public void setSubwayCount(int subwayCount) {
		this.subwayCount = subwayCount;
	}
	public int getBothCount() {
		return bothCount;
	}
	public void setBothCount(int bothCount) {
		this.bothCount = bothCount;
	}
	public int getRecommendCount() {
		return recommendCount;
	}
	public void setRecommendCount(int recommendCount) {
		this.recommendCount = recommendCount;
	}
}
