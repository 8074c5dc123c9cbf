/*
 * Holds one building record (id, name, area code) and maps the building name to fixed code strings
 * for menu, location and my-location screens, in two code families. Each mapper knows the same
 * three building names and returns "" for any other.
 */
package com.kt.android.showtouch.kailos;

public class ClipKailosListBean
{
	public String building_id;
	public String building_name;
	public String building_area_cd;
	
	public ClipKailosListBean(){}
	
	public String getBuildingId(){
		return building_id;
	}
	public String getBuildingName(){
		return building_name;
	}
	public String getBuildingAreaCd(){
		return building_area_cd;
	}
	
	/**
	 * Produces text such as "[ClipkailosListBean]building id[7], name[x], area_cd[y]".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[ClipkailosListBean]").append("building id["+this.building_id).append("], name["+this.building_name).append("], area_cd["+this.building_area_cd+"]");
		
		return sb.toString();
	}
	
	/**
	 * Calls equals on building_name, so a null name throws NullPointerException here and in every
	 * instance mapper below.
	 */
	public String getSAMStringInMenu()
	{
		String result = "";
		if (building_name.equals("타임스퀘어"))
			result = "U11";
		else if (building_name.equals("코엑스"))
			result = "U10";
		else if (building_name.equals("롯데월드몰"))
			result = "U12";
		return result;
	}
	
	public String getSAMStringInLocation()
	{
		String result = "";
		if (building_name.equals("타임스퀘어"))
			result = "U14";
		else if (building_name.equals("코엑스"))
			result = "U13";
		else if (building_name.equals("롯데월드몰"))
			result = "U15";
		return result;
	}
	
	/**
	 * Static form of the instance method above, for callers that have only a name; it returns the
	 * same codes.
	 */
	public static String getSAMStringInLocation(String buildingName)
	{
		String result = "";
		if (buildingName.equals("타임스퀘어"))
			result = "U14";
		else if (buildingName.equals("코엑스"))
			result = "U13";
		else if (buildingName.equals("롯데월드몰"))
			result = "U15";
		return result;
	}
	
	public String getSAMStringInMyLocation()
	{
		String result = "";
		if (building_name.equals("타임스퀘어"))
			result = "U17";
		else if (building_name.equals("코엑스"))
			result = "U16";
		else if (building_name.equals("롯데월드몰"))
			result = "U18";
		return result;
	}
	
	/**
	 * Second code family, separate from the SAM codes; it uses the same three names and the same
	 * "" fallback.
	 */
	public String getNewStatisticsStringInMenu()
	{
		String result = "";
		if (building_name.equals("타임스퀘어"))
			result = "btn093";
		else if (building_name.equals("코엑스"))
			result = "btn092";
		else if (building_name.equals("롯데월드몰"))
			result = "btn094";
		return result;
	}
	
	public String getNewStatisticsStringInLocation()
	{
		String result = "";
		if (building_name.equals("타임스퀘어"))
			result = "btn096";
		else if (building_name.equals("코엑스"))
			result = "btn095";
		else if (building_name.equals("롯데월드몰"))
			result = "btn097";
		return result;
	}
	
	/**
	 * Static form of getNewStatisticsStringInLocation, for callers that have only a name.
	 */
	public static String getNewStatisticsStringInLocation(String buildingName)
	{
		String result = "";
		if (buildingName.equals("타임스퀘어"))
			result = "btn096";
		else if (buildingName.equals("코엑스"))
			result = "btn095";
		else if (buildingName.equals("롯데월드몰"))
			result = "btn097";
		return result;
	}
	
	public String getNewStatisticsStringInMyLocation()
	{
		String result = "";
		if (building_name.equals("타임스퀘어"))
			result = "btn099";
		else if (building_name.equals("코엑스"))
			result = "btn098";
		else if (building_name.equals("롯데월드몰"))
			result = "btn100";
		return result;
	}
}
