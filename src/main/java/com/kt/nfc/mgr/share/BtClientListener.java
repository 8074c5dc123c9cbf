/*
 * Callbacks through which the client reports its progress: connecting and connection, socket
 * creation, the start of a receive with file count and total size, and per-file start, data and
 * completion. The listener also gets overall completion and the shared BtListener events.
 */
package com.kt.nfc.mgr.share;

public interface BtClientListener extends BtListener {

	/**
	 * Redeclared from BtListener, so an implementation satisfies both interfaces with one method.
	 */
	@Override
	public abstract void canceledByPeer();

	public abstract void connecting(BtClient client, String peerAddress, String name);

	public abstract void clientSocketCreated(BtClient client);

	public abstract void receiveStarted(BtClient client, int fileCount, int totalSize);

	public abstract void receiveDone(BtClient client);

	public abstract void connected(BtClient client, String peerAddress, String name);

	public abstract void received(BtClient client, int recvedFileIndex, int recvedSize, int totalSize);

	public abstract void fileReceiveStarted(BtClient client, int fileIndex, int fileCount, String name);

	public abstract void fileReceived(BtClient client, int i, String name, byte[] file, int length, int readCount);

	public abstract void fileReceiveDone(BtClient client, int i, String name, int length, boolean dataFile);
}
