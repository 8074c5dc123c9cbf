/*
 * Wraps one blocking TCP socket with a reusable receive buffer. Callers set host and port with
 * setAddress, open the connection with connect, size the buffer with allocateBuffer, write with
 * sendData2 and fill the buffer with readData2, then fetch it through getBuffer. close releases
 * both the socket and the buffer. readCount adds up the bytes read since the last allocateBuffer,
 * across successive reads.
 */
package com.kt.net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SocketClient {
	private int timeout;
	private String host, port;
	private Socket socket;
	private byte[] buffer;
	private int readCount;

	public SocketClient() {
		// Connect timeout in milliseconds, passed to Socket.connect.
		timeout = 15000;
		buffer = null;
	}

	public final void readData2(int needLen, int startpos) throws IOException {
		InputStream input;
		int ret;
		int receiveSize;

		receiveSize = 0;
		try {
			// One read may return fewer bytes than asked, so this loops until exactly needLen
			// bytes sit from buffer[startpos] onward. For example, needLen 10 with reads of 6 and
			// 4 ends with receiveSize 10. The buffer must hold startpos + needLen bytes.
			while (receiveSize != needLen) {
				input = socket.getInputStream();
				ret = input.read(buffer, startpos + receiveSize, needLen
						- receiveSize);// 다 수신할 때까지 블락킹된다.
				if (ret < 0)
					throw new IOException("End of stream before all data was received");
				receiveSize += ret;
				if (readCount < 0)
					break;
				readCount += ret;
			}

			if (readCount >= needLen) {
				if (readCount == needLen) {

				}
			}
		} catch (Exception exception) {
			Log.e("UsimWallet", (new StringBuilder("[Sock] readData() Exp "))
					.append(exception).toString());
			buffer = null;
			String retErr = String.valueOf(exception.getMessage());
			if (retErr.compareTo("KCEN") == 0 || retErr.compareTo("UATO") == 0
					|| retErr.compareTo("UATT") == 0
					|| retErr.compareTo("UAFT") == 0
					|| retErr.compareTo("UAFR") == 0)
				try {
					buffer = new byte[256];
					socket.getInputStream().read(buffer, 0, 256);
					// The catch just below catches this throw. As a result, buffer is null after
					// every failure, and the caller always receives the original exception.
					throw exception;
				} catch (Exception e) {
					buffer = null;
					throw exception;
				}
			else
				throw exception;
		}
	}

	public final void allocateBuffer(int bufferLen) {
		buffer = null;
		buffer = new byte[bufferLen];
		readCount = 0;
	}

	public final void connect() throws IOException {
		socket = new Socket();
		InetSocketAddress endpoint;
		try {
			endpoint = new InetSocketAddress(host, Integer.parseInt(port));
			socket.connect(endpoint, timeout);// 실패나 성공할 때까지 블락킹된다.
		} catch (Exception e) {
			Log.e("UsimWallet", "", e);
			throw e;
		}
	}

	public final void close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException ex) {
			Log.e("UsimWallet", "", ex);
		}
		socket = null;
		buffer = null;
	}

	public final void setAddress(String host, String port) {
		this.host = null;
		this.port = null;
		this.host = host;
		this.port = port;
	}

	public final void sendData2(byte sendData[]) throws IOException {
		OutputStream output;
		try {
			output = socket.getOutputStream();
			output.write(sendData, 0, sendData.length);
		} catch (Exception exception) {
			Log.e("UsimWallet", (new StringBuilder(
					"[Sock:sendData()] Exception")).toString());
			throw exception;
		}
	}

	public final byte[] getBuffer() {
		return buffer;
	}
}
