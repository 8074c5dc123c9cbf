/*
 * Builds outgoing wallet transaction packets and parses their replies, using a fixed-width text
 * protocol. A caller sets serverGroup, trCode and the body fields, then calls buildRequest. That
 * method picks a body layout from those two codes and returns one packet: a 108-byte request
 * header, a 64-byte AP header, then the body. Each reply packet goes to parseResponse, which reads
 * the AP header and stores packets while CONT_FLAG is 1 or 2. Once the reply is complete it
 * dispatches to a parser that fills the public result arrays, transactions or cardResult. TR_SEQ,
 * PTK_SEQ and CIN received in one reply are reused in the next request's header, so one instance
 * should carry a whole conversation.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.kt.wallet.UsimTransport;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance keeps per-conversation state across calls: the chunk buffer and flag, the previous
 * server group and TR code, and the header fields of the last reply.
 */
public final class UsimTrMessage {

	/**
	 * Server group and TR code of the last built request; buildRequest compares them with the
	 * current ones and blanks TR_SEQ when either differs.
	 */
	private String prevServerGroup = "";
	private String prevTrCode = "";
	
	/**
	 * Set by the caller before buildRequest; parseResponse overwrites it with the SERVER_GROUP
	 * bytes of every reply, and only "UI" selects the per-TR builders and parsers, any other value
	 * the default APDU layout.
	 */
	public String serverGroup = ""; 
	/**
	 * Chosen by the caller; parseResponse never copies the received TR_CODE into it, so a reply is
	 * parsed with the layout of the TR code set for the request.
	 */
	public String trCode = ""; 
	/**
	 * Copied from the 4-byte RESP_CODE of every reply; only "0000" and "9000" let the body be
	 * parsed.
	 */
	public String respCode = ""; 

	/**
	 * Filled only when a 1140 reply is parsed.
	 */
	protected PaymentResult cardResult; // 결재 결과
	/**
	 * Holds UsimTransport entries; a 1240 reply replaces the list and 1280 replies append to it.
	 */
	protected List transactions; // 카드 정보



	
	/* protocol data field <S>============================================================ */

	// AP header 수신 영역
	byte[] lengthField		= new byte[8]; // LENGTH
	/**
	 * Incoming "1" or "2" means more packets follow and parseResponse keeps buffering; outgoing
	 * requests always carry "3" in this slot.
	 */
	private byte[] contFlagField	= new byte[1]; // CONT_FLAG
	byte[] serverGroupField	= new byte[2]; // SERVER_GROUP
	/**
	 * Filled from each reply but only logged; dispatch goes by the trCode string.
	 */
	private byte[] trCodeField		= new byte[4]; // TR_CODE
	/**
	 * Keeps the TR_SEQ of the last reply; buildRequest echoes it only when the server group and TR
	 * code repeat and it is not "00", otherwise it is blanked.
	 */
	byte[] trSeqField		= new byte[2]; // TR_SEQ
	/**
	 * Last received PTK_SEQ; buildRequest parses it as decimal and sends it back, or sends 1 when
	 * it is blank.
	 */
	private byte[] ptkSeqField		= new byte[3]; // PTK_SEQ
	/**
	 * Last received CIN; buildRequest resends it when non-blank, otherwise it uses the cipher text
	 * from UsimPinCipher.
	 */
	byte[] cinField		 	= new byte[20]; // CIN
	private byte[] userIdField		= new byte[12]; // USER_ID
	/**
	 * Requests always carry spaces here, whatever the last reply held.
	 */
	private byte[] respCodeField	= new byte[4]; // RESP_CODE
	byte[] otaStatusField	= new byte[1]; // OTA_STATUS
	/**
	 * Requests carry "5" in this slot regardless of this field.
	 */
	private byte[] formatCodeField	= new byte[1]; // FORMATCD
	/**
	 * Requests put "2" here when Wi-Fi is connected and "1" otherwise, space-padded to 6 bytes.
	 */
	private byte[] fillerField		= new byte[6];

	// AP header 길이
	final int headerLength = lengthField.length
							+ contFlagField.length
							+ serverGroupField.length
							+ trCodeField.length
							+ trSeqField.length
							+ ptkSeqField.length
							+ cinField.length
							+ userIdField.length
							+ respCodeField.length
							+ otaStatusField.length
							+ formatCodeField.length
							+ fillerField.length;

	// protocol 발신 TR영역
	byte[] sessionHeader    = null; // 세션 토큰
	/**
	 * ASCII decimal record count for 1000 and 1200 bodies, parsed with Integer.parseInt; "02"
	 * means two id/value pairs follow.
	 */
	byte[] recordCountText  = null; // 레코드 건수
	/**
	 * Rows are written as id then value per record; body length assumes each row has the length of
	 * row 0. The 1140, 1240, 1280 and 1260 requests send only row 0.
	 */
	byte[][] recordIds      = null; // 레코드 식별자 
	byte[][] recordValues   = null; // 레코드 값

	/**
	 * Leading block of the APDU bodies (1020, 1940 and the default) and of the 1910, 1950 and 1260
	 * bodies.
	 */
	byte[] prefixBlock   = null; // 구분자
	/**
	 * Hexadecimal ASCII record count, parsed base 16: "000A" means 10 records.
	 */
	byte[] apduCount    = null; // APDU수신건수
	/**
	 * Per-record sequence, length and command rows, written interleaved record by record; each
	 * needs at least as many rows as apduCount states.
	 */
	byte[][] apduSeqs    = null; // APDU일련번호
	byte[][] apduLens    = null; // APDU데이타길이
	byte[][] apduPayloads    = null; // APDU명령
	/**
	 * Fourth per-record row, written after each command only for TR code 1940 and in the default
	 * body.
	 */
	byte[][] apduExtras    = null; 

	/**
	 * Whole body of a 1030 request, and the second block of 1910 and 1950 bodies.
	 */
	byte[] pinBlock   = null; // PIN블럭
	/**
	 * Written after pinBlock in the order A, B, C in 1910 and 1950 bodies, so all three must be
	 * set then.
	 */
	byte[] trailerA   = null;
	byte[] trailerB   = null;
	byte[] trailerC   = null;

	// protocol 수신 TR 영역
	public byte[] checkFlag    = null; // IDX_01 CHECK
	/**
	 * Two ASCII decimal digits, so a reply lists at most 99 records.
	 */
	public byte[] recCountBytes  = null; // IDX_02 

	/**
	 * Sized from the record count of the last 1000, 1030, 1200 or 1240 reply; a count of zero
	 * leaves earlier contents in place.
	 */
	public byte[][] cardIds      = null; // IDX_21 
	public byte[][] cardCompanies  = null; // IDX_22
	public byte[][] passwords    = null; // IDX_23

	// 1200, 1250
	public byte[][] goodIds = null;
	/**
	 * 32 bytes each per record from 1200 and 1240 replies; labels are EUC-KR text, decoded through
	 * ByteUtils when turned into strings.
	 */
	public byte[][] aidList = null;
	public byte[][] ppseLabels = null;

	// SE 1020
	byte[] apduCountBytes = null; 
	/**
	 * Filled by the APDU parsers: sequence 2 chars, length 2 or 4 hex chars, command twice the
	 * stated length in chars.
	 */
	byte[][] apduSeqBytes = null;
	byte[][] apduLenBytes = null;
	byte[][] apduCmdBytes = null;

	/**
	 * Parts of a 1270 request: headerBlock, then the dataBlocks and dataTags rows chosen by
	 * currentIndex, then tailBlock.
	 */
	public byte[] headerBlock = null;
	public byte[][] dataBlocks = null;
	public byte[][] dataTags = null;
	public byte[] tailBlock = null;

	// 1270 응답
	public byte[] flagBytes = null;
	/**
	 * A 1270 reply holds flag 2, session id 4, terminal id 10 and timestamp 4, then three blocks,
	 * each preceded by an 8-digit decimal length.
	 */
	private byte[] sessionIdBytes = null;
	public byte[] terminalIdBytes = null;
	private byte[] timestampBytes = null;
	private byte[] dataLenBytes = null;
	public byte[] dataBytes = null;
	private byte[] extraLenBytes = null;
	private byte[] extraBytes = null;
	private byte[] tailLenBytes = null;
	public byte[] tailBytes = null;


	public byte[][] keyBlocks = null;
	public byte[][] keyBlocksAlt = null;
	/**
	 * One-based: a 1270 request sends row currentIndex-1, so a value of 2 picks dataBlocks[1] and
	 * dataTags[1], and the value must be at least 1.
	 */
	public int currentIndex = 0;


