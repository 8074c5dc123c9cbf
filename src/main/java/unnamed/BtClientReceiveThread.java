/*
 * Handles packets the sending peer writes to the client socket and steps the client status through
 * the receive. At status 1, op 2 is echoed and the status moves to 2; op 3 is echoed and reported
 * as connected. At status 2, a transfer header moves the status to 3. At status 3, file headers
 * and data are each acknowledged with op 32, and op 48 finishes with status 4 and closes the
 * client. The private counters accumulate across one transfer and feed the listener's progress
 * callbacks.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.share.BtClient;
import com.kt.nfc.mgr.share.BtMessage;
import com.kt.nfc.mgr.share.BtReceiveThread;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BtClientReceiveThread extends BtReceiveThread {
	final BtClient client;
	
	// for file receiving
	private int totalSize, totalCount, receivedBytes, fileIndex, fileSize;
	/**
	 * Bytes of the current file received so far; each file header resets it to 0, and it is
	 * compared against fileSize.
	 */
	private int fileBytesReceived;
	private String fileName;
	
	public BtClientReceiveThread(BtClient client, BluetoothSocket s) throws IOException {
		super(s);
		this.client = client;
	}
	
	/**
	 * Packets arriving in the wrong status are ignored. Ops 3, 64 and 65 act in any status.
	 */
	protected void processMessage(BtMessage msg) {
		switch(msg.getOp()) {
		case 2:
			if(BtClient.getStatusOf(client) == 1) {
				BtClient.getSender(client).queuePacket((byte) 2, null);
				BtClient.setStatusOf(client, 2);
			}
			break;
		case 3:
			// connected
			BtClient.getSender(client).queuePacket((byte) 3, null);
			BtClient.getListener(client).connected(client, BtClient.getPeerAddress(client), BtClient.getDeviceName(client));
			break;
		// 헤더를 받음.
		case 17:
			if(BtClient.getStatusOf(client) == 2) {
				handleHeader(msg);
				// Op 32 acknowledges each header, file header and data packet; on the server side
				// each one triggers the next piece of data.
				BtClient.getSender(client).queuePacket((byte) 32, null);
				// The status advances to 3 even when handleHeader ignored short or null data.
				BtClient.setStatusOf(client, 3);
			}
			break;
		case 18:
			if(BtClient.getStatusOf(client) == 3) {
				handleFileHeader(msg);
				BtClient.getSender(client).queuePacket((byte) 32, null);
			}
			break;
		case 19:
			if(BtClient.getStatusOf(client) == 3) {
				handleFileData(msg);
				BtClient.getSender(client).queuePacket((byte) 32, null);
			}
			break;
		case 48:
			if(BtClient.getStatusOf(client) == 3) {
				onReceiveDone();
				setTransferDone(true);
				BtClient.getSender(client).queuePacket((byte) 48, null);
				client.closeClient();
				BtClient.setStatusOf(client, 4);
			}
			break;
		case 64:
			onCanceledByPeer();
			BtClient.setStatusOf(client, 6);
			break;
		case 65:
			BtClient.setStatusOf(client, 5);
			client.closeClient();
			break;
		default:
			break;
		}
	}
	
	protected void exceptionOccurred(Exception e) {
		client.closeClient();
	}
	
	/**
	 * Expects at least 8 bytes: the total size and file count as big-endian 32-bit ints at offsets
	 * 0 and 4. Shorter or null data is ignored. receivedBytes counts the header bytes too, so
	 * after an 8-byte header progress reads 8.
	 */
	private void handleHeader(BtMessage msg) {
		byte[] data = msg.getData();
		if(data == null || data.length < 8)
			return;
		totalSize = Util.readInt32BE(data, 0);
		totalCount = Util.readInt32BE(data, 4);
		BtClient.getListener(client).receiveStarted(client, totalSize, totalCount);
		receivedBytes += data.length;
		BtClient.getListener(client).received(client, receivedBytes, totalCount, fileIndex);
	}
	
	/**
	 * Layout: the file index at 0, the size at 4, then the name as UTF-8 from offset 8 to the end;
	 * a 20-byte header carries a 12-byte name. UTF-8 is supported on every Java platform, so the
	 * empty catch is not reached.
	 */
	private void handleFileHeader(BtMessage msg) {
		try {
			byte[] data = msg.getData();
			if(data == null || data.length < 8)
				return;
			fileIndex = Util.readInt32BE(data, 0);
			fileSize = Util.readInt32BE(data, 4);
			fileName = baseName(new String(data, 8, data.length-8, "utf-8"));
			fileBytesReceived = 0;
			BtClient.getListener(client).fileReceiveStarted(client, fileIndex, fileSize, fileName);
			receivedBytes += data.length;
			BtClient.getListener(client).received(client, receivedBytes, totalCount, fileIndex);
		} catch(UnsupportedEncodingException e) {}
	}
	
	/**
	 * Backslashes become slashes before the last path element is taken, so both "dir\a.jpg" and
	 * "dir/a.jpg" yield "a.jpg".
	 */
	private static String baseName(String name) {
		return new File(name.replace('\\', '/')).getName();
	}
	
	/**
	 * Each packet is passed on whole. fileReceiveDone is called with true after every packet and
	 * with false once fileBytesReceived reaches fileSize. Example: with fileSize 1000 and packets
	 * of 600 and 400, the false call follows the second packet.
	 */
	private void handleFileData(BtMessage msg) {
		byte[] data = msg.getData();
		if(data == null)
			return;
		BtClient.getListener(client).fileReceived(client, fileIndex, fileName, data, 0, data.length);
		BtClient.getListener(client).fileReceiveDone(client, fileIndex, fileName, totalSize, true);
		fileBytesReceived += data.length;
		if(fileBytesReceived >= fileSize) {
			BtClient.getListener(client).fileReceiveDone(client, fileIndex, fileName, totalSize, false);
		}
		receivedBytes += data.length;
		BtClient.getListener(client).received(client, receivedBytes, totalCount, fileIndex);
	}
	
	private void onCanceledByPeer() {
		BtClient.getListener(client).canceledByPeer();
	}
	
	private void onReceiveDone() {
		BtClient.getListener(client).receiveDone(client);
	}
}
