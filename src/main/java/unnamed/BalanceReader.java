/*
 * Reads a transit card balance over IsoDep on a dedicated HandlerThread. The constructor fills the
 * command byte arrays and starts the thread. startRead posts a BalanceReadTask, which connects the
 * tag, calls readBalance and finally calls stopReaderThread. readBalance sends selectCmd and then
 * balanceCmd, and on success passes the decoded balance to the activity's trcardBalanceSuccess.
 * Failures reach the activity through trcardBalanceFailed with a negative code.
 */
package unnamed;

import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.HandlerThread;

import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;
import com.rcm.android.util.Log;

public class BalanceReader {
	private final byte[] selectCmd, balanceCmd, altSelectCmd, altBalanceCmd;
	private HandlerThread readerThread;
	private Handler readerHandler;
	final TrafficCardInfoActivity activity;

	public BalanceReader(TrafficCardInfoActivity activity) {
		this.activity = activity;
		altSelectCmd = new byte[12];
		altSelectCmd[1] = -92;
		altSelectCmd[2] = 4;
		altSelectCmd[4] = 7;
		altSelectCmd[5] = -44;
		altSelectCmd[6] = 16; // 0x10
		altSelectCmd[9] = 3; // 0x03
		altSelectCmd[11] = 1; // 0x01
		altBalanceCmd = new byte[5];
		altBalanceCmd[0] = -112;
		altBalanceCmd[1] = 76;
		altBalanceCmd[4] = 4;
		selectCmd = new byte[12];
		selectCmd[1] = -92;
		selectCmd[2] = 4;
		selectCmd[4] = 7;
		selectCmd[5] = -44;
		selectCmd[6] = 16; // 0x10
		selectCmd[9] = 20; // 0x14
		selectCmd[11] = 1; // 0x01
		balanceCmd = new byte[5];
		balanceCmd[0] = -112;
		balanceCmd[1] = 76;
		balanceCmd[4] = 4;
		readerThread = new HandlerThread("TrafficCardReadThread");
		readerThread.start();
		Log.d("ollehtouchNFC", "TrafficCardBalanceReader thread started");
		readerHandler = new Handler(readerThread.getLooper());
	}

	/**
	 * Synchronized and null-guarded so that a repeated call quits the looper only once.
	 * BalanceReadTask calls this after every read, so one reader thread serves a single read.
	 */
	public void stopReaderThread() {
		synchronized(this) {
			if(readerThread != null) {
				readerThread.getLooper().quit();
				readerThread = null;
			}
		}
	}

	public void startRead(IsoDep tech) {
		readerHandler.post(new BalanceReadTask(this, tech));
	}
	
	/**
	 * Returns false without reporting anything itself when the select reply fails or an exception
	 * is caught; BalanceReadTask then reports -10.
	 */
	final boolean readBalance(IsoDep tech) {
		boolean success = false;
		try {
			byte[] resp = tech.transceive(selectCmd);
			success = isSuccessResponse(resp);
			if(!success)
				return false;
			resp = tech.transceive(balanceCmd);
			// Needs at least 6 bytes: 4 balance bytes followed by the 2 status bytes checked by
			// isSuccessResponse. A failure here reports -20 directly.
			if(resp.length < 6 || !isSuccessResponse(resp)) {
				activity.trcardBalanceFailed(-20);
				return false;
			}
			// 잔액: 응답 앞 4바이트 (big endian)
			int balance = (0xFF & resp[0]) << 24 |
				(0xFF & resp[1]) << 16 |
				(0xFF & resp[2]) << 8 |
				(0xFF & resp[3]);
			// Example: a response of 00 00 27 10 90 00 gives 0x2710 = 10000. The 0xFF masks stop a
			// negative byte such as -1 from sign-extending into the higher bits.
			activity.trcardBalanceSuccess(balance);
		} catch(Exception e) {
			Log.e("ollehtouchNFC", "", e);
			success = false;
		}
		return success;
	}
	
	/**
	 * Checks that the last two bytes are -112 and 0. The length test makes a reply shorter than
	 * two bytes count as a failure instead of indexing out of range.
	 */
	private boolean isSuccessResponse(byte[] resp) {
		return resp.length >= 2 && resp[resp.length-2] == -112 && resp[resp.length-1] == 0;
	}
	
}
