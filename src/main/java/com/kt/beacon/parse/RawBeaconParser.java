/*
 * Builds a DataBeacon from scan bytes at fixed offsets, with no structure walk, UUID check or
 * decryption. The UUID comes from bytes 9 to 24, major from 25-26, minor from 27-28, TX power from
 * 29 and battery from 30. The array must hold at least 31 bytes, or an
 * ArrayIndexOutOfBoundsException is thrown.
 */
package com.kt.beacon.parse;

import android.bluetooth.BluetoothDevice;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

public class RawBeaconParser {
	
	private BluetoothDevice device;
	private int rssi;
	private byte[] scanData;
	
	public RawBeaconParser(BluetoothDevice device, int rssi, byte[] scanData) {
		this.device = device;
		this.rssi = rssi;
		this.scanData = scanData;
	}
	
	public DataBeacon parseBeacon() {
		// uuid 구하기
        byte[] uuidBytes = new byte[16];
        System.arraycopy(scanData, 9, uuidBytes, 0, 16);
        String hexString = Utils.getInstance().bytesToHex(uuidBytes);
        
        // The 0xFF00 mask removes sign extension, so bytes 0x12 0x34 give 4660.
        int major = (scanData[25] << 8) & 0xFF00;
        major |= (scanData[26] & 0xFF);
        
        int minor = (scanData[27] << 8) & 0xFF00;
        minor |= (scanData[28] & 0xFF);
        
        byte txPower = scanData[29];
        
        byte battery = scanData[30];
        
        // Battery level and beacon_data both come from byte 25, the major's high byte; for
        // example, 0x12 gives level 2.
        byte batteryLevel = (byte) (scanData[25] & 0x0F);
        
        byte beacon_data = scanData[25];
        
        DataBeacon beacon = new DataBeacon();
        beacon.setFullLog(Utils.getInstance().bytesToHex(scanData));
        beacon.setUuid(hexString.toUpperCase(Locale.getDefault()));
        beacon.setMacAdress(device);
        beacon.setMajor(major);
        beacon.setMinor(minor);
        // rssi and checkRssi store the absolute value, while accuracy gets the signed one.
        beacon.setRssi(Math.abs(rssi));
        beacon.setCheckRssi(Math.abs(rssi));
        beacon.setTxpower(txPower);
        beacon.setBattery(battery);
        beacon.setAccuracy(Utils.getInstance().calculateAccuracy(txPower, rssi));
        beacon.setCreateTime(Calendar.getInstance().getTimeInMillis());
        beacon.setBatteryLevel(batteryLevel);
        beacon.setBeacon_data(beacon_data);
        
		return beacon;
	}
}
