package com.Cytevia;

import android.os.RemoteException;
import android.os.ServiceManager;

import java.util.Calendar;
import java.util.Date;

public final class ServiceUsimTransport extends BaseUsimTransport {

	/**
	 * This is assigned only in getHandle. open, close, getIccid and transmit rely on getHandle
	 * having run first.
	 */
	private static android.ktuca.IKtUcaIF usimService;
	private static String serviceName = "ktuca";

	@Override
	public long open(byte[] out_handle, byte[] plain_aid, int[] converter_his){

		// This is returned unchanged, as 1, when the remote call throws.
		long ret = 1;
		try {
			ret = usimService
					.open(out_handle,plain_aid,converter_his);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public long close(byte[] handle, byte sw) {
		long ret = 1;
		try {
			ret = usimService.close(handle,sw);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return ret;

	}

	@Override
	public long getIccid(byte[] handle, byte[] o_pczIccid,
			int[] converter_his) {
		try {
			return usimService.getIccid(handle,o_pczIccid,converter_his,0,null);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
	}

	@Override
	public long getHandle(byte[] out_handle, byte[] plain_aid,
			byte[] encrypt_data, int[] pnEncryptDataLength) {
		// The service is looked up again on every getHandle, so a restarted service is picked up.
		usimService = android.ktuca.KtUcaIFStub.asInterface(ServiceManager.getService(this.serviceName));
		
		// Admin Data 앞에 sw Byte가 있는 경우와 없는 경우가 있다.
		if (plain_aid[0] == (byte) 0xFF) {
			// Bytes 1-7 hold digit-pair fields. For example, 0x20 0x24 gives 2024, and byte 7
			// gives the validity in days, at most 99.
			int year = (hexByteToInt(plain_aid[1]) * 100)
					+ hexByteToInt(plain_aid[2]);
			int month = hexByteToInt(plain_aid[3]);
			int day = hexByteToInt(plain_aid[4]);
			int hour = hexByteToInt(plain_aid[5]);
			int minute = hexByteToInt(plain_aid[6]);
			long eCount = hexByteToInt(plain_aid[7]);

			// Date years are offset from 1900, but the current date below uses the same
			// constructor, so the comparison still holds. Month is 0-based, hence month - 1.
			Date ApplyDate = new Date(year, month - 1, day, hour, minute);
			long millis = ApplyDate.getTime();
			// One day is 86,400,000 ms. Multiplying by a long keeps the product from overflowing
			// int.
			Date ExpireDate = new Date(millis + (1000 * 60 * 60 * 24) * eCount);

			Calendar currentCal = Calendar.getInstance();

			Date currentDate = new Date(currentCal.get(Calendar.YEAR),
					currentCal.get(Calendar.MONTH),
					currentCal.get(Calendar.DAY_OF_MONTH),
					currentCal.get(Calendar.HOUR_OF_DAY),
					currentCal.get(Calendar.MINUTE));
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
				// 17 means the admin data has expired. The service is not called.
				return 17L;
			}

			// SW BYTE 두 값의 앞뒤를 바꿈.
			
			byte temp_sw = out_handle[0];
			// The two sw bytes are swapped only when the data is prefixed with 0xFF.
			out_handle[0] = out_handle[1];
			out_handle[1] = temp_sw;
			
		}
		
		long ret = 0;
		try {
			// plain_aid fills both the first and third arguments.
			ret =usimService.getHandle(plain_aid,out_handle,plain_aid,encrypt_data, pnEncryptDataLength);
		} catch (RemoteException e) {
			e.printStackTrace();
			ret = 1;
		}
		
		return ret;

	}

	@Override
	public long transmit(byte[] handle, byte[] command_apdu, int apdu_length,
			byte[] response_apdu, int[] in_out_put_length) {
		 
		try {
			return usimService
					.transmit(handle, command_apdu,apdu_length,response_apdu,in_out_put_length);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}

	}

}
