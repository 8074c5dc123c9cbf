/*
 * Gathers the list-level attributes of one response page together with the apps parsed from it, in
 * document order.
 */
package com.kt.nfc.mgr.net;

import java.util.ArrayList;
import java.util.List;

public class AppInfoResponse$AppInfoList
{
	private int version;
	private String date;
	private int totalCount;
	private int resPage;
	private List<AppInfoResponse$AppInfo> apps = new ArrayList<AppInfoResponse$AppInfo>();

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int version)
	{
		this.version = version;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public int getTotalCount()
	{
		return totalCount;
	}

	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}
	
	public int getResPage()
	{
		return resPage;
	}

	public void setResPage(int resPage)
	{
		this.resPage = resPage;
	}

	public List<AppInfoResponse$AppInfo> getApps()
	{
		return apps;
	}

	public void setApps(List<AppInfoResponse$AppInfo> apps)
	{
		this.apps = apps;
	}
	
	// pages of 10 apps each
	public int getTotalPage()
	{
		// Uses Java integer division, which truncates. A totalCount of 25 gives 24/10+1 = 3, and
		// 10 gives 9/10+1 = 1. A totalCount of 0 gives -1/10+1 = 1, so there is never less than
		// one page.
		return (totalCount - 1) / 10 + 1;
	}
}