	/* protocol data field <E>============================================================ */

	private ArrayList pendingChunks = new ArrayList();
	/**
	 * True from a reply whose CONT_FLAG is 1 or 2 until the final packet; while set, packets are
	 * stored in pendingChunks without their 64-byte AP header.
	 */
	boolean chunking = false;

	/**
	 * Only the lengths of these seventeen arrays are used, summed into requestHeaderLength = 108,
	 * the same as the five fields written into the request header (8+8+30+32+30).
	 */
	private byte[] pktLenField = new byte[4];

	private byte[] txnDateField = new byte[10];

	private byte[] txnTimeField = new byte[10];

	private byte[] terminalField = new byte[10];

	private byte[] merchantField = new byte[10];

	private byte[] macField = new byte[16];

	private byte[] versionField = new byte[2];
	private byte[] seqNoField = new byte[5];
	private byte[] stanField = new byte[5];
	private byte[] authCodeField = new byte[5];
	private byte[] retrievalField = new byte[5];
	private byte[] flagsField = new byte[2];
	private byte[] statusField = new byte[4];
	private byte[] timeField = new byte[4];
	private byte[] countField = new byte[5];
	private byte[] langField = new byte[2];
	private byte[] extraField = new byte[9];

	// Request header 길이
	private final int requestHeaderLength = pktLenField.length 
			+ txnDateField.length
			+ txnTimeField.length
			+ terminalField.length
			+ merchantField.length
			+ macField.length
			+ versionField.length 
			+ seqNoField.length 
			+ stanField.length 
			+ authCodeField.length 
			+ retrievalField.length
			+ flagsField.length 
			+ statusField.length 
			+ timeField.length 
			+ countField.length 
			+ langField.length 
			+ extraField.length;

	
	/**
	 * Fields written into the 108-byte request header: total packet length, API version, phone
	 * model, package name, and a reserved block left as spaces.
	 */
	private byte[] headerPktLenField = new byte[8];

	private byte[] apiVerField = new byte[8];

	private byte[] phoneModelField = new byte[30];

	private byte[] appIdField = new byte[32];

	private byte[] reservedField = new byte[30];

	
	/**
	 * 생성자
	 */
	public UsimTrMessage() {
		// Blanking the header fields makes the first buildRequest find no TR_SEQ, PTK_SEQ or CIN,
		// so it falls back to spaces, 1 and the cipher text.
		clearHeaderFields();
	}
	
	/**
	 * Parses an ASCII decimal length and checks that it fits in the bytes left after offset.
	 * Example: data of 200 bytes, offset 92, field "00000150": 150 exceeds 108, so it throws.
	 * Content that is not digits throws NumberFormatException from parseInt.
	 */
	private static int lengthWithin(byte[] lenField, byte[] data, int offset) {
		int length = Integer.parseInt(new String(lenField));
		if (length < 0 || length > data.length - offset) {
			throw new IllegalArgumentException("length out of range: " + length);
		}
		return length;
	}

	/**
	 * Sums the row lengths of a jagged array; an empty outer array gives 0 and a null row throws.
	 */
	private static int totalLength(byte[][] data2d) {
		int totalLength = 0;
		for (int i = 0; i < data2d.length; i++) {
			totalLength += data2d[i].length;
		}
		return totalLength;
	}

	/**
	 * 1000
	 * 1) CHECK 세팅
	 * 2) 카드 건수 세팅
	 * 3) 카드번호, 회사구분, PIN 세팅
	 */
	private void parseUi1000(byte[] data) {
		// Layout after the 64-byte AP header: CHECK 1, REC_CNT 2 decimal digits, then per record
		// card id 2, company 4 and password 1, 7 bytes in all. "03" gives 3 records ending at
		// 64+1+2+21 = 88. Each copyAtOffset return value is the next read position.
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] setO_UI1000");
		// 수신
		int offset = headerLength;
		checkFlag = new byte[1]; // O_CHECK
		offset = ByteUtils.copyAtOffset(data, offset, checkFlag);

