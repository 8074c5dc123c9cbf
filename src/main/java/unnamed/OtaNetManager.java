/*
 * Runs one OTA exchange with a remote server over a socket. runSession posts a progress message,
 * connects with up to three attempts, sends the transaction's request bytes, and reads
 * length-prefixed response packets for as long as the transaction keeps chunking. The public
 * netMgrState field is shared between phases: each phase writes a code into it, and the error
 * handlers read it to choose between a silent cancel, a specific error code and a generic one.
 * Results go to OtaManager, through onTrReceived when no exception escapes and notifyError
 * otherwise.
 */
package unnamed;

import android.util.Log;

import com.kt.net.SocketClient;
import com.kt.wallet.UsimWallet;

public class OtaNetManager {
	// 91: connecting, 93: sending, 94: receiving, 100: user cancel (exception skipped)
	public int netMgrState = 0;

	/**
	 * Failed connect attempts so far. It is reset to 0 on success and on giving up.
	 */
	int retryCount = 0;
	/**
	 * Set only by a successful connect and cleared by closeSocket. connectSocket returns at once
	 * while it is true.
	 */
	boolean connected = false;
	SocketClient socket;

	public UsimTrMessage transaction;
	public OtaManager statusHandler;

	/**
	 * The transaction and status handler are created here and reused by every runSession call on
	 * this instance.
	 */
	public OtaNetManager() {
		AppContextHolder.getInstance();
		transaction = new UsimTrMessage();
		statusHandler = OtaManager.getInstance();
		socket = new SocketClient();
	}

	/**
	 * This helper and the other log helpers print only when UsimWallet.bcTestMode is false.
	 */
	public static void logError(final String tag, final String message) {
		if (!UsimWallet.bcTestMode) {
			Log.e(tag, message);
		}
	}

	public static void logErrorWithCause(final String tag, final String message, final Throwable cause) {
		if (!UsimWallet.bcTestMode) {
			Log.e(tag, message, cause);
		}
	}

	public static void logInfo(final String tag, final String message) {
		if (!UsimWallet.bcTestMode) {
			Log.i(tag, message);
		}
	}

	/**
	 * Tries three times in all: the count goes 1 and 2 (retry after closing and waiting 2000 ms),
	 * then 3, which sets -3001 and throws.
	 */
	private void connectSocket() throws Exception {
		int delayMs = 2000;

		while (true) {
			logInfo("UsimWallet", "[OTA_NetMan] Connect_Sock() start");
			if (connected) return;

			if (UsimWallet.bcTestMode) {
				socket.setAddress("203.0.113.10", "44000");
				logWarning("UsimWallet", "Real Server Connect");

			} else {
				socket.setAddress("203.0.113.20", "44000");
				logWarning("UsimWallet", "Test Server Connect");
			}

			try {
				this.netMgrState = 91;

				socket.connect();

				connected = true;
				retryCount = 0;
				logInfo("UsimWallet", "[OTA_NetMan] ConnectSock OK!");
				return;

			} catch (Exception exc) {
				logError("UsimWallet", "[OTA_NetMan] Connect_Sock() EXP [" + exc + "]");
				// The state was set to 91 just before connect(). These checks can only match if
				// another thread changed the public field during the attempt.
				if (this.netMgrState == 100) {
					logError("UsimWallet", "[OTA_NetMan] Connect_Sock() USER CANCEL");
					// A cancel returns without connecting, so runSession skips the send but still
					// reports completion.
					return;
				}

				if (this.netMgrState == -3003) {
					throw new Exception("[Call or SMS] APP Pause!!!!");

				} else if (this.netMgrState == -3002) {
					throw new Exception("[OTA_NetMan]Connect_Sock() ERR_NET_TIMEROVER!!!!");
				}

				retryCount++;
				if (retryCount < 3) {
					logInfo("UsimWallet", "[OTA_NetMan] 재접속 " + retryCount + "회");
					// Closing clears connected and the socket before the next attempt.
					closeSocket();

					try {
						Thread.sleep(delayMs);
					} catch (Exception exc2) {
						// An interrupted sleep just moves on to the next attempt without the full
						// delay.
						continue;
					}
					continue;
				}

				retryCount = 0;
				this.netMgrState = -3001;
				throw new Exception("Fail Connection 3 times!!!!");
			}
		}
	}

	public static void logDebug(final String tag, final String message) {
		if (!UsimWallet.bcTestMode) {
			Log.d(tag, message);
		}
	}

	public static void logWarning(final String tag, final String message) {
		if (!UsimWallet.bcTestMode) {
			Log.w(tag, message);
		}
	}

