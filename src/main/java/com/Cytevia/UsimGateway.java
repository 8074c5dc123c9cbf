package com.Cytevia;

import android.os.ServiceManager;

public final class UsimGateway {
	private BaseUsimTransport transport;

	private static String SERVICE_NAME = "ktuca";

	public UsimGateway() {

		// The registered service is preferred. When the name is not registered, the in-process
		// converter is used.
		android.ktuca.IKtUcaIF service = android.ktuca.KtUcaIFStub.asInterface(ServiceManager.getService(SERVICE_NAME));

		if (service == null)
			transport = new ConverterUsimTransport();
		else {
			transport = new ServiceUsimTransport();
		}
	}

	public long getHandle(byte[] out_handle, byte[] plain_aid, byte[] encrypt_data,
			int[] pnEncryptDataLength) {

		// 2 is returned for a bad AID length or any exception below.
		long ret = 2L;

		try {
			if (plain_aid.length > 8) {
				// With no '.', last_dot stays -1, so the first 8 bytes are taken.
				int last_dot = -1;
				for (int i = 0; i < plain_aid.length; i++) {
					if (plain_aid[i] == '.') {
						last_dot = i;
					}
				}

				byte[] aidByte = new byte[8];
				// For "a.b.12345678", last_dot is 3 and bytes 4-11 are copied. Fewer than 8 bytes
				// after the dot throws, and the method returns 2.
				System.arraycopy(plain_aid, last_dot + 1, aidByte, 0, aidByte.length);

				plain_aid = aidByte;
			} else if (plain_aid.length != 8) {
				// Exactly 8 bytes pass through unchanged. Shorter input is rejected.
				return 2L;
			}

			if(transport != null )
				ret = transport.getHandle(out_handle,plain_aid,encrypt_data,pnEncryptDataLength);
			else
				ret = 0;


		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * APDU commands을 Element 로 전달하여 APDU구문을 u-SIM에 전달하여 그 결과를 반환하는 함수
	 */
	public long transmit(byte[] handle, byte[] command_apdu, int apdu_length,
			byte[] response_apdu, int[] in_out_put_length) {

		long result =0;

		if(transport != null)
			result = transport.transmit(handle,command_apdu, apdu_length,response_apdu,in_out_put_length);

		return result;
	}

	/**
	 * 핸들값을 이용하여 WIM을 해지함.
	 */
	public long close(byte[] handle, byte sw) {

		long result =0;

		if(transport != null)
			result = transport.close(handle, sw);

		return result;
	}

	/**
	 * handle값을 이용하여 u-SIM의 ICCID를 읽어들이는 함수
	 */
	public long getIccid(byte[] handle, byte[] o_pczIccid, int[] converter_his) {

		long result =0;

		if(transport != null)
			result = transport.getIccid(handle,o_pczIccid,converter_his);

		return result;
	}

	/**
	 * Usim을 Open하여 handle값을 가져오는 함수
	 */
	public long open(byte[] handle, byte[] plain_aid, int[] converter_his) {

		long result =0;

		if(transport != null)
			result = transport.open(handle,plain_aid,converter_his);

		return result;
	}
}