		recCountBytes = new byte[2]; // O_REC_CNT
		offset = ByteUtils.copyAtOffset(data, offset, recCountBytes);
		// A non-numeric count throws NumberFormatException, which parseResponse turns into its
		// generic Exception.
		int nRecCnt = Integer.parseInt(new String(recCountBytes));
		// With zero records the card arrays keep the values of an earlier reply, and the logging
		// loop below does nothing.
		if (nRecCnt > 0) {
			cardIds = new byte[nRecCnt][2];	// O_CARD_ID_LST
			cardCompanies = new byte[nRecCnt][4];	// O_CARD_CO_LST
			passwords = new byte[nRecCnt][1];	// O_PASS_LST

			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, cardIds[i]);
				offset = ByteUtils.copyAtOffset(data, offset, cardCompanies[i]);
				offset = ByteUtils.copyAtOffset(data, offset, passwords[i]);
			}		
		}

		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(serverGroupField) + new String(trCodeField));
		OtaNetManager.logInfo("UsimWallet", "   O_CHECK  = [" + new String(checkFlag) + "]");
		OtaNetManager.logInfo("UsimWallet", "   O_REC_CNT= [" + new String(recCountBytes) + "]");
		for (int i = 0; i < nRecCnt; i++) {
			OtaNetManager.logInfo("UsimWallet", "   O_CARD_ID_LST= [" + new String(cardIds[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "   O_CARD_CO_LST= [" + new String(cardCompanies[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "   O_PASS_LST   = [" + new String(passwords[i]) + "]");
		}
	}

	/**
	 * SE
	 * 1) APDU데이터 세팅
	 */
	private void parseApduList1020(byte[] data) {

		// 수신
		int offset = headerLength;

		// O_APDU_CNT
		apduCountBytes = new byte[4];	
		offset = ByteUtils.copyAtOffset(data, offset, apduCountBytes);
		// Four hex chars, so "0010" means 16 APDUs.
		int nRecCnt = Integer.parseInt(new String(apduCountBytes), 16);
		OtaNetManager.logInfo("UsimWallet", " nRecCnt =" + nRecCnt);
		OtaNetManager.logInfo("UsimWallet", new String(data));
		if (nRecCnt > 0) {
			apduSeqBytes = new byte[nRecCnt][2]; // O_APDU_SEQ_LST
			// Length fields are 4 chars when the current trCode is 1940 and 2 chars otherwise;
			// parseResponse reaches this method for 1020 and 1910.
			if (trCode.equals("1940")) {
				apduLenBytes = new byte[nRecCnt][4]; // O_APDU_LEN_LST
			} else {
				apduLenBytes = new byte[nRecCnt][2]; // O_APDU_LEN_LST
			}
			apduCmdBytes = new byte[nRecCnt][]; // O_APDU_CMD_LST, 가변길이
			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, apduSeqBytes[i]);
				offset = ByteUtils.copyAtOffset(data, offset, apduLenBytes[i]);
				// The length counts bytes but the command arrives as hex text, two chars per byte:
				// "0A" is 10 bytes, so 20 chars are read.
				int len = Integer.parseInt(new String(apduLenBytes[i]), 16) * 2; // 16진수임!

	            apduCmdBytes[i] = new byte[len];
				offset = ByteUtils.copyAtOffset(data, offset, apduCmdBytes[i]);
			}
		}

		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(serverGroupField) + new String(trCodeField));
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_CNT  = [" + new String(apduCountBytes) + "]");
		for (int i = 0; i < nRecCnt; i++) {
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_SEQ_LST= [" + new String(apduSeqBytes[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_LEN_LST= [" + new String(apduLenBytes[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_CMD_LST= [" + new String(apduCmdBytes[i]) + "]");
		}
	}

	/**
	 * DS
	 * 1) APDU데이터 세팅
	 */
	private void parseApduListPlain(byte[] data) {

		// 수신
		int offset = headerLength;

		// O_APDU_CNT
		apduCountBytes = new byte[4];	
		offset = ByteUtils.copyAtOffset(data, offset, apduCountBytes);
		// Same as parseApduList1020 except that each length field is always 4 hex chars; used for
		// 1940, 1950 and every reply whose server group is not UI.
		int nRecCnt = Integer.parseInt(new String(apduCountBytes), 16);
		OtaNetManager.logInfo("UsimWallet", " nRecCnt =" + nRecCnt);
		OtaNetManager.logInfo("UsimWallet", new String(data));
		if (nRecCnt > 0) {
			apduSeqBytes = new byte[nRecCnt][2]; // O_APDU_SEQ_LST
				apduLenBytes = new byte[nRecCnt][4]; // O_APDU_LEN_LST
			apduCmdBytes = new byte[nRecCnt][]; // O_APDU_CMD_LST, 가변길이
			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, apduSeqBytes[i]);
				offset = ByteUtils.copyAtOffset(data, offset, apduLenBytes[i]);
				// "0105" is 261 bytes, read as 522 chars.
				int len = Integer.parseInt(new String(apduLenBytes[i]), 16) * 2; // 16진수임!

	            apduCmdBytes[i] = new byte[len];
				offset = ByteUtils.copyAtOffset(data, offset, apduCmdBytes[i]);
			}
		}

		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(serverGroupField) + new String(trCodeField));
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_CNT  = [" + new String(apduCountBytes) + "]");
		for (int i = 0; i < nRecCnt; i++) {
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_SEQ_LST= [" + new String(apduSeqBytes[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_LEN_LST= [" + new String(apduLenBytes[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_CMD_LST= [" + new String(apduCmdBytes[i]) + "]");
		}
	}


	/*
	 * 1030
	 */
	private void parseUi1030(byte[] data) {
		// A 1030 reply has no CHECK byte: REC_CNT, then 6 bytes per record (card id 2, company 4);
		// passwords is not touched.
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] setO_UI1030");
		// 수신
		int offset = headerLength;

		recCountBytes = new byte[2]; // O_REC_CNT
		offset = ByteUtils.copyAtOffset(data, offset, recCountBytes);
		int nRecCnt = Integer.parseInt(new String(recCountBytes));
		if (nRecCnt > 0) {
			cardIds = new byte[nRecCnt][2];	// O_CARD_ID_LST
			cardCompanies = new byte[nRecCnt][4];	// O_CARD_CO_LST

			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, cardIds[i]);
				offset = ByteUtils.copyAtOffset(data, offset, cardCompanies[i]);
			}		
		}

		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(serverGroupField) + new String(trCodeField));
		OtaNetManager.logInfo("UsimWallet", "   O_REC_CNT= [" + new String(recCountBytes) + "]");
		for (int i = 0; i < nRecCnt; i++) {
			OtaNetManager.logInfo("UsimWallet", "   O_CARD_ID_LST= [" + new String(cardIds[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "   O_CARD_CO_LST= [" + new String(cardCompanies[i]) + "]");
		}
		OtaNetManager.logInfo("UsimWallet", "==============================================================");
	}

	/**
	 * 1200
	 * 1) CHECK 세팅
	 * 2) 카드 건수 세팅
	 * 3) 카드번호, 회사구분, PIN 등 세팅
	 */
	private void parseUi1200(byte[] data) {

		// Per record: card id 2, company 4, goods id 10, password 1, AID 32 and label 32, 81 bytes
		// after CHECK and REC_CNT. Two records end at 64+3+162 = 229.
		OtaNetManager.logInfo("UsimWallet", "============================ setRcv_UI1200() Start ==================================");
		// 수신
		int offset = headerLength;
		checkFlag = new byte[1]; // O_CHECK
		offset = ByteUtils.copyAtOffset(data, offset, checkFlag);

		recCountBytes = new byte[2]; // O_REC_CNT
		offset = ByteUtils.copyAtOffset(data, offset, recCountBytes);
		int nRecCnt = Integer.parseInt(new String(recCountBytes));
		if (nRecCnt > 0) {
			cardIds = new byte[nRecCnt][2]; // O_CARD_ID_LST
			cardCompanies = new byte[nRecCnt][4]; // O_CARD_CO_LST
			goodIds = new byte[nRecCnt][10]; // O_GOOD_ID_LST
			passwords = new byte[nRecCnt][1]; // O_PASS_LST
			aidList = new byte[nRecCnt][32]; // O_PPSE_AID_LST
			ppseLabels = new byte[nRecCnt][32]; // O_PPSE_LABEL_LST

			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, cardIds[i]);
				offset = ByteUtils.copyAtOffset(data, offset, cardCompanies[i]);
				offset = ByteUtils.copyAtOffset(data, offset, goodIds[i]);
				offset = ByteUtils.copyAtOffset(data, offset, passwords[i]);
				offset = ByteUtils.copyAtOffset(data, offset, aidList[i]);
				offset = ByteUtils.copyAtOffset(data, offset, ppseLabels[i]);
			}		
		}

		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_REC_CNT= [" + new String(recCountBytes) + "]");
		for (int i = 0; i < nRecCnt; i++) {
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_CARD_ID_LST= [" + new String(cardIds[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_CARD_CO_LST= [" + new String(cardCompanies[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_GOOD_ID_LST= [" + new String(goodIds[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_PASS_LST= [" + new String(passwords[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_PPSE_AID_LST= [" + new String(aidList[i]) + "]");
			// Only the log line decodes the label; ppseLabels keeps the raw EUC-KR bytes.
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_PPSE_LABEL_LST= [" + new String(ByteUtils.decodeEucKrString(ppseLabels[i])) + "]");
		}
	}

	/**
	 * 1250
	 * 1) 카드 건수 세팅
	 * 2) 카드번호, 회사구분, PIN 등 세팅 및 목록 추가
	 */
	private void parseUi1250(byte[] data) {

		// Reached when trCode is 1240; same 81-byte record layout as 1200, but with no CHECK byte.
		OtaNetManager.logInfo("UsimWallet", "============================ setRcv_UI1250() Start ==================================");
		// 수신
		transactions = new ArrayList();

		int offset = headerLength;
		recCountBytes = new byte[2]; // O_REC_CNT
		offset = ByteUtils.copyAtOffset(data, offset, recCountBytes);
		int nRecCnt = Integer.parseInt(new String(recCountBytes));
		if (nRecCnt > 0) {
			cardIds = new byte[nRecCnt][2]; // O_CARD_ID_LST
			cardCompanies = new byte[nRecCnt][4]; // O_CARD_CO_LST
			goodIds = new byte[nRecCnt][10]; // O_GOOD_ID_LST
			passwords = new byte[nRecCnt][1]; // O_PASS_LST
			aidList = new byte[nRecCnt][32]; // O_PPSE_AID_LST
			ppseLabels = new byte[nRecCnt][32]; // O_PPSE_LABEL_LST

			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, cardIds[i]);
				offset = ByteUtils.copyAtOffset(data, offset, cardCompanies[i]);
				offset = ByteUtils.copyAtOffset(data, offset, goodIds[i]);
				offset = ByteUtils.copyAtOffset(data, offset, passwords[i]);
				offset = ByteUtils.copyAtOffset(data, offset, aidList[i]);
				offset = ByteUtils.copyAtOffset(data, offset, ppseLabels[i]);

				// Each record becomes a UsimTransport built from trimmed strings; the goods id is
				// read but not passed to this five-argument constructor. The list was replaced
				// above, so entries from earlier replies are gone.
				transactions.add(new UsimTransport(new String(cardIds[i]).trim(), 
							new String(cardCompanies[i]).trim(),
							new String(passwords[i]).trim(),
							new String(aidList[i]).trim(),
							new String(ByteUtils.decodeEucKrString(ppseLabels[i])).trim()));
				OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_CARD_ID_LST= [" + new String(cardIds[i]) + "]");
				OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_CARD_CO_LST= [" + new String(cardCompanies[i]) + "]");
				OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_GOOD_ID_LST= [" + new String(goodIds[i]) + "]");
				OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_PASS_LST= [" + new String(passwords[i]) + "]");
				OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_PPSE_AID_LST= [" + new String(aidList[i]) + "]");
				OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_PPSE_LABEL_LST= [" + new String(ByteUtils.decodeEucKrString(ppseLabels[i])) + "]");
			}		
		}

		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_REC_CNT= [" + new String(recCountBytes) + "]");
	}

	/**
	 * 1280
	 * 1) 카드 건수 세팅
	 * 2) 카드 정보 목록 추가
	 */
	private void parseUi1280(byte[] data) {

		// Unlike 1240 this appends, so several 1280 replies build up one list until a 1240 reply
		// replaces it.
		if (transactions ==null) {
			transactions = new ArrayList();
		}
		
		// 수신
		int offset = headerLength;

		// These locals shadow the fields of the same names, so a 1280 reply leaves recCountBytes
		// and the card arrays unchanged.
		byte[] recCountBytes = new byte[2]; // 레코드 건수
		offset = ByteUtils.copyAtOffset(data, offset, recCountBytes);
		int nRecCnt = Integer.parseInt(new String(recCountBytes));
		if (nRecCnt > 0) {
			// One set of buffers is reused for every record and turned into Strings before the
			// next record overwrites it. Record: card id 2, company 4, password 1, goods id 1, AID
			// 32, label 32, 72 bytes in all, with the password before the goods id.
			byte[] cardIds = new byte[2];
			byte[] cardCompanies = new byte[4];
			byte[] passwords = new byte[1];
			byte[] goodIds = new byte[1];
			byte[] aidList = new byte[32];
			byte[] ppseLabels = new byte[32];

			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, cardIds);
				offset = ByteUtils.copyAtOffset(data, offset, cardCompanies);
				offset = ByteUtils.copyAtOffset(data, offset, passwords);
				offset = ByteUtils.copyAtOffset(data, offset, goodIds);
				offset = ByteUtils.copyAtOffset(data, offset, aidList);
				offset = ByteUtils.copyAtOffset(data, offset, ppseLabels);

				// Six-argument form, with the goods id passed last.
				transactions.add(new UsimTransport(new String(cardIds).trim(), 
						new String(cardCompanies).trim(),
						new String(passwords).trim(),
						new String(aidList).trim(),
						new String(ByteUtils.decodeEucKrString(ppseLabels)).trim(), new String(goodIds).trim()));
			}		
		}
	}

	/**
	 * 1260
	 * 1) APDU데이터 세팅
	 */
	private void parseUi1260(byte[] data) {
		
		// Same layout as parseApduListPlain (4-char hex lengths), with each raw length field
		// logged as well.
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] setO_UI1260");
		// 수신
		int offset = headerLength;

		apduCountBytes = new byte[4]; // O_APDU_CNT
		offset = ByteUtils.copyAtOffset(data, offset, apduCountBytes);
		int nRecCnt = Integer.parseInt(new String(apduCountBytes), 16);
		OtaNetManager.logInfo("UsimWallet", " nRecCnt =" + nRecCnt);
		if (nRecCnt > 0) {
			apduSeqBytes = new byte[nRecCnt][2]; // O_APDU_SEQ_LST
			apduLenBytes = new byte[nRecCnt][4]; // O_APDU_LEN_LST
			apduCmdBytes = new byte[nRecCnt][]; // O_APDU_CMD_LST, 가변길이
			for (int i = 0; i < nRecCnt; i++) {
				offset = ByteUtils.copyAtOffset(data, offset, apduSeqBytes[i]);
				offset = ByteUtils.copyAtOffset(data, offset, apduLenBytes[i]);
				OtaNetManager.logInfo("UsimWallet", " data = " + new String(apduLenBytes[i]));
				int len = Integer.parseInt(new String(apduLenBytes[i]), 16) * 2; // 16진수임!

				apduCmdBytes[i] = new byte[len];
				offset = ByteUtils.copyAtOffset(data, offset, apduCmdBytes[i]);
			}
		}

		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] ######## set TR =" + new String(serverGroupField) + new String(trCodeField));
		OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_CNT  = [" + new String(apduCountBytes) + "]");
		for (int i = 0; i < nRecCnt; i++) {
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_SEQ_LST= [" + new String(apduSeqBytes[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_LEN_LST= [" + new String(apduLenBytes[i]) + "]");
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] O_APDU_CMD_LST= [" + new String(apduCmdBytes[i]) + "]");
		}
	}

	/**
	 * 헤더 필드 초기화
	 */
	private void clearHeaderFields() {
		// Spaces mark a field as blank; the trim().length() checks in buildRequest on trSeqField,
		// ptkSeqField and cinField rely on this.
		ByteUtils.fillBytes(lengthField, (byte) 0x20);
		ByteUtils.fillBytes(contFlagField, (byte) 0x20);
		ByteUtils.fillBytes(serverGroupField, (byte) 0x20);
		ByteUtils.fillBytes(trCodeField, (byte) 0x20);
		ByteUtils.fillBytes(trSeqField, (byte) 0x20);
		ByteUtils.fillBytes(ptkSeqField, (byte) 0x20);
		ByteUtils.fillBytes(cinField, (byte) 0x20);
		ByteUtils.fillBytes(userIdField, (byte) 0x20);
		
		ByteUtils.fillBytes(respCodeField, (byte) 0x20);
		ByteUtils.fillBytes(otaStatusField, (byte) 0x20);
		ByteUtils.fillBytes(formatCodeField, (byte) 0x20);
		ByteUtils.fillBytes(fillerField, (byte) 0x20);
	}
	
	/**
	 * Request 1000
	 */
	private byte[] buildBody1000() {
		
		// 전문 body부 길이 계산
		int recCount	= Integer.parseInt(new String(recordCountText));
		// Every record is taken to be as long as record 0, and recordIds[0] is read even for a
		// count of zero, so both arrays need at least one row. Example: session header 10, count
		// "02", id 2, value 8 gives 10+2+2*10 = 32.
		int bodyLength	= sessionHeader.length
				+ recordCountText.length
				+ (((recordIds[0].length + recordValues[0].length)) * recCount);

		// 전문 body부 데이터 구성
		byte[] data = new byte[bodyLength];
		int offset = 0;
		offset = ByteUtils.copyToOffset(sessionHeader, data, 0);
		offset = ByteUtils.copyToOffset(recordCountText, data, offset);
		for (int i = 0; i < recCount; i++) {
			offset = ByteUtils.copyToOffset(recordIds[i], data, offset);
			offset = ByteUtils.copyToOffset(recordValues[i], data, offset);
		}
		return data;
	}

	/**
	 * Request 1020
	 */
	private byte[] buildBody1020() {
		
		// 전문 body부 길이 계산
		int recCount = Integer.parseInt(new String(apduCount), 16);

		// The totals stay 0 when the hex count is 0 or an array is null, so such a body holds only
		// prefixBlock and apduCount.
		int totalSeqLength = 0;
		int totalLenLength = 0;
		int totalCmdLength = 0;
		int totalExtraLength = 0;
		if (recCount > 0) {
			if (apduSeqs != null) totalSeqLength = totalLength(apduSeqs);
			if (apduLens != null) totalLenLength = totalLength(apduLens);
			if (apduPayloads != null) totalCmdLength = totalLength(apduPayloads);
			if (trCode.equals("1940") && apduExtras != null) totalExtraLength = totalLength(apduExtras);
		}

		int bodyLength = 0;
		if (trCode.equals("1940")) {
			bodyLength = prefixBlock.length + apduCount.length + totalSeqLength + totalLenLength + totalCmdLength + totalExtraLength;
		} else {
			bodyLength = prefixBlock.length + apduCount.length + totalSeqLength + totalLenLength + totalCmdLength;
		}

		// 전문 body부 데이터 구성
		byte[] data = new byte[bodyLength];
		int offset = 0;

		offset = ByteUtils.copyToOffset(prefixBlock, data, offset);
		offset = ByteUtils.copyToOffset(apduCount, data, offset);
		// The loop follows the count, not the array sizes: fewer rows than recCount throws
		// ArrayIndexOutOfBoundsException. With count "0002", sequences of 2, lengths of 2 and
		// commands of 20 and 8 chars, the body is prefix + 4 + 4 + 4 + 28 bytes.
		for (int i = 0; i < recCount; i++) {
			offset = ByteUtils.copyToOffset(apduSeqs[i], data, offset);
			offset = ByteUtils.copyToOffset(apduLens[i], data, offset);
			offset = ByteUtils.copyToOffset(apduPayloads[i], data, offset);
			if (trCode.equals("1940")) {
				offset = ByteUtils.copyToOffset(apduExtras[i], data, offset);
			}
		}
		return data;
	}


	/**
	 * Like buildBody1020 but appends every record's apduExtras row; it also serves as the default
	 * body for non-UI server groups and for 1260 when OtaManager's active flag is off.
	 */
	private byte[] buildBody1940() {
		
		// 전문 body부 길이 계산
		int recCount = Integer.parseInt(new String(apduCount), 16);
		int totalSeqLength = 0;
		int totalLenLength = 0;
		int totalCmdLength = 0;
		int totalExtraLength = 0;
		if (recCount > 0) {
			// Null arrays count as 0 here, but the loop below still indexes all four when recCount
			// > 0, so all must be set then.
			totalSeqLength = (apduSeqs != null ? totalLength(apduSeqs) : 0);
			totalLenLength = (apduLens != null ? totalLength(apduLens) : 0);
			totalCmdLength = (apduPayloads != null ? totalLength(apduPayloads) : 0);
			totalExtraLength = (apduExtras != null ? totalLength(apduExtras) : 0);
		}
		int bodyLength = prefixBlock.length + apduCount.length + totalSeqLength + totalLenLength + totalCmdLength + totalExtraLength;

		// 전문 body부 데이터 구성
		byte[] data = new byte[bodyLength];
		int offset = 0;

		offset = ByteUtils.copyToOffset(prefixBlock, data, offset);
		offset = ByteUtils.copyToOffset(apduCount, data, offset);
		for (int i = 0; i < recCount; i++) {
			offset = ByteUtils.copyToOffset(apduSeqs[i], data, offset);
			offset = ByteUtils.copyToOffset(apduLens[i], data, offset);
			offset = ByteUtils.copyToOffset(apduPayloads[i], data, offset);
			offset = ByteUtils.copyToOffset(apduExtras[i], data, offset);
		}
		return data;
	}


	/**
	 * Request 1200
	 */
	private byte[] buildBody1200() {
		
		// 전문 body부 길이 계산
		int recCount	= Integer.parseInt(new String(recordCountText));
		// Same layout and preconditions as buildBody1000.
		int bodyLength	= sessionHeader.length
				+ recordCountText.length
				+ (((recordIds[0].length + recordValues[0].length)) * recCount);

		// 전문 body부 데이터 구성
		byte[] data = new byte[bodyLength];
		int offset = 0;
		offset = ByteUtils.copyToOffset(sessionHeader, data, 0);
		offset = ByteUtils.copyToOffset(recordCountText, data, offset);
		for (int i = 0; i < recCount; i++) {
			offset = ByteUtils.copyToOffset(recordIds[i], data, offset);
			offset = ByteUtils.copyToOffset(recordValues[i], data, offset);
		}
		return data;
	}

	private byte[] buildBodyDefault() {
		return buildBody1940();
	}


	/* protocol field clear <S>==============================================================*/

	/**
	 * 모든 protocol field 초기화
	 */
	public final void clearSession() {
		// Resets the three codes and the AP header fields, so the received TR_SEQ, PTK_SEQ and CIN
		// are forgotten; body arrays, pendingChunks, chunking and the previous group and code stay
		// as they are.
		serverGroup = ""; // 서버구분
		trCode = ""; // 거래코드
		respCode = ""; // 응답코드

		clearHeaderFields();
	}

	/**
	 * 기초 값 전문 필드 초기화
	 */
	final void clearBaseFields() {
		// Drops the id/value request inputs used by 1000, 1200, 1140, 1240, 1280 and 1260.
		sessionHeader	= null; // 세션 토큰
		recordCountText	= null; // 레코드 건수
		recordIds		= null; // 레코드 식별자
		recordValues	= null; // 레코드 값
	}
	
	/**
	 * 기초 값 전문 필드 초기화
	 */
	final void clearBaseFields2() {
		// Clears the same four fields as clearBaseFields.
		sessionHeader	= null; // 세션 토큰
		recordCountText	= null; // 레코드 건수
		recordIds		= null; // 레코드 식별자
		recordValues	= null; // 레코드 값
	}
	
	/**
	 * 결제 수단 선택 전문 필드 초기화
	 */
	final void clearTransferFields() {
		// Drops the fields of a 1000 reply; goodIds, aidList and ppseLabels stay as they are.
		checkFlag	= null; // IDX_01
		recCountBytes	= null; // IDX_02
		cardIds		= null; // IDX_21
		cardCompanies	= null; // IDX_22
		passwords		= null; // IDX_23
	}

	/**
	 * Y 전문 필드 초기화
	 */
	final void clearYFields() {
		// Drops the fields of a 1030 reply; checkFlag and passwords stay.
		recCountBytes	= null; // IDX_02
		cardIds		= null; // IDX_21
		cardCompanies	= null; // IDX_22
	}

	/**
	 * Y + SE 전문 필드 초기화
	 */
	final void clearPrefixFields() {
		// Drops the APDU request inputs except apduExtras.
		prefixBlock	= null; // IDX_00
		apduCount	= null; // IDX_01
		apduSeqs		= null; // IDX_2X
		apduLens		= null; // IDX_3X
		apduPayloads	= null; // IDX_4X
	}

	/**
	 * SE 전문 필드 초기화
	 */
	final void clearApduFields() {
		// Drops the APDU lists filled by the reply parsers.
		apduCountBytes	= null; // IDX_01
		apduSeqBytes		= null; // IDX_2X
		apduLenBytes		= null; // IDX_3X
		apduCmdBytes	= null; // IDX_4X
	}

	/**
	 * 카드 전문 필드 초기화
	 */
	final void clearCardFields() {
		// Drops every card field filled by the 1000, 1030, 1200 and 1240 parsers; transactions is
		// kept.
		checkFlag 	= null;
		recCountBytes	=null; // O_REC_CNT
		cardIds		= null; // O_CARD_ID_LST
		cardCompanies	= null; // O_CARD_CO_LST
		passwords 	= null; // O_PASS_LST

		goodIds = null;
		aidList = null;
		ppseLabels = null;
	}
	
	/**
	 * 트레일러 전문 필드 초기화
	 */
	public final void clearTrailerFields() {
		// Drops the 1910 and 1950 body blocks, including prefixBlock, which the APDU and 1260
		// bodies also use.
		prefixBlock	= null; // IDX_00
		pinBlock	= null; // IDX_01
		trailerA		= null; // IDX_02
		trailerB		= null; // IDX_03
		trailerC		= null; // IDX_04
	}

	public final void clearHeaderBlock() {
		// Drops the 1270 request parts; currentIndex is kept.
		headerBlock = null; // IDX_00
		dataBlocks = null; // IDX_01
		dataTags = null; // IDX_02
		tailBlock = null; // IDX_03
	}

	/**
	 * 1270 응답 필드 초기화
	 */
	public final void clearResponseBlock() {
		// Drops every field of a 1270 reply.
		flagBytes = null;
		sessionIdBytes = null;
		terminalIdBytes = null;
		timestampBytes = null;
		dataLenBytes = null;
		dataBytes = null;
		extraLenBytes = null;
		extraBytes = null;
		tailLenBytes = null;
		tailBytes = null;
	}



	/* parse <S>=============================================================================*/

	/**
	 * 응답 전문 파싱
	 */
	final void parseResponse(byte[] data) throws Exception {
		// Any exception inside (bad digits, short data, an out-of-range length) reaches the caller
		// as a plain Exception with a fixed message.
		try {
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR.setResponseTR()] start");

			// The twelve header fields are read in wire order, 64 bytes in all; the header arrays
			// keep these values for the next buildRequest.
			int offset = 0;

			// 전문 통신부 파싱
			offset = ByteUtils.copyAtOffset(data, offset, lengthField);
			offset = ByteUtils.copyAtOffset(data, offset, contFlagField);
			offset = ByteUtils.copyAtOffset(data, offset, serverGroupField);
			offset = ByteUtils.copyAtOffset(data, offset, trCodeField);
			offset = ByteUtils.copyAtOffset(data, offset, trSeqField);
			offset = ByteUtils.copyAtOffset(data, offset, ptkSeqField);
			offset = ByteUtils.copyAtOffset(data, offset, cinField);
			offset = ByteUtils.copyAtOffset(data, offset, userIdField);
			offset = ByteUtils.copyAtOffset(data, offset, respCodeField);
			offset = ByteUtils.copyAtOffset(data, offset, otaStatusField);
			offset = ByteUtils.copyAtOffset(data, offset, formatCodeField);
			offset = ByteUtils.copyAtOffset(data, offset, fillerField);
			
			OtaNetManager.logInfo("UsimWallet", "---------------------------------------------------------");
			OtaNetManager.logInfo("UsimWallet", "A_LEN=         [" + new String(lengthField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_CONT_FLAG=   [" + new String(contFlagField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_SERVER_GROUP=[" + new String(serverGroupField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_TR_CODE=     [" + new String(trCodeField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_TR_SEQ=      [" + new String(trSeqField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_PTK_SEQ=     [" + new String(ptkSeqField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_CIN=         [" + new String(cinField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_USER_ID=     [" + new String(userIdField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_RESP_CODE=   [" + new String(respCodeField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_OTA_STATUS=  [" + new String(otaStatusField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_FORMATCD=    [" + new String(formatCodeField) + "]");
			OtaNetManager.logInfo("UsimWallet", "A_FILLER=      [" + new String(fillerField) + "]");

			String respLen = new String(lengthField);
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] setResponseTR() NET/AP header제외 DATA부 LEN = " + Integer.parseInt(respLen));
			OtaNetManager.logInfo("UsimWallet", "[OTA_TR] setResponseTR() A_CONT_FLAG = " + new String(contFlagField));

			// LENGTH is the body length in decimal; a zero-length reply only updates serverGroup
			// and respCode, leaving the chunk buffer and the results untouched.
			int len = Integer.parseInt(respLen);

			serverGroup = new String(serverGroupField);
			respCode = new String(respCodeField);
			if (len != 0) {
				if (respCode.equals("0000") || respCode.equals("9000")) {
					// The first packet is kept whole, header included, so the parsers can start at
					// headerLength in the joined buffer; later packets lose their header. A first
					// packet of 64+100 bytes and a second of 64+50 give a 214-byte buffer.
					if(!chunking) {
						pendingChunks.add(data);
					} else {
						// 연속 전문은 AP header를 제외하고 누적
						byte[] label = new byte[data.length - headerLength];
						System.arraycopy(data, headerLength, label, 0, label.length);
						pendingChunks.add(label);
					}

					// More packets follow, so this returns without parsing; the caller must pass
					// the next packet to parseResponse on the same object.
					if(new String(contFlagField).equals("1") || new String(contFlagField).equals("2")) {
						chunking = true;
						OtaNetManager.logInfo("UsimWallet", "<<setRcvTR() return>>");
						return;
					} else {
						chunking = false;
					}

					// Final packet: join the stored chunks in arrival order, then empty the list
					// for the next reply.
					int nTotalLen = 0;
					byte[][] tmp = new byte[pendingChunks.size()][];

					for(int i=0; i<pendingChunks.size(); i++) {
						tmp[i] = (byte[])pendingChunks.get(i);
						nTotalLen += tmp[i].length;
					}

					OtaNetManager.logInfo("UsimWallet", "::: nTotalLen:[" + nTotalLen + "] :::");
					pendingChunks.removeAll(pendingChunks);

					byte[] tmpData = new byte[nTotalLen];
					offset = 0;
					for(int i=0; i<tmp.length; i++) { 
						offset = ByteUtils.copyToOffset(tmp[i], tmpData, offset);
					}

					// 서버 구분별 전문 파싱
					if (serverGroup.equals("UI")) {
						// Dispatch uses the trCode set by the caller, while serverGroup comes from
						// this reply.
						if (trCode.equals("1000")) {	// 카드 리스트 가져오기
							parseUi1000(tmpData);
						} else if (trCode.equals("1020")) {	// 결제 전문 세팅하기
							parseApduList1020(tmpData);
						} else if (trCode.equals("1030")) {
							parseUi1030(tmpData);
						} else if (trCode.equals("1200")) {
							parseUi1200(tmpData);
						} else if (trCode.equals("1910")) {
							parseApduList1020(tmpData);
						} else if (trCode.equals("1920")) {
							// 수신 처리 없음
						} else if (trCode.equals("1270")) {
							// 1270 reply after the AP header: flag 2, session id 4, terminal id
							// 10, timestamp 4, then three blocks, each preceded by an 8-digit
							// decimal length checked by lengthWithin. "00000020" reads 20 data
							// bytes.
							offset = headerLength;
							flagBytes = new byte[2];
							offset = ByteUtils.copyAtOffset(tmpData, offset, flagBytes);

							sessionIdBytes = new byte[4];
							offset = ByteUtils.copyAtOffset(tmpData, offset, sessionIdBytes);

							terminalIdBytes = new byte[10];
							offset = ByteUtils.copyAtOffset(tmpData, offset, terminalIdBytes);

							timestampBytes = new byte[4];
							offset = ByteUtils.copyAtOffset(tmpData, offset, timestampBytes);

							dataLenBytes = new byte[8];
							offset = ByteUtils.copyAtOffset(tmpData, offset, dataLenBytes);
							dataBytes = new byte[lengthWithin(dataLenBytes, tmpData, offset)];
							offset = ByteUtils.copyAtOffset(tmpData, offset, dataBytes);
							
							extraLenBytes = new byte[8];
							offset = ByteUtils.copyAtOffset(tmpData, offset, extraLenBytes);
							extraBytes = new byte[lengthWithin(extraLenBytes, tmpData, offset)];
							offset = ByteUtils.copyAtOffset(tmpData, offset, extraBytes);

							tailLenBytes = new byte[8];
							offset = ByteUtils.copyAtOffset(tmpData, offset, tailLenBytes);
							tailBytes = new byte[lengthWithin(tailLenBytes, tmpData, offset)];
							offset = ByteUtils.copyAtOffset(tmpData, offset, tailBytes);
						} else if (trCode.equals("1940")) {	// 결제 전문 세팅하기
							parseApduListPlain(tmpData);
						} else if (trCode.equals("1950")) {	// 결제 전문 세팅하기
							parseApduListPlain(tmpData);
						} else if (trCode.equals("1140")) {
							OtaNetManager.logInfo("UsimWallet", "============================ setRcv_UI1140() Start ==================================");

							// 1140 reads from data, the packet just received, which equals tmpData
							// for a reply in a single packet. Fields: length 2, code 4, two
							// 32-byte messages, use-amount flag 1, balances 8 each, reserved 1, 88
							// bytes in all; only the first message is EUC-KR decoded.
							offset = headerLength;
							byte[] vanRcvLenBytes = new byte[2];
							byte[] vanRespCodeBytes = new byte[4];
							byte[] vanRespMessage1Bytes = new byte[32];
							byte[] vanRespMessage2Bytes = new byte[32];
							byte[] useAmountYn = new byte[1];
							byte[] bfBalanceLenBytes = new byte[8];
							byte[] afBalanceLenBytes = new byte[8];
							byte[] vanReservedBytes = new byte[1];

							offset = ByteUtils.copyAtOffset(data, offset, vanRcvLenBytes);
							offset = ByteUtils.copyAtOffset(data, offset, vanRespCodeBytes);
							offset = ByteUtils.copyAtOffset(data, offset, vanRespMessage1Bytes);
							offset = ByteUtils.copyAtOffset(data, offset, vanRespMessage2Bytes);
							offset = ByteUtils.copyAtOffset(data, offset, useAmountYn);
							offset = ByteUtils.copyAtOffset(data, offset, bfBalanceLenBytes);
							offset = ByteUtils.copyAtOffset(data, offset, afBalanceLenBytes);
							offset = ByteUtils.copyAtOffset(data, offset, vanReservedBytes);

							cardResult = new PaymentResult(
									new String(vanRcvLenBytes),
									new String(vanRespCodeBytes),
									new String(ByteUtils.decodeEucKrString(vanRespMessage1Bytes)),
									new String(vanRespMessage2Bytes),
									new String(useAmountYn),
									new String(bfBalanceLenBytes),
									new String(afBalanceLenBytes),
									new String(vanReservedBytes));

							OtaNetManager.logInfo("UsimWallet", "==============================================================");
						} else if (trCode.equals("1240")) {
							// 1240, 1280 and 1260 also parse data itself; for a reply that arrives
							// in one packet this is the same as tmpData.
							parseUi1250(data);
						} else if (trCode.equals("1280")) {
							parseUi1280(data);
						} else if (trCode.equals("1260")) {
							parseUi1260(data);
						} else {
							OtaNetManager.logInfo("UsimWallet", "[TR] setResponseTR() ERR ! TR_CODE=" + trCode);
						}
					} else {
						// Any other server group gets the APDU list layout with 4-char lengths.
						parseApduListPlain(data);
					}
				} else {
					// A RESP_CODE other than "0000" or "9000" is only logged, so the caller has to
					// check respCode itself.
					OtaNetManager.logInfo("UsimWallet", "[TR] setResponseTR() ERR! RESP_CODE=" + respCode);
				}
			}
		} catch (Exception e) {
			throw new Exception("[OTA_TR.setResponseTR()] EXP!!");
		}
	}

	/* parse <E>=============================================================================*/

	/**
	 * 요청 전문 구성
	 * 
	 * @return 요청 전문 byte 배열
	 */
	final byte[] buildRequest() {
		// Builds the body first, because the AP header's LENGTH and the request header's packet
		// length both depend on its size.
		OtaNetManager.logInfo("UsimWallet", "[OTR_TR] makeTR() TR_CODE=" + trCode);

		/*
		 * 1. TR body부 생성
		 */
		byte[] bodyIn = null;

		// 전문 구분별 body부 구분
		if (serverGroup.equals("UI")) {
			if (trCode.equals("1000")) {	// 카드 리스트 가져오기
				bodyIn = buildBody1000();
			} else if (trCode.equals("1020")) {	// 결제 전문 세팅하기
				bodyIn = buildBody1020();
			} else if (trCode.equals("1030")) {
				// The 1030 body is pinBlock alone.
				bodyIn = new byte[pinBlock.length];
				ByteUtils.copyToOffset(pinBlock, bodyIn, 0);
			} else if (trCode.equals("1200")) {	// 카드 전문 세팅하기
				bodyIn = buildBody1200();
			} else if (trCode.equals("1910")) {	
				int offset = 0;

				// 1910 and 1950 share this layout: prefix, PIN block, then trailers A, B and C;
				// all five must be set.
				bodyIn = new byte[prefixBlock.length + pinBlock.length + trailerA.length + trailerB.length + trailerC.length];
				offset = ByteUtils.copyToOffset(prefixBlock, bodyIn, offset);
				offset = ByteUtils.copyToOffset(pinBlock, bodyIn, offset);
				offset = ByteUtils.copyToOffset(trailerA, bodyIn, offset);
				offset = ByteUtils.copyToOffset(trailerB, bodyIn, offset);
				offset = ByteUtils.copyToOffset(trailerC, bodyIn, offset);
				
			} else if (trCode.equals("1920")) {
				// body 없음
			} else if (trCode.equals("1270")) {
				int offset = 0;
				// Places row currentIndex-1 of dataBlocks and dataTags between headerBlock and
				// tailBlock; a currentIndex of 0 would index -1 and throw.
				bodyIn = new byte[headerBlock.length + dataBlocks[currentIndex-1].length + dataTags[currentIndex-1].length + tailBlock.length];
				offset = ByteUtils.copyToOffset(headerBlock, bodyIn, offset);
				offset = ByteUtils.copyToOffset(dataBlocks[currentIndex-1], bodyIn, offset);
				offset = ByteUtils.copyToOffset(dataTags[currentIndex-1], bodyIn, offset);
				offset = ByteUtils.copyToOffset(tailBlock, bodyIn, offset);
			} else if (trCode.equals("1940")) {
				bodyIn = buildBody1940();

			} else if (trCode.equals("1950")) {	
				int offset = 0;

				bodyIn = new byte[prefixBlock.length + pinBlock.length + trailerA.length + trailerB.length + trailerC.length];
				offset = ByteUtils.copyToOffset(prefixBlock, bodyIn, offset);
				offset = ByteUtils.copyToOffset(pinBlock, bodyIn, offset);
				offset = ByteUtils.copyToOffset(trailerA, bodyIn, offset);
				offset = ByteUtils.copyToOffset(trailerB, bodyIn, offset);
				offset = ByteUtils.copyToOffset(trailerC, bodyIn, offset);
			} else if (trCode.equals("1140")) {
				int offset = 0;
				// 1140, 1240 and 1280 each send only the first id/value row.
				bodyIn = new byte[recordIds[0].length + recordValues[0].length];
				offset = ByteUtils.copyToOffset(recordIds[0], bodyIn, offset);
				offset = ByteUtils.copyToOffset(recordValues[0], bodyIn, offset);
			} else if (trCode.equals("1240")) {
				int offset = 0;
				bodyIn = new byte[recordIds[0].length + recordValues[0].length];
				offset = ByteUtils.copyToOffset(recordIds[0], bodyIn, offset);
				offset = ByteUtils.copyToOffset(recordValues[0], bodyIn, offset);
			} else if (trCode.equals("1280")) {
				int offset = 0;
				bodyIn = new byte[recordIds[0].length + recordValues[0].length];
				offset = ByteUtils.copyToOffset(recordIds[0], bodyIn, offset);
				offset = ByteUtils.copyToOffset(recordValues[0], bodyIn, offset);
			} else if (trCode.equals("1260")) {
				// OtaManager's active flag selects the prefix-plus-record body once; clearing it
				// makes the next 1260 request use the APDU body from buildBodyDefault.
				if (OtaManager.getInstance().active) {
					int offset = 0;
					bodyIn = new byte[prefixBlock.length + recordIds[0].length + recordValues[0].length];
					offset = ByteUtils.copyToOffset(prefixBlock, bodyIn, offset);
					offset = ByteUtils.copyToOffset(recordIds[0], bodyIn, offset);
					offset = ByteUtils.copyToOffset(recordValues[0], bodyIn, offset);
					OtaManager.getInstance().active = false;
				} else {
					bodyIn = buildBodyDefault();
				}
			} else {
				OtaNetManager.logInfo("UsimWallet", "[TR] makeBodyIn() ERR ! TR_CODE=" + trCode);
			}
		} else {
			// Every server group other than UI gets the default APDU body with extras.
			bodyIn = buildBodyDefault();
		}

		if (bodyIn != null) {
			OtaNetManager.logInfo("UsimWallet", "BODY len=" + bodyIn.length);
			OtaNetManager.logInfo("UsimWallet", "BODY =[" + new String(bodyIn) + "]");
		} else {
			OtaNetManager.logInfo("UsimWallet", "data is null");
		}
		// 1920 and unknown UI codes leave bodyIn null, which gives LENGTH 0 and a packet with
		// headers only.
		int bodyLen = (bodyIn == null ? 0 : bodyIn.length);

		/*
		 * 2. AP Header 생성
		 */
		byte[] headerIn = new byte[headerLength];
		int offset = 0;

		// 구성요소
		byte[] lenOut		= new byte[lengthField.length];
		byte[] contFlagOut	= new byte[contFlagField.length];
		byte[] serverGroupOut = new byte[serverGroupField.length];
		byte[] trCodeOut		= new byte[trCodeField.length];
		byte[] trSeqOut		= new byte[trSeqField.length];
		byte[] ptkSeqOut		= new byte[ptkSeqField.length];
		byte[] cinOut		= new byte[cinField.length];
		byte[] userIdOut		= new byte[userIdField.length];
		byte[] respCodeOut	= new byte[respCodeField.length];
		byte[] otaStatusOut	= new byte[otaStatusField.length];
		byte[] formatCodeOut	= new byte[formatCodeField.length];
		byte[] fillerOut		= new byte[fillerField.length];
		// LENGTH carries only the body length: a 120-byte body puts "120" into the 8-byte field
		// through copyPaddedPrefix.
		byte[] formatCodeTmp	= null;

		// 구성요소 데이터 설정
		// - LENGTH
		ByteUtils.copyPaddedPrefix(
				String.valueOf(bodyLen).getBytes(), lenOut, lengthField.length);
		// - CONT_FLAG
		formatCodeTmp = "3".getBytes();
		// CONT_FLAG is always "3" in requests.
		ByteUtils.copySpacePadded(formatCodeTmp, contFlagOut, contFlagField.length);
		// - SERVER_GROUP
		ByteUtils.copySpacePadded(serverGroup.getBytes(), serverGroupOut, serverGroupField.length);
		// - TR_CODE
		ByteUtils.copySpacePadded(trCode.getBytes(), trCodeOut, trCodeField.length);
		// - TR_SEQ
		if(trSeqField!=null && new String(trSeqField).trim().length() > 0) {
			
		} else {
			// A blank TR_SEQ is normalised to spaces; a non-blank one from the last reply is kept
			// for the check below.
			ByteUtils.fillBytes(trSeqField, (byte) 0x20);
		}
		OtaNetManager.logInfo("UsimWallet", "SERVER_GROUP = "+serverGroup +" "+prevServerGroup);
		OtaNetManager.logInfo("UsimWallet", "TR_CODE = "+trCode +" "+prevTrCode);
		// TR_SEQ is blanked when the server group or TR code differs from the previous request, or
		// when the stored value is "00"; only a repeat of the same TR keeps the sequence from the
		// last reply.
		if(!serverGroup.equalsIgnoreCase(prevServerGroup) 
				|| !trCode.equalsIgnoreCase(prevTrCode)
				|| "00".equals(new String(trSeqField))) {
			ByteUtils.fillBytes(trSeqField, (byte) 0x20);
		} 
		// Recorded after the check so that the next call compares against this request.
		prevServerGroup = serverGroup;
		prevTrCode = trCode;

		// - TR_SEQ
		ByteUtils.copySpacePadded(trSeqField, trSeqOut, trSeqField.length);
		// - PTK_SEQ
		int ptkSeq = 0;
		if(ptkSeqField!=null && new String(ptkSeqField).trim().length() > 0) {
			// PTK_SEQ is the last received value read as decimal, so "012" sends 12, and a blank
			// field means 1; nothing here increments it, and non-digits throw
			// NumberFormatException from buildRequest.
			ptkSeq = Integer.parseInt(new String(ptkSeqField).trim());
			if(ptkSeq>999) ptkSeq = 1;
		} else {
			OtaNetManager.logInfo("UsimWallet", "[addPtkSeq()] 초기화");
			ptkSeq = 1;
		}
		ByteUtils.copyPaddedPrefix(String.valueOf(ptkSeq).getBytes(), ptkSeqOut, ptkSeqField.length);
		// - CIN
		if(cinField!=null && new String(cinField).trim().length() > 0) {
			// A CIN from an earlier reply takes priority over the cipher text.
			ByteUtils.copySpacePadded(cinField, cinOut, cinField.length);
		} else {
			ByteUtils.copySpacePadded(UsimPinCipher.getInstance().getCipherText(), cinOut, cinField.length);
		}
		// - USER_ID
		ByteUtils.fillBytes(userIdOut, (byte) 0x20);
		// - RESP_CODE
		ByteUtils.fillBytes(respCodeOut, (byte) 0x20);
		// - OTA_STATUS
		ByteUtils.fillBytes(otaStatusOut, (byte) 0x20);
		// - FORMATCD
		ByteUtils.fillBytes(formatCodeOut, (byte) 0x30);
		// getNetworkInfo can return null, so the Wi-Fi check below tests for null before
		// isConnected.
		final ConnectivityManager conMan =
				(ConnectivityManager) AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo workInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// - FILLER: WIFI 연결 시 2, 아니면 1
		ByteUtils.fillBytes(fillerOut, (byte) 0x20);
		// - FORMATCD는 5로 보낸다
		byte[] defaultData = "5".getBytes(); 
		// The filler carries the connection type: "2" on connected Wi-Fi, "1" otherwise.
		if (workInfo != null && workInfo.isConnected()) {
			ByteUtils.copySpacePadded("2".getBytes(), fillerOut, fillerField.length);
		} else {
			ByteUtils.copySpacePadded("1".getBytes(), fillerOut, fillerField.length);
		}
		// AP Header Data 조합
		offset = ByteUtils.copyToOffset(lenOut,			headerIn, offset);
		offset = ByteUtils.copyToOffset(contFlagOut,		headerIn, offset);
		offset = ByteUtils.copyToOffset(serverGroupOut,	headerIn, offset);
		offset = ByteUtils.copyToOffset(trCodeOut,		headerIn, offset);
		offset = ByteUtils.copyToOffset(trSeqOut,		headerIn, offset);
		offset = ByteUtils.copyToOffset(ptkSeqOut,		headerIn, offset);
		offset = ByteUtils.copyToOffset(cinOut,			headerIn, offset);
		offset = ByteUtils.copyToOffset(userIdOut,		headerIn, offset);
		offset = ByteUtils.copyToOffset(respCodeOut,		headerIn, offset);
		offset = ByteUtils.copyToOffset(otaStatusOut,	headerIn, offset);
		// The FORMATCD slot receives defaultData ("5"), which is one byte like formatCodeField, so
		// the header stays 64 bytes; formatCodeOut is never placed.
		offset = ByteUtils.copyToOffset(defaultData,	headerIn, offset);
		offset = ByteUtils.copyToOffset(fillerOut,		headerIn, offset);

		// 로그 출력
		OtaNetManager.logInfo("UsimWallet", "---------------------------------------------------------");
		OtaNetManager.logInfo("UsimWallet", "AP Header len=" + headerIn.length);
		OtaNetManager.logInfo("UsimWallet", "I_LEN=         [" + new String(lenOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_CONT_FLAG=   [" + new String(contFlagOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_SERVER_GROUP=[" + new String(serverGroupOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_TR_CODE=     [" + new String(trCodeOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_TR_SEQ=      [" + new String(trSeqOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_PTK_SEQ=     [" + new String(ptkSeqOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_CIN=         [" + new String(cinOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_USER_ID=     [" + new String(userIdOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_RESP_CODE=   [" + new String(respCodeOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_OTA_STATUS=  [" + new String(otaStatusOut) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_FORMATCD=    [" + new String(defaultData) + "]");
		OtaNetManager.logInfo("UsimWallet", "I_FILLER=      [" + new String(fillerOut) + "]");
		
		OtaNetManager.logInfo("UsimWallet", "AP=            [" + new String(headerIn) + "]");


		/*
		 * 3. 요청 전문 구성
		 */
		byte[] packet = new byte[headerLength + bodyLen + requestHeaderLength];
		OtaNetManager.logDebug("UsimWallet", headerLength + bodyLen  + requestHeaderLength+"");
		OtaNetManager.logDebug("UsimWallet", "========================================================");
		int realLen = headerLength + bodyLen + requestHeaderLength;
		
		// These are instance fields, so they are blanked on every call before new values go in;
		// reservedField stays all spaces.
		ByteUtils.fillBytes(headerPktLenField, (byte)0x20);
		ByteUtils.fillBytes(apiVerField, (byte)0x20);
		ByteUtils.fillBytes(phoneModelField, (byte)0x20);
		ByteUtils.fillBytes(phoneModelField, (byte)0x20);
		ByteUtils.fillBytes(appIdField, (byte)0x20);
		ByteUtils.fillBytes(reservedField, (byte)0x20);

		
		byte[] requestHeader = new byte[requestHeaderLength];

		// - PktLen
		ByteUtils.copySpacePadded(
				String.valueOf(realLen).getBytes(), headerPktLenField, headerPktLenField.length);
		// - PhoneModel
		ByteUtils.copySpacePadded(
				Build.MODEL.getBytes(), phoneModelField, phoneModelField.length);

		// - AppID
		ByteUtils.copySpacePadded(
				AppContextHolder.getAppContext().getPackageName().getBytes(), appIdField, appIdField.length);

		// - ApiVer
		ByteUtils.copySpacePadded(
				"1.0.0".getBytes(), apiVerField, apiVerField.length);

		// Request header order: packet length 8, API version 8, phone model 30, package name 32,
		// reserved 30, 108 bytes in all; model and package name go through copySpacePadded into
		// their fixed widths.
		offset = 0;
		offset = ByteUtils.copyToOffset(headerPktLenField, requestHeader, offset);
		offset = ByteUtils.copyToOffset(apiVerField, requestHeader, offset);
		offset = ByteUtils.copyToOffset(phoneModelField, requestHeader, offset);
		offset = ByteUtils.copyToOffset(appIdField, requestHeader, offset);
		offset = ByteUtils.copyToOffset(reservedField, requestHeader, offset);

		// 로그 출력
		OtaNetManager.logInfo("UsimWallet", "---------------------------------------------------------");
		OtaNetManager.logInfo("UsimWallet", "Request Header len=" + requestHeader.length);
		OtaNetManager.logInfo("UsimWallet", "headerPktLen=         [" + new String(headerPktLenField) + "]");
		OtaNetManager.logInfo("UsimWallet", "headerApiVer=   [" + new String(apiVerField) + "]");
		OtaNetManager.logInfo("UsimWallet", "headerPhoneModel=[" + new String(phoneModelField) + "]");
		OtaNetManager.logInfo("UsimWallet", "headerAppID=     [" + new String(appIdField) + "]");
		OtaNetManager.logInfo("UsimWallet", "headerReserved=      [" + new String(reservedField) + "]");
		OtaNetManager.logInfo("UsimWallet", "Data=            [" + new String(requestHeader) + "]");
		OtaNetManager.logDebug("UsimWallet", "========================================================");
		
		// Final layout: request header at offset 0, AP header at 108, body at 172.
		if (requestHeader != null) {
			System.arraycopy(requestHeader, 0, packet, 0, requestHeaderLength);
		}

		if (headerIn != null) {
			System.arraycopy(headerIn, 0, packet, requestHeaderLength, headerLength);
		}

		if (bodyIn != null) {
			System.arraycopy(bodyIn, 0, packet, requestHeaderLength + headerLength, bodyLen);
		}

		OtaNetManager.logInfo("UsimWallet", "LEN=" + packet.length);
		OtaNetManager.logInfo("UsimWallet", "TR   =[" + new String(packet) + "]");

		// 요청 전문 반환
		return packet;
	}

}
