/*
 * Turns one advertisement payload into a DataBeacon. It walks the length-prefixed AD structures up
 * to the manufacturer-specific entry, then copies the 16-byte UUID found after it. For one fixed
 * UUID it decrypts and reads major, minor, TX power and battery bytes. Other UUIDs yield a beacon
 * with those fields set to zero, and malformed data yields null.
 */
package com.kt.beacon.parse;

import android.bluetooth.BluetoothDevice;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.utils.DailyXorCipher;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

public class AdvertisementParser {

	private final int uuidLength = 16;

	private BluetoothDevice device;
	private int rssi;
	private byte[] rawData;

	public AdvertisementParser(BluetoothDevice device, int rssi,
			byte[] rawData) {
		this.device = device;
		this.rssi = rssi;
		this.rawData = rawData;
	}

	public DataBeacon parseBeacon() {

		byte[] uuidBytes = new byte[uuidLength];
		DailyXorCipher cipher = new DailyXorCipher();
		String hexString, uuid;
		int major, minor ;
		byte txPower, battery, batteryLevel, beacon_data ;
		int i=0;
		// 광고 패킷의 AD 구조를 따라가며 제조사 데이터(0xFF) 위치를 찾는다
		loop:
		while(i<rawData.length)
		{
			// A length of 0 ends the walk, and a negative length (a byte above 0x7F) rejects the
			// packet. Only flags entries (type 1) are skipped; any other type before 0xFF rejects
			// it.
			int length = rawData[i++];
			if(length==0)
				break loop;
			else if (length < 0 || i >= rawData.length)
			{
				// 잘못된 패킷
				return null;
			}
			else if (rawData[i]==(byte) 0xff)
			{
				// Steps past the type byte and one more byte, and the i++ below steps one further.
				// For 02 01 06 1A FF ..., the UUID starts at index 7.
				i+=2;
				break loop;
			}
			else if(rawData[i]==1)
			{
				i+=length;
			}
			else
			{
				// 잘못된 패킷
				return null;
			}
		}
		LogBeacon.e("offset : " + i);
		i++;
		if (i < 0 || i + uuidLength > rawData.length)
		{
			// 잘못된 패킷
			return null;
		}
		System.arraycopy(rawData, i, uuidBytes, 0, uuidLength);
		// uuid 구하기

		hexString = Utils.getInstance().bytesToHex(uuidBytes);

		uuid = hexString.toUpperCase(Locale.getDefault());
		if(uuid.equals("E115824FC71349C6896005BD2C90D73D"))
		{
			i+=uuidLength;
			// Needs 7 bytes: 4 decrypted ones for major and minor, then TX power, battery and the
			// status byte.
			if (i + 7 > rawData.length)
			{
				// 잘못된 패킷
				return null;
			}
			cipher.decryptBuffer(rawData, i, 4);
			major = 0;
			// The 0xFF00 mask drops sign extension, so bytes 0x9C 0x10 give 39952.
			major |= (rawData[i++] << 8) & 0xFF00;
			major |= (rawData[i++] & 0xFF);

			minor = 0;
			minor |= (rawData[i++] << 8) & 0xFF00;
			minor |= (rawData[i++] & 0xFF);

			txPower = rawData[i++];
			battery = rawData[i++];

			// The low nibble is the battery level; the whole byte goes to beacon_data.
			batteryLevel = (byte) (rawData[i] & 0x0F);
			beacon_data = rawData[i];
		}
		else
		{
			major = 0;
			minor = 0;
			txPower = 0;
			battery = 0;
			batteryLevel= 0;
			beacon_data = 0;
		}
		DataBeacon beacon = new DataBeacon();
		beacon.setFullLog(Utils.getInstance().bytesToHex(rawData));
		beacon.setUuid(uuid);
		beacon.setMacAdress(device);
		beacon.setMajor(major);
		beacon.setMinor(minor);
		beacon.setRssi(Math.abs(rssi));
		beacon.setCheckRssi(Math.abs(rssi));
		beacon.setTxpower(txPower);
		beacon.setBattery(battery);
		// Accuracy is computed from the signed rssi, while the stored rssi values are absolute.
		beacon.setAccuracy(Utils.getInstance().calculateAccuracy(txPower, rssi));
		beacon.setCreateTime(Calendar.getInstance().getTimeInMillis());
		beacon.setBatteryLevel(batteryLevel);
		beacon.setBeacon_data(beacon_data);

		return beacon;
	}

}
