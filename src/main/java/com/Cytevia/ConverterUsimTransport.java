package com.Cytevia;

import android.util.Log;

import com.kt.finance.converterAPI.ConverterUsimApi;

import java.util.Calendar;
import java.util.Date;

public final class ConverterUsimTransport extends BaseUsimTransport {

	@Override
	public long getHandle(
			byte[] out_handle,  byte[] plain_aid,
			byte[] encrypt_data, int[] pnEncryptDataLength) {
	
		// Admin Data 앞에 sw Byte가 있는 경우와 없는 경우가 있다.
		if (plain_aid[0] == (byte) 0xFF) {
			// Bytes 1-7 hold digit-pair fields. For example, 0x20 0x24 gives year 2024, and byte 7
			// gives the number of days the data stays valid.
			int year = (hexByteToInt(plain_aid[1]) * 100) + hexByteToInt(plain_aid[2]);
			int month = hexByteToInt(plain_aid[3]);
			int day = hexByteToInt(plain_aid[4]);
			int hour = hexByteToInt(plain_aid[5]);
			int minute = hexByteToInt(plain_aid[6]);
			long eCount = hexByteToInt(plain_aid[7]);

			// Date counts years from 1900, so this date lands far in the future. The current date
			// below is built the same way, so the offset cancels in the comparison. Date months
			// are 0-based, which is why 1 is subtracted.
			Date ApplyDate = new Date(year, month - 1, day, hour, minute);
			long millis = ApplyDate.getTime();
			// One day is 86,400,000 ms as an int, and multiplying by the long eCount keeps it from
			// overflowing. Two-digit fields cap eCount at 99 days.
			Date ExpireDate = new Date(millis + (1000 * 60 * 60 * 24) * eCount);

			Calendar currentCal = Calendar.getInstance();

			Date currentDate = new Date(currentCal.get(Calendar.YEAR),
					currentCal.get(Calendar.MONTH),
					currentCal.get(Calendar.DAY_OF_MONTH),
					currentCal.get(Calendar.HOUR_OF_DAY),
					currentCal.get(Calendar.MINUTE));
			// The check is minute-precise because the current date also drops seconds. It returns
			// 17 without calling the converter.
			if (currentDate.after(ExpireDate)) {
				System.out.println("Registerd : " + ApplyDate.getYear() + "/"
						+ (ApplyDate.getMonth() + 1) + "/ "
						+ ApplyDate.getDate() + "/  " + ApplyDate.getHours()
						+ ":" + ApplyDate.getMinutes());

				System.out.println("Expired : " + ExpireDate.getYear() + "/"
						+ (ExpireDate.getMonth() + 1) + "/ "
						+ ExpireDate.getDate() + "/  " + ExpireDate.getHours()
						+ ":" + ExpireDate.getMinutes());

				System.out.println("Now   : " + currentDate.getYear() + "/"
						+ (currentDate.getMonth() + 1) + "/ "
						+ currentDate.getDate() + "/  " + currentDate.getHours()
						+ ":" + currentDate.getMinutes());
				System.out.println("EXPIRED");
				return 17L;
			}

			// SW BYTE 두 값의 앞뒤를 바꿈.
			
			byte temp_sw = out_handle[0];
			// The swap happens only when the data starts with 0xFF. Any other data leaves
			// out_handle untouched.
			out_handle[0] = out_handle[1];
			out_handle[1] = temp_sw;
			
		}

		long ret ;
		try {
			// plain_aid is passed in both the first and third positions.
			ret = ConverterUsimApi.UIF_GetHandle(plain_aid, out_handle, plain_aid, encrypt_data, pnEncryptDataLength);
		} catch (Throwable e) {
			Log.e("UsimWallet", "",e);
			ret = -1;
		}
		
		return ret;
	}

	@Override
	public long transmit(byte[] handle, byte[] command_apdu, int apdu_length,
			byte[] response_apdu, int[] in_out_put_length) {
		 

		long ret  ;
		try {
			ret = ConverterUsimApi.UIF_Transmit(handle,command_apdu,apdu_length,response_apdu,in_out_put_length);
		} catch (Throwable e) {
			Log.e("UsimWallet", "",e);
			ret = -1;
		}
		
		return ret;
	
	}

	@Override
	public long close(byte[] handle, byte sw) {
		
		long ret;
		try {
			ret = ConverterUsimApi.UIF_Close(handle, sw);
		} catch (Throwable e) {
			Log.e("UsimWallet", "",e);
			ret =  -1;
		}
		
		return ret ;
	}

	@Override
	public long getIccid(byte[] handle, byte[] o_pczIccid,
			int[] converter_his)  {

		// Unlike the other calls, this one does not catch, so exceptions reach the caller.
		return ConverterUsimApi.UIF_GetICCID(handle,
				o_pczIccid, converter_his);
	}

	@Override
	public long open(byte[] out_handle, byte[] plain_aid, int[] converter_his)
		 {

		long ret ;
		try {
			ret = ConverterUsimApi.UIF_Open(out_handle,plain_aid,converter_his);
		} catch (Throwable e) {
			Log.e("UsimWallet", "",e);
			ret = -1;
		}
		return ret;
	}
}
