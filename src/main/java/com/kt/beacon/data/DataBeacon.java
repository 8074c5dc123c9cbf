/*
 * Holds one parsed beacon sighting: its identity (UUID, major, minor, device), signal readings,
 * battery values and creation time, which the parsers fill through setters. It also keeps
 * per-beacon working state. That state is a list of converted RSSI samples read by the averaging
 * methods, an unknown-sighting counter, and a three-entry list of range states rebuilt by
 * requestState. Only some fields cross a Parcel, and they are written and read in the same order.
 */
package com.kt.beacon.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import java.util.ArrayList;

import unnamed.DataBeaconCreator;

public class DataBeacon extends DataLogBase implements Parcelable {

	/**
	 * Range buckets. requestState only ever produces Immediately, Near, Far or Unknown, never
	 * NONE.
	 */
	public enum RANGE {
		Immediately, Near, Far, Unknown, NONE
	}

	private String uuid;

	private String fullLog;

	private int id;

	private int major;

	private int minor;

	private int rssi;

	/**
	 * Both parsers set this to the same absolute RSSI as rssi.
	 */
	private int checkRssi;

	private int txPower;

	private int battery;
	
	private int batteryLevel;
	
	private int beaconData;

	private double accuracy;

	private long createTime;

	private boolean send;

	private BluetoothDevice macAddress;

	private RANGE currentRange;

	/**
	 * Positions inside checkWhereExist as filled by requestState: the distance-based state, the
	 * requested-range state, then the resulting current state.
	 */
	public static final int CURRENTINDEX = 0;
	public static final int BEFOREINDEX = 1;
	public static final int AFTERTINDEX = 2;

	/**
	 * Samples are stored as 100 minus the given RSSI by addRssiDatas.
	 */
	private ArrayList<Integer> rssiDatas = new ArrayList<>();

	private int unknownCount = 0;

	private ArrayList<BeaconState> checkWhereExist;

	private BeaconState distanceRangeState, requestedRangeState,
			currentRangeState;

	/**
	 * Starts with empty state holders and send set to false, so getCheckWhereExist is non-null
	 * right after construction.
	 */
	public DataBeacon() {
		this.checkWhereExist = new ArrayList<>();
		this.requestedRangeState = new BeaconState();
		this.currentRangeState = new BeaconState();
		this.distanceRangeState = new BeaconState();
		send = false;
	}

	/**
	 * Sets each field through its setter; createTime and fullLog stay at their defaults.
	 */
	public DataBeacon(BluetoothDevice mac, String uuid, int major, int minor,
			int txpower, int rssi, double distance, int battery, int batteryLevel, int beaconData) {
		this();
		setMacAdress(mac);
		setUuid(uuid);
		setMajor(major);
		setMinor(minor);
		setTxpower(txpower);
		setRssi(rssi);
		setAccuracy(distance);
		setBattery(battery);
		setBatteryLevel(batteryLevel);
		setBeacon_data(beaconData);

	}

