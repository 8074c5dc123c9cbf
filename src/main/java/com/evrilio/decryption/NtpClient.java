/*
 * Queries an NTP server over UDP once per requestTime call and stores in offset the estimated
 * server time in milliseconds at the moment the reply arrived. requestTime builds a 48-byte client
 * request carrying the device time in the transmit timestamp field and waits up to 20 seconds for
 * the reply. The reply lands in the same buffer, and its timestamps are decoded with
 * readTimestamp, which builds on readInt32 for unsigned big-endian words.
 */
package com.evrilio.decryption;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpClient {
	public long offset; // 응답 시점의 보정된 시간(ms)
	private long roundTripDelay = 0; //지연 딜레이
	private long lastRealtime = 0; // 응답 받은 시점의 경과 시간

	// 부호 없는 빅엔디언 32비트 값으로 읽음
	private static long readInt32(byte[] data, int offset) {
		int first[] = new int[4];
		int B1[] = new int[4];
        
		first[0] = data[offset];
		first[1] = data[offset + 1];
		first[2] = data[offset + 2];
		first[3] = data[offset + 3];
		// Each signed byte is mapped back to 0..255 before the four are combined most significant
		// first; for example a byte of -1 (0xFF) becomes 128 + 127 = 255.
		for (int c = 0; c < 4; c++) {
			if ((first[c] & 0x80) == 0x80) {
			    B1[c] =  128 + (first[c] & 0x7f);
			} else {
				B1[c] =  first[c];
			}
		}

		return (((long) B1[2] << 8) + ((long) B1[0] << 24)
				+ ((long) B1[1] << 16) + B1[3]);
	}

	// NTP 타임스탬프를 ms 단위의 Unix 시간으로 변환
	private static long readTimestamp(byte[] data, int offset) {
		long seconds = readInt32(data, offset);
		long fraction = readInt32(data, offset + 4);
		// NTP seconds count from 1900, so subtracting 2208988800 shifts them to the 1970 Unix
		// epoch, and the 32-bit fraction is scaled by 1000/2^32 into milliseconds; a fraction of
		// 0x80000000 adds 500 ms.
		return ((seconds - 2208988800L) * 1000) + ((fraction * 1000L) / 0x100000000L);
	}

	public final boolean requestTime(String host) {
		return requestTime(host, 123);
	}

	public final boolean requestTime(String host, int port) {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(20000);
			InetAddress address = InetAddress.getByName(host);
			byte[] buffer = new byte[48];
			DatagramPacket request = new DatagramPacket(buffer, buffer.length,
					address, port);
			// 0x1B sets leap indicator 0, version 3 and mode 3 (client) in the first header byte.
			buffer[0] = 0x1B; // NTP 서버로 보내기 위한 데이터
            
			long requestTicks = System.currentTimeMillis(); // 디바이스 시간
			long myrequestTicks = SystemClock.elapsedRealtime(); // 부팅 후 경과 시간
			long requestTime = requestTicks / 1000L;
			requestTime += 2208988800L; // Seconds

			buffer[40] = (byte) ((requestTime >> 24) & 0xFF);
			buffer[41] = (byte) ((requestTime >> 16) & 0xFF);
			buffer[42] = (byte) ((requestTime >> 8) & 0xFF);
			buffer[43] = (byte) ((requestTime >> 0) & 0xFF);

			long requestTicks_millisecond = (requestTicks - ((requestTicks / 1000L) * 1000L));

			// Converts the leftover milliseconds to an NTP fraction of 2^32; for example 500 ms
			// gives 0x80000000.
			long requestTime_frac = requestTicks_millisecond * 0x100000000L / 1000L;

			buffer[44] = (byte) ((requestTime_frac >> 24) & 0xFF);
			buffer[45] = (byte) ((requestTime_frac >> 16) & 0xFF);
			buffer[46] = (byte) ((requestTime_frac >> 8) & 0xFF);
			buffer[47] = (byte) ((Math.random() * 255.0));

			socket.send(request);
			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);

			long responseRealtime = SystemClock.elapsedRealtime();
			myrequestTicks = responseRealtime - myrequestTicks;
			// The response device time is the request wall time plus the elapsed-realtime
			// interval, so a wall-clock change during the wait does not distort it.
			long responseTicks = requestTicks + myrequestTicks;

			socket.close();

			// 응답 패킷의 타임스탬프를 ms 단위로 변환
			long originateTime = readTimestamp(buffer, 24); 	// 요청시간
			long receiveTime = readTimestamp(buffer, 32);     	// 서버 수신 시간
			long transmitTime = readTimestamp(buffer, 40);    	// 서버 송신 시간

			long responseTime = responseTicks;               	// 응답 받은 시점의 디바이스 시간
			long roundTripTime = responseTime - requestTicks - (transmitTime - receiveTime);
        
			// The usual NTP offset ((T2-T1)+(T3-T4))/2 is added to the local response time, so
			// offset holds the estimated server time at reception rather than a difference;
			// originateTime is the server's echo of the transmit timestamp written at bytes
			// 40..47.
			this.offset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2 + responseTime;
			this.lastRealtime = responseRealtime;
			this.roundTripDelay = roundTripTime;

			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}
}