	/**
	 * Builds the request bytes from the transaction and writes them in one call. A null request
	 * sets -3010, closes the socket and throws.
	 */
	private boolean sendTransaction() throws Exception {
		logInfo("UsimWallet", "[OTA_NetMan]SendTR_Sock() Start!!!");
		boolean success = false;

		try {
			byte[] trData = transaction.buildRequest();
			if (trData == null) {
				this.netMgrState = -3010;
				closeSocket();

				throw new Exception("[OTA_NetMan] SendTR_Sock() Err makeTR");
			}

			success = true;
			this.netMgrState = 93;
			OtaNetManager.logInfo("UsimWallet", "[OTA_NetMan] sendDate(); start");
			OtaNetManager.logInfo("UsimWallet", new String (trData));
			socket.sendData2(trData);

		} catch (Exception exc) {
			// The state is overwritten with -3010 first, so the checks below see -3010 and the
			// exception is rethrown.
			this.netMgrState = -3010;
			logError("UsimWallet", "[OTA_NetMan] SendTR_Sock() Exception netMgrState=" + this.netMgrState);

			if (this.netMgrState == 100) {
				logError("UsimWallet", "[OTA_NetMan] SendTR_Sock() USER CANCEL");
				success = false;

			} else {
				if (this.netMgrState == -3003) {
					throw new Exception("[Call or SMS] SendTR_Sock() APP Paused!!!!");
				}

				if (this.netMgrState == 93) {
					logError("UsimWallet", "[OTA_NetMan] SendTR_Sock() netMgrState == N_SND");
				}

				throw exc;
			}
		}

		return success;
	}

	/** 현재 transaction 을 별도 스레드에서 송수신한다. */
	public void send() {
		// Each call starts a new thread running runSession on the same shared socket and
		// transaction.
		new Thread(new Runnable() {
			@Override
			public void run() {
				runSession();
			}
		}).start();
	}

