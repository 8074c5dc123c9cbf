/*
 * Writes queued BtMessages from the server to the socket on its Looper thread and reports progress
 * after each write. After op 48 is written it reports sendDone, marks the receive thread's
 * transfer done and sets status 4. After op 65 it closes the server. Write failures are logged and
 * reported as error 30.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kt.nfc.mgr.share.BtMessage;
import com.kt.nfc.mgr.share.BtServer;
import com.kt.nfc.mgr.share.BtServer.BtService;
import com.rcm.android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public class BtServerSendHandler extends Handler {
	final BtService service;
	
	private OutputStream outputStream;
	/**
	 * Running sum of getLen over every message written; this class never resets it.
	 */
	private int sentBytes;
	
	public BtServerSendHandler(BtService service, Looper looper) {
		super(looper);
		this.service = service;
		try {
			// If getOutputStream fails, outputStream stays null, every message is dropped and
			// the failure is reported as a send error.
			outputStream = BtService.getSocket(service).getOutputStream();
		} catch(IOException e) {
			Log.e("ollehtouchNFC", "", e);
			BtServer.getListener(BtService.getServer(service)).error(30);
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.what is not checked, so every message's obj is treated as a BtMessage.
		BtMessage m = (BtMessage)msg.obj;
		if(outputStream != null && m != null) {
			try {
				m.send(outputStream);
				sentBytes += m.getLen();
				// Progress pairs the bytes sent so far with the sender's total length and current
				// file index.
				BtServer.getListener(BtService.getServer(service)).sent(BtService.getServer(service), sentBytes, BtServer.getSender(BtService.getServer(service)).getTotalLen(), BtServer.getSender(BtService.getServer(service)).getCurIndex());
				if(m.getOp() == 48) {
					BtServer.getListener(BtService.getServer(service)).sendDone(BtService.getServer(service));
					BtService.getReceiveThread(service).setTransferDone(true);
					BtServer.setStatusOf(BtService.getServer(service), 4);
				}
				if(m.getOp() == 65) {
					BtService.getServer(service).closeServer();
				}
			} catch(Exception e) {
				Log.e("ollehtouchNFC", "", e);
				BtServer.getListener(BtService.getServer(service)).error(30);
			}
		}
	}
}