	public DataBeacon(Parcel source) {
		this();
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Buckets the stored rssi, which the parsers keep as an absolute value: 1..60 is Immediately,
	 * 61..80 Near, above 80 Far, and 0 or below Unknown. For example, 72 gives Near. A fresh list
	 * is made on every call, so each call leaves exactly three entries.
	 */
	public void requestState(RANGE type) {

		checkWhereExist = new ArrayList<>();
		requestedRangeState = new BeaconState();
		currentRangeState = new BeaconState();
		distanceRangeState = new BeaconState();

		if (rssi > 0 && rssi <= 60) {
			distanceRangeState = new BeaconState(RANGE.Immediately,
					RangeTransition.NONE);
		} else if (rssi > 60 && rssi <= 80) {
			distanceRangeState = new BeaconState(RANGE.Near, RangeTransition.NONE);
		} else if (rssi > 80) {
			distanceRangeState = new BeaconState(RANGE.Far, RangeTransition.NONE);
		} else {
			distanceRangeState = new BeaconState(RANGE.Unknown,
					RangeTransition.NONE);
		}

		setCurrentRange(distanceRangeState.range);

		// If the bucket matches the requested range, both states are INNER. Otherwise the
		// requested range becomes LEAVE and the current one ENTER; for example, requesting Far
		// with rssi 50 gives Far/LEAVE and Immediately/ENTER.
		if (getCurrentRange() == type) {
			requestedRangeState = new BeaconState(type, RangeTransition.INNER);
			currentRangeState = new BeaconState(getCurrentRange(),
					RangeTransition.INNER);
		} else {
			requestedRangeState = new BeaconState(type, RangeTransition.LEAVE);
			currentRangeState = new BeaconState(getCurrentRange(),
					RangeTransition.ENTER);
		}

		getCheckWhereExist().add(CURRENTINDEX /* current */, distanceRangeState);
		getCheckWhereExist().add(BEFOREINDEX /* before */, requestedRangeState);
		getCheckWhereExist().add(AFTERTINDEX /* after */, currentRangeState);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match readFromParcel exactly. id, checkRssi, send,
		// currentRange, rssiDatas and unknownCount are not written, so a rebuilt copy holds their
		// defaults.
		dest.writeString(getFullLog());
		dest.writeParcelable(getMacAdress(), 0);
		dest.writeString(getUuid());
		dest.writeInt(getMajor());
		dest.writeInt(getMinor());
		dest.writeInt(getTxpower());
		dest.writeInt(getRssi());
		dest.writeInt(getBattery());
		dest.writeDouble(getAccuracy());
		dest.writeLong(getCreateTime());
		dest.writeInt(getBatteryLevel());
		dest.writeInt(getBeacon_data());
	}

	private void readFromParcel(Parcel in) {
		setFullLog(in.readString());
		setMacAdress((BluetoothDevice) in
				.readParcelable(BluetoothDevice.class.getClassLoader()));
		setUuid(in.readString());
		setMajor(in.readInt());
		setMinor(in.readInt());
		setTxpower(in.readInt());
		setRssi(in.readInt());
		setBattery(in.readInt());
		setAccuracy(in.readDouble());
		setCreateTime(in.readLong());
		setBatteryLevel(in.readInt());
		setBeacon_data(in.readInt());

	}

	/**
	 * Parcelable requires this field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<DataBeacon> CREATOR = new DataBeaconCreator();

	@Override
	public String toString() {
		// Sets the base class log title and passes the field dump to makeLog; the returned text
		// comes from the base class's toString.
		LOGTITLE = "Data_Beacon";
		makeLog("\nMac : " + macAddress + "\ntxpower : " + txPower 
				+ "\nrssi : " + rssi + "\nbattery : " + battery + "\naccuracy : "
				+ accuracy + "\nisSend : " + send + "\ncreateTime : "
				+ createTime + "\nRange : "
				+ Utils.getInstance().rangeToString(getCurrentRange()) + "\nunknownCount : " + getUnknownCount() + "\nbatteryLevel : " + batteryLevel + "\nbeacon_data : " + beaconData);
		return super.toString();
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getTxpower() {
		return txPower;
	}

	public void setTxpower(int txpower) {
		this.txPower = txpower;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public double getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public String getFullLog() {
		return fullLog;
	}

	public void setFullLog(String fullLog) {
		this.fullLog = fullLog;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getBattery() {
		return battery;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public BluetoothDevice getMacAdress() {
		return macAddress;
	}

	public void setMacAdress(BluetoothDevice mac) {
		this.macAddress = mac;
	}

	public RANGE getCurrentRange() {
		return currentRange;
	}

	public void setCurrentRange(RANGE currentRange) {
		this.currentRange = currentRange;
	}

	public int getUnknownCount() {
		// Logs every read, including the ones made inside requestBeaconCountPlus and toString.
		LogBeacon.i("getUnknownCount : " + unknownCount);
		return unknownCount;
	}

	public void setUnknownCount(int unknownCount) {
		LogBeacon.i("setUnknownCount : " + unknownCount);
		this.unknownCount = unknownCount;
	}

	public int requestBeaconCountPlus() {
		this.unknownCount += 1;
		return getUnknownCount();
	}

	public ArrayList<BeaconState> getCheckWhereExist() {
		return checkWhereExist;
	}

	public void setCheckWhereExist(ArrayList<BeaconState> checkWhereExist) {
		this.checkWhereExist = checkWhereExist;
	}

	public int getCheckRssi() {
		return checkRssi;
	}

	public void setCheckRssi(int checkRssi) {
		this.checkRssi = checkRssi;
	}

	public boolean isSend() {
		return send;
	}

	public void setSend(boolean send) {
		this.send = send;
	}

	public ArrayList<Integer> getRssiDatas() {
		return rssiDatas;
	}

	public void setRssiDatas(ArrayList<Integer> rssiDatas) {
		this.rssiDatas = rssiDatas;
	}

	/**
	 * Stores 100 minus rssi, so 65 becomes 35 and -65 becomes 165.
	 */
	public void addRssiDatas(int rssi) {
		int reverseRssi = -1 * rssi;
		reverseRssi += 100;
		this.rssiDatas.add(reverseRssi);
	}

	/**
	 * Sums all samples but divides by cnt, not by the list size; for example, 30 and 40 with cnt 2
	 * give 35. A zero sum, as with an empty list, returns -200/cnt (-50 for cnt 4), and cnt 0
	 * throws ArithmeticException.
	 */
	public int averageRssiDatas(int cnt) {
		int result = 0;
		for(int i=0; i<rssiDatas.size(); i++) {
			result += this.rssiDatas.get(i).intValue();
		}
		if(result == 0) {
			return -200 / cnt;
		}
		return result / cnt;
	}

	public int averageRssiDatas2() {
		int count = this.rssiDatas.size();
		int result = 0;

		// A single sample returns half its value, so 40 gives 20.
		if (count == 1) {
			return this.rssiDatas.get(0).intValue() / 2;
		} else {
			for (int i = 0; i < count; i++) {
				result += this.rssiDatas.get(i).intValue();
			}
		}

		// An empty list gives -100 and a zero sum gives -200/count. Otherwise the result is the
		// integer-truncated mean, so 30 and 41 give 35.
		if (count == 0) {
			return -100;
		} else {
			if(result == 0) {
				return -200 / count;
			}
			return result/count;
		}
	}

	/**
	 * Clears the samples so the next averages start from nothing.
	 */
	public void rssiDataReset() {
		this.rssiDatas.clear();
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public int getBeacon_data() {
		return beaconData;
	}

	public void setBeacon_data(int beaconData) {
		this.beaconData = beaconData;
	}
}
