/*
 * Handles packets from the receiving peer on the server socket and moves the server status. Op 1
 * at status 0 is answered with op 2 and moves the status to 2. Op 3 starts the data with
 * sendNextData and moves to 3. Each op 32 acknowledgement at status 3 sends the next piece, and op
 * 48 at status 3 or 4 closes the server.
 */
package unnamed;

import com.kt.nfc.mgr.share.BtMessage;
import com.kt.nfc.mgr.share.BtReceiveThread;
import com.kt.nfc.mgr.share.BtServer;
import com.kt.nfc.mgr.share.BtServer.BtService;

import java.io.IOException;

public class BtServerReceiveThread extends BtReceiveThread {
	final BtService service;
	
	public BtServerReceiveThread(BtService service) throws IOException {
		super(BtService.getSocket(service));
		this.service = service;
	}
	
	/**
	 * Ops 3, 64 and 65 act in any status; other ops arriving in the wrong status are ignored.
	 */
	protected void processMessage(BtMessage msg) throws IOException {
		switch(msg.getOp()) {
		case 1:
			if(BtServer.getStatusOf(BtService.getServer(service)) == 0) {
				service.send((byte) 2, null);
				BtServer.setStatusOf(BtService.getServer(service), 2);
			}
			break;
		case 2:
			if(BtServer.getStatusOf(BtService.getServer(service)) == 2) {
				BtServer.getListener(BtService.getServer(service)).sendStarted();
			}
			break;
		case 3:
			BtService.sendNextData(service);
			BtServer.setStatusOf(BtService.getServer(service), 3);
			break;
		case 32:
			if(BtServer.getStatusOf(BtService.getServer(service)) == 3) {
				BtService.sendNextData(service);
			}
			break;
		case 48:
			// BtServerSendHandler sets status 4 after it writes op 48. So the peer's op 48 is
			// accepted whether it arrives before or after that write is handled.
			if(BtServer.getStatusOf(BtService.getServer(service)) == 3 || BtServer.getStatusOf(BtService.getServer(service)) == 4) {
				BtService.getServer(service).closeServer();
				BtServer.setStatusOf(BtService.getServer(service), 5);
			}
			break;
		case 65:
			BtService.getServer(service).closeServer();
			BtServer.setStatusOf(BtService.getServer(service), 6);
			break;
		case 64:
			BtServer.getListener(BtService.getServer(service)).canceledByPeer();
			BtServer.setStatusOf(BtService.getServer(service), 7);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Any receive error closes the server.
	 */
	protected void exceptionOccurred(Exception e) {
		BtService.getServer(service).closeServer();
	}
}
