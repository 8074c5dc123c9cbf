/*
 * Pairs a total count and a count with an untyped result list; the constructor fixes all three and
 * getters read them.
 */
package kt.service;

import java.util.ArrayList;

public class ResultData {
	private int totalCount = 0;
	private int count = 0;
	/**
	 * Stored as the caller's list, with no null check.
	 */
	private ArrayList<Object> infoList = null;
	
	public ResultData(int totalCount, int count, ArrayList<Object> infoList){
		
		this.infoList = infoList;
		this.count = count;
		this.totalCount = totalCount;
	}
	
	public int getTotalCount() {
		return totalCount;
	}
	public int getCount() {
		return count;
	}
	public ArrayList<Object> getInfoList() {
		return infoList;
	}	
}
