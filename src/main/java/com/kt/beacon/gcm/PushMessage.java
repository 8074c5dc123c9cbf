/*
 * A GcmResponse header plus the raw JSON text and an ordered list of MsgData entries, which can be
 * passed through an Android Parcel. writeToParcel writes the header, then the JSON string, then
 * the typed list. readFromParcel reads them back in that same order, so the two methods must
 * change together. Each list mutator returns the list size after the change.
 */
package com.kt.beacon.gcm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PushMessage extends GcmResponse implements Parcelable {

	/**
	 * Starts as an empty list. setDataContentsList stores the caller's list reference itself, so
	 * later edits through this class affect that list.
	 */
	private ArrayList<MsgData> dataContentsList = new ArrayList<MsgData>();

	private String toJson;

	public ArrayList<MsgData> getDataContentsList() {
		return dataContentsList;
	}

	public void setDataContentsList(ArrayList<MsgData> dataContentsList) {
		this.dataContentsList = dataContentsList;
	}

	public String getToJson() {
		return toJson;
	}

	public void setToJson(String toJson) {
		this.toJson = toJson;
	}

	public PushMessage() {
	}

	public PushMessage(String return_code, String message,
			ArrayList<MsgData> dataList) {
		super(return_code, message);

		setDataContentsList(dataList);
	}

	@Override
	public void clear() {
		// Empties the current list in place rather than replacing it. A list handed in through the
		// setter or constructor is cleared along with it.
		headerClear();
		setToJson("");
		getDataContentsList().clear();
	}

	public MsgData getContentAt(int index) {
		return dataContentsList.get(index);
	}

	/**
	 * Appends to the end. For example, adding to an empty list returns 1.
	 */
	public int addContent(MsgData widget) {
		dataContentsList.add(widget);
		return size();
	}

	public int insertContent(int index, MsgData widget) {
		dataContentsList.add(index, widget);
		return size();
	}

	/**
	 * Removes the first element equal to the argument. If there is no match, the list and the
	 * returned size stay the same.
	 */
	public int removeContent(MsgData widget) {
		dataContentsList.remove(widget);
		return size();
	}

	/**
	 * ArrayList throws IndexOutOfBoundsException for an index outside 0 to size-1.
	 */
	public int remove(int index) {
		dataContentsList.remove(index);
		return size();
	}

	public int size() {
		return dataContentsList.size();
	}

	/**
	 * Field initializers run before this body, so the list is non-null when readTypedList fills
	 * it.
	 */
	public PushMessage(Parcel src) {
		readFromParcel(src);
	}

	@Override
	public void readFromParcel(Parcel src) {
		readHeader(src);
		setToJson(src.readString());
		src.readTypedList(dataContentsList, MsgData.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		writeHeader(dest);
		dest.writeString(getToJson());
		dest.writeTypedList(dataContentsList);
	}

	@Override
	public String toString() {
		StringBuilder wc = new StringBuilder();

		wc.append(super.toString());

		int size = dataContentsList.size();

		for (int i = 0; i < size; i++) {
			// Each entry follows the header text and is prefixed by "*\n".
			wc.append("*\n" + dataContentsList.get(i).toString());
		}

		return wc.toString();
	}

	public static final Parcelable.Creator<PushMessage> CREATOR = new Creator<PushMessage>() {

		@Override
		public PushMessage createFromParcel(Parcel source) {
			return new PushMessage(source);
		}

		@Override
		public PushMessage[] newArray(int size) {
			return new PushMessage[size];
		}
	};

}
