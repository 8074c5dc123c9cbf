/*
 * Device response that wraps the header, a few strings and a list of DataDevice items, and offers
 * small list helpers over that list. The parcel order is header, toJson, serviceType, the typed
 * item list, then poiId, and read and write must agree. The add and remove helpers return the new
 * size, and clear empties the current list object rather than replacing it.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.DataDeviceTotalCreator;

/**
 * device 통신형식을 위한 데이터 
 *
 */
public class DataDeviceTotal extends ResponseHeader implements Parcelable {
	
	public static final Parcelable.Creator<DataDeviceTotal> CREATOR = new DataDeviceTotalCreator();
	
	private String toJson;
	private String serviceType;
	private String poiId;
	/**
	 * Initialised at declaration, so the list exists before the Parcel constructor body runs
	 * readFromParcel, which fills it through readTypedList.
	 */
	private ArrayList<DataDevice> dataContentsList = new ArrayList<DataDevice>();

	public DataDeviceTotal() {
	}

	public DataDeviceTotal(Parcel src) {
		readFromParcel(src);
	}

	public DataDeviceTotal(String returnCode, String msg, String serviceType, ArrayList<DataDevice> dataContentsList, String poiId) {
		super(returnCode, msg);
		setService_type(serviceType);
		// Stores the caller's list reference itself, so later changes through either side are
		// shared. Passing null makes size, add and clear throw.
		setDataContentsList(dataContentsList);
		setPoi_id(poiId);
	}

	@Override
	public void clear() {
		headerClear();
		setToJson("");
		setService_type("");
		getDataContentsList().clear();
		setPoi_id("");
	}

	@Override
	public void readFromParcel(Parcel src) {
		readHeader(src);
		setToJson(src.readString());
		setService_type(src.readString());
		// Each item is rebuilt with DataDevice.CREATOR, so this call must stay paired with
		// writeTypedList in writeToParcel.
		src.readTypedList(dataContentsList, DataDevice.CREATOR);
		setPoi_id(src.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeHeader(dest);
		dest.writeString(getToJson());
		dest.writeString(getService_type());
		dest.writeTypedList(dataContentsList);
		dest.writeString(getPoi_id());
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder(super.toString());
		str.append("service_type : " + this.getService_type() + "\n");
		int size = dataContentsList.size();
		for (int i = 0; i < size; i++) {
			// Each item's dump follows a line holding a single asterisk.
			str.append("*\n" + dataContentsList.get(i).toString());
		}
		str.append("poi_id : " + this.getPoi_id() + "\n");
		return str.toString();
	}

	public DataDevice get(int index) {
		return dataContentsList.get(index);
	}

	/**
	 * Returns the list size after the change; for example, adding to a list of two items returns
	 * 3.
	 */
	public int add(DataDevice data) {
		dataContentsList.add(data);
		return size();
	}

	public int add(int index, DataDevice data) {
		dataContentsList.add(index, data);
		return size();
	}

	/**
	 * Removing an item that is not present leaves the list unchanged and still returns the current
	 * size.
	 */
	public int remove(DataDevice data) {
		dataContentsList.remove(data);
		return size();
	}

	public int remove(int index) {
		dataContentsList.remove(index);
		return size();
	}

	public int size() {
		return dataContentsList.size();
	}

    public String getService_type(){
        return serviceType;
    }

    public void setService_type(String s){
        serviceType = s;
    }

    public ArrayList<DataDevice> getDataContentsList(){
        return dataContentsList;
    }

    public void setDataContentsList(ArrayList<DataDevice> d) {
        dataContentsList = d;
    }

    public String getPoi_id(){
    return poiId;
}

    public void setPoi_id(String p){
        poiId = p;
    }

    public String getToJson(){
        return toJson;
    }

    public void setToJson(String t){
        toJson = t;
    }
}