	/**
	 * Only trCode 1270 and 1200 show the handler's status text alone. Other codes add a second
	 * line chosen by the first char of otaStatusField; unlisted chars get the default text.
	 */
	public void runSession() {
		String statusMessage;

		if (transaction.trCode.equals("1270") || transaction.trCode.equals("1200")) {
			statusMessage = statusHandler.getStatusText();

		} else {
			switch (transaction.otaStatusField[0]) {
				case '0':
					statusMessage = "발급준비";
					break;
				case '1':
					statusMessage = "서비스다운로드";
					break;
				case '2':
					statusMessage = "데이터 발급";
					break;
				case '3':
					statusMessage = "정보 생성 (1)";
					break;
				case '4':
					statusMessage = "정보 생성 (2)";
					break;
				case '5':
					statusMessage = "정보 생성 (3)";
					break;
				case '6':
					statusMessage = "정보 생성 (4)";
					break;
				case '7':
					statusMessage = "동기화 ";
					break;
				case '8':
					statusMessage = "제휴사데이터";
					break;
				case 'A':
					statusMessage = "삭제준비";
					break;
				case 'B':
					statusMessage = "서비스 삭제";
					break;
				case 'D':
					statusMessage = "서비스다운로드";
					break;
				case 'F':
					statusMessage = "발급완료";
					break;
				case 'f':
					statusMessage = "삭제완료";
					break;
				default:
					statusMessage = "준비 ";
			}

			statusMessage = statusHandler.getStatusText() + "\n" + statusMessage;
		}

		AppContextHolder.getInstance();
		AppContextHolder.sendStringMessage(10, statusMessage);

		boolean completed = true;
		logInfo("UsimWallet", "##########################################");
		logInfo("UsimWallet", "[OTA_NetMan] run() start () ");

		try {
			connectSocket();

			if (connected) {
				if (sendTransaction()) {
					boolean hasMore = true;

					while (hasMore) {
						try {
							// Each pass reads one packet. The state is 94 while reading and 0 once
							// the whole packet is in the buffer.
							byte[] incomingHeader = new byte[transaction.headerLength];
							this.netMgrState = 94;
							logInfo("UsimWallet", "readData()netMgrState=" + this.netMgrState);

							// the header is read at a fixed offset of 56 bytes
							socket.allocateBuffer(transaction.headerLength + 56);
							// headerLength + 56 bytes are read, and the first 56 are skipped when
							// the header is copied out.
							socket.readData2(transaction.headerLength + 56, 0);

							byte[] buffer = socket.getBuffer();
							System.arraycopy(buffer, 56, incomingHeader, 0, incomingHeader.length);
							logInfo("UsimWallet", "==============================================================");
							logInfo("UsimWallet", "[OTA_NetMan] rcvTR_Sock() Read header " + (transaction.headerLength + 56));
							logInfo("UsimWallet", "[" + String.valueOf((new String(socket.getBuffer(), 56, transaction.headerLength))) + "]");

							// The body length is the decimal text in the header's first
							// lengthField.length bytes. For example, with a 4-byte field holding
							// "0250" and headerLength 100, the body is 250 bytes and the packet
							// buffer is 350.
							int bodyLength = Integer.parseInt((new String(socket.getBuffer(), 56, transaction.lengthField.length)));
							logInfo("UsimWallet", "[OTA_NetMan] read bodyLen(Data) " + String.valueOf(bodyLength));

							// A negative length or one whose sum with headerLength would overflow
							// an int is rejected before allocating. Non-numeric text already fails
							// in parseInt.
							if (bodyLength < 0 || bodyLength > Integer.MAX_VALUE - transaction.headerLength) {
								throw new Exception("[OTA_NetMan] rcvTR_Sock() invalid bodyLen " + bodyLength);
							}

							socket.allocateBuffer(transaction.headerLength + bodyLength);
							// The buffer is rebuilt as header then body, and the body is read at
							// offset headerLength, so parseResponse sees one contiguous packet.
							System.arraycopy(incomingHeader, 0, socket.getBuffer(), 0, incomingHeader.length);
							socket.readData2(bodyLength, transaction.headerLength);

							logInfo("UsimWallet", "----------------------------------------------------------------");
							logInfo("UsimWallet", "[OTA_NetMan] rcvTR_Sock() Read Packet All " + socket.getBuffer().length);
							logInfo("UsimWallet", "==============================================================");
							this.netMgrState = 0;

						} catch (Exception exc) {
							logError("UsimWallet", "[OTA_NetMan] rcvTR_Sock() Exception netMgrState=" + this.netMgrState);

							// On cancel the exception is swallowed. The state stays 100, so the
							// packet is not parsed.
							if (this.netMgrState == 100) {
								logError("UsimWallet", "[OTA_NetMan] rcvTR_Sock() USER CANCEL");

							} else {
								if (this.netMgrState == -3003) {
									throw new Exception("[Call or SMS] rcvTR_Sock() APP Paused!!!!");
								}

								if (this.netMgrState == 94) {
									logError("UsimWallet", "[OTA_NetMan] rcvTR_Sock() netMgrState == N_RCV");
									this.netMgrState = -3011;
								}

								throw exc;
							}
						}

						if (this.netMgrState == 0) {
							try {
								transaction.parseResponse(socket.getBuffer());
								// The buffer is released after parsing so the next chunk starts
								// fresh.
								socket.allocateBuffer(0);

							} catch (Exception rcvExc) {
								this.netMgrState = -3011;
								throw new Exception("[NetMan]Connect_Sock() ERR_TR_RCV !");
							}
						}

						// The loop ends when the last parsed response has cleared chunking.
						if (!transaction.chunking) {
							hasMore = false;
						}
					}
				}
			}

		} catch (Exception exc) {
			// Clearing this stops onTrReceived in the finally block, so a failed run reports only
			// through notifyError, or not at all when cancelled.
			completed = false;

			if (this.netMgrState == 100) {
				logError("UsimWallet", "[OTA_NetMan] run() N_SKIP_EXP");

			} else {
				logError("UsimWallet", "[OTA_NetMan] run() EXP " + exc);
				int errorCode;

				// Known states pass through as the error code. Any other state, such as 91 or 93,
				// becomes -3105.
				switch (this.netMgrState) {
					case -3011:
						errorCode = -3011;
						break;
					case -3010:
						errorCode = -3010;
						break;
					case -3003:
						errorCode = -3003;
						break;
					case -3002:
						errorCode = -3002;
						break;
					case -3001:
						errorCode = -3001;
						break;
					default:
						errorCode = -3105;
				}

				statusHandler.resetFlags();
				// For a first service entry of "CC" (case and padding ignored), a pending PPSE
				// update is retried here. selectPendingAid returning 0 is logged as success.
				if (OtaManager.svcTable != null && OtaManager.svcTable[0][0] != null && OtaManager.svcTable[0][0].trim().equalsIgnoreCase("CC")) {
					if (UsimWallet.getInstance().ppseNeedsUpdate) {
						long errorType = UsimCardManager.getInstance().selectPendingAid();

						if (errorType == 0L) {
							logDebug("UsimWallet", "PPSE Recovery Success");
						} else {
							logDebug("UsimWallet", "PPSE Recovery Fail: " + errorType);
						}
					}
				}

				statusHandler.notifyError(errorCode);
			}

		} finally {
			logInfo("UsimWallet", "[OTANetMan.run()] run() end ");
			if (completed) {
				statusHandler.onTrReceived();
			}
		}

	}

	/**
	 * Also resets cinField to 20 zero bytes each time the socket is closed.
	 */
	public void closeSocket() {
		this.connected = false;
		OtaNetManager.logDebug("UsimWallet", "close_Sock() - sock.close()");
		transaction.cinField = new byte[20];
		socket.close();
	}
}
