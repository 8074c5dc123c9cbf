/*
 * Runs a server-directed over-the-air exchange with the SIM's applets. Each public entry method
 * writes request records into the one shared transaction on net and sends a request code;
 * onTrReceived then picks the next step from each reply's server group and code. A reply may carry
 * a list of APDUs, which are sent to the card one by one; their responses are packed into
 * respApdus and echoed back in the next request, and this repeats until the server answers with
 * sequence "00". Static state set by the entry methods (cmdTable, cmdCount, svcTable, opType, tag)
 * outlives each reply and decides the closing steps and messages. Failures go through recoverPpse,
 * which reports a numeric code via notifyError.
 */
package unnamed;

import com.kt.wallet.UsimTransport;
import com.kt.wallet.UsimWallet;

import java.util.ArrayList;
import java.util.List;

public final class OtaManager {
	/**
	 * Service rows. Row 0 supplies the id, company and code fields of the 1910/1950 requests and
	 * decides the closing branch. Entry methods put one two-column row here. Replies 1000 and 1200
	 * replace it with rows from collectServices: two columns for 1000, six for 1200.
	 * requestCardCheck stores the caller's own array as row 0.
	 */
	protected static String[][] svcTable;
	/**
	 * This file only sets it back to zero before each service collection.
	 */
	protected static int svcCount;
	/**
	 * Number of card responses from the last run of sendApduList or sendApduListV2. setTrBody and
	 * setTrBodyV2 read it to size their lists. It is set to zero before a fresh exchange so that
	 * the first request carries no responses.
	 */
	private static int apduCount = 0;
	
	/**
	 * In collectServices, 10 selects cardTypes and 11 selects upgradeTypes as the status letters a
	 * 1200 row may have. searchCcList sets it to 10 and the 1200 handling sets it back to 0.
	 */
	private int searchMode = 0;
	private final String[] cardTypes = new String[] {
		"A", "F", "S", "D"
	};
	private final String[] upgradeTypes = new String[] {"F", "S"};
	/**
	 * Row count of the service table built by the entry methods, or the number of services
	 * collected from a 1000 or 1200 reply.
	 */
	private static int resultCount;
	/**
	 * Filled with 19 space bytes (0x20) by init.
	 */
	private static byte[] buffer;
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static OtaManager instance = null;
	/** 다음 1260 요청에 구분자 블록을 붙일지 (UsimWallet 이 켜고 UsimTrMessage 가 끈다) */
	public boolean active;
	/**
	 * Selects the closing message of an exchange. It is "81000EFF" for the applet install and
	 * upgrade entries, "temp" for search, activation and info requests, and "" for the PPSE
	 * upgrade and card check.
	 */
	private static String tag;
	/**
	 * One row per card response, in send order. Each row is [index byte, length, data] from
	 * buildRespTable, or [index byte, 4-byte length text, data, status word] from
	 * buildRespTableV2.
	 */
	private static byte[][][] respApdus = null;
	/**
	 * Set by the entry methods: 1 for install or card check, 3 for upgrades, 4 for a card check
	 * with "R", 5 for search, 7 for transport activation, 8 for postpay info, 9 for transport
	 * check. It chooses the branch of the 1940 "00" switch, the type letter in 1910/1950 and the
	 * closing message.
	 */
	private static int opType;
	
	/**
	 * Holds the shared transaction fields and the socket. init creates it, and every request
	 * method writes into it.
	 */
	public OtaNetManager net;
	public boolean busy;
	/**
	 * Parameters of the last requestCardCheck, kept so a failed reply can resend them. resetFlags
	 * clears them, and the retry then falls back to upgradeAppletPpse.
	 */
	private String[] lastParams;
	private CardListManager cardStore;
	private static int cmdCount = 0;
	/**
	 * Records as (id, value) pairs, sent as recordIds and recordValues. Row 0, column 1 is
	 * compared with "4100" and "0002" at the end of an exchange and in getStatusText.
	 */
	private static String[][] cmdTable;
	
	OtaManager() {
	}
	
	public static OtaManager getInstance() {
		if (instance == null) {
			instance = new OtaManager();
		}
		return instance;
	}
	
	/**
	 * Packs plain card responses for setTrBody. Row i is {i}, {length as one byte}, {copy of the
	 * response}. For example, a bare response 90 00 at position 0 becomes {00}, {02}, {90 00}. A
	 * null or empty list gives null, which sendApduList turns into -3.
	 */
	private static byte[][][] buildRespTable(ArrayList responses) {
		byte[][][] respTable = null;
		if(responses == null) {
			respTable = null;
		}else {
			int size = responses.size();
			
			if (size > 0) {
				respTable = new byte[size][][];
				for (int i=0; i<size; i++)
				{
					respTable[i] = new byte[3][];		//명령어번호, 응답길이, 응답APDU
					respTable[i][0] = new byte[1];		//명령어번호, 1바이트
					respTable[i][1] = new byte[1];		//명령어길이, 1바이트
					respTable[i][0][0] = (byte) i;		//명령어번호
					// The length is cast to one byte. setTrBody masks it with 0xFF, so lengths
					// from 128 to 255 read back as positive.
					respTable[i][1][0] = (byte)((byte[])responses.get(i)).length;	//응답어길이
					respTable[i][2] = new byte[((byte[])responses.get(i)).length];
					System.arraycopy((byte[])responses.get(i),0,respTable[i][2],0,((byte[])responses.get(i)).length);//복사

					String no = ByteUtils.bytesToHexString(respTable[i][0]);
					String len = ByteUtils.bytesToHexString(respTable[i][1]);
					String apdu = ByteUtils.bytesToHexString(respTable[i][2]);
					
					OtaNetManager.logInfo("UsimWallet", "[Usim:setRespAPDU()] "+i+"번째 : no="+no+" len="+len);
					OtaNetManager.logInfo("UsimWallet", "  APDU=["+apdu+"]");
				}
			}
		}
		return respTable;
	}
	
	/**
	 * Like buildRespTable, but it splits off the last two bytes as the status word. It stores the
	 * data length (response length minus 2) as 4 bytes of hex text built by longToHex and
	 * padToBytes. setTrBodyV2 later parses that text as hex. A null or empty list again gives
	 * null.
	 */
	private static byte[][][] buildRespTableV2(ArrayList responses) {
		byte[][][] respTable = null;
		
		if(responses == null) {
			respTable = null;
		}else {
			int size = responses.size();
			
			if (size <= 0) 
			{
				respTable = null;
			}else {
				respTable = new byte[size][][];
				for (int i=0; i<size; i++)
				{
					respTable[i] = new byte[4][];		//명령어번호, 응답길이, 응답APDU, SW
					respTable[i][0] = new byte[1];		//명령어번호, 1바이트
					respTable[i][1] = new byte[4];		//명령어길이, 4바이트
					respTable[i][0][0] = (byte) i;		//명령어번호
					
					String l = ByteUtils.longToHex(String.valueOf(((byte[])responses.get(i)).length-2));
					respTable[i][1] = ByteUtils.padToBytes(l,4);
					
					// When the first byte of the length field is zero, the data entry becomes a
					// single zero byte instead of a copy of the response.
					if(respTable[i][1][0] != 0x00) {
						respTable[i][2] = new byte[((byte[])responses.get(i)).length - 2];
						System.arraycopy((byte[])responses.get(i),0,respTable[i][2],0,((byte[])responses.get(i)).length - 2);//복사
					}else {
						respTable[i][2] = new byte[1];
					}
					
					respTable[i][3] = ByteUtils.lastTwoBytes((byte[])responses.get(i));
					
					String no = ByteUtils.bytesToHexString(respTable[i][0]);
					String len = ByteUtils.bytesToHexString(respTable[i][1]);
					String apdu = ByteUtils.bytesToHexString(respTable[i][2]);
					String sw = ByteUtils.bytesToHexString(respTable[i][3]);
					
					OtaNetManager.logInfo("UsimWallet", "[Usim:setRespAPDU()] "+i+"번째 : no="+no+" len="+len+" sw="+sw);
					OtaNetManager.logInfo("UsimWallet", "  APDU=["+apdu+"]");
				}
			}
		}
		return respTable;
	}
	
	/**
	 * Gives column 2 of a service row, except that the "CC"/"0003" row of the PPSE upgrade gives
	 * "". Any exception also gives "". So the two-column rows built by the entry methods throw on
	 * serv[2] and give "", while six-column rows from a 1200 reply give their image id.
	 */
	private static String getServiceCode(String[] serv) {
		String returnStr = "";
		try {
			if (serv[0].equalsIgnoreCase("CC") && serv[1].equals("0003"))
				returnStr = "";
			else
				returnStr = serv[2];
		}catch (Exception e){
			returnStr = "";
		}
		
		return returnStr;
	}
	
	/**
	 * Compares the requested company, svcTable row 0 column 1 trimmed, against each issued
	 * company, trimmed and ignoring case. It returns the first matching index. It returns -1 when
	 * nothing matches or when svcTable or that cell is null.
	 */
	private static int findIssuedIndex(int issuedCount, String[][] issued) {
		int index = 0;
		if (svcTable != null && svcTable[0][1] != null) {
			String cardCo = new String(svcTable[0][1]).trim();
			if (cardCo != null) {
				OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr.isIssue()] 발급요청제휴사코드=" + cardCo);
				for (; index < issuedCount; index++) {
					if (cardCo.equalsIgnoreCase(issued[index][1].trim())) {
						return index;
					}
				}
			}
			index = -1;
		} else {
			index = -1;
		}
		return index;
	}
	
	/**
	 * Turns the command lists of a reply into byte arrays. Each byteCmdLen entry is hex text of
	 * the command length in bytes, and each byteCmd entry holds hex characters. For example,
	 * length "05" with the 10 characters "00A4040000" gives 5 bytes. A null array or entry, a
	 * negative count, or a count beyond either array's length gives null. byteCmdSeq is only
	 * checked for null.
	 */
	private static ArrayList buildCommands(int nApduCnt, byte[][] byteCmdSeq, byte[][] byteCmdLen, byte[][] byteCmd) {
		ArrayList commands = null;
		
		if (byteCmdSeq==null || byteCmdLen==null || byteCmd==null
				|| nApduCnt < 0 || nApduCnt > byteCmdLen.length || nApduCnt > byteCmd.length) {
			OtaNetManager.logInfo("UsimWallet", "[Usim.SetCmdTR()] Err param");
			commands = null;
		}else {
			String strCmdLen;
			byte buf[][] = new byte[nApduCnt][];
			commands = new ArrayList();
			
			for (int i=0; i<nApduCnt; i++)
			{
				if (byteCmdLen[i] == null || byteCmd[i] == null) {
					OtaNetManager.logInfo("UsimWallet", "[Usim.SetCmdTR()] Err param");
					return null;
				}
				strCmdLen = new String(byteCmdLen[i]);
				// Text that is not hex throws NumberFormatException. Nothing here catches it.
				int cmdLen = Integer.parseInt(strCmdLen, 16);
				// The buffer must hold every decoded byte, so the stated length may not be less
				// than half the number of hex characters. A larger length leaves zero bytes at the
				// end.
				if (cmdLen < 0 || cmdLen < byteCmd[i].length / 2) {
					OtaNetManager.logInfo("UsimWallet", "[Usim.SetCmdTR()] Err param");
					return null;
				}
				buf[i] = new byte[cmdLen];	
				ByteUtils.parseHexChars(byteCmd[i], 0, byteCmd[i].length, buf[i], 0);	
				OtaNetManager.logInfo("UsimWallet", i+" ["+ByteUtils.bytesToHexString(buf[i])+"]");
				// The list receives a separate copy of each decoded command.
				byte[] testbuf = new byte[buf[i].length];
				System.arraycopy(buf[i], 0, testbuf, 0, testbuf.length);
				OtaNetManager.logInfo("UsimWallet", i+" ["+ByteUtils.bytesToHexString(testbuf)+"]");
				commands.add(testbuf);
			}
		}
		return commands;
	}
	
	/**
	 * Sends each command from the current reply to the card with transmitCommand. Each response is
	 * copied out of the shared output buffer and collected; the list then becomes respApdus and
	 * its size becomes apduCount, ready for setTrBody. It returns -2 after an exception, already
	 * reported with code 3011. It returns -3 when no response table could be built. Otherwise it
	 * returns the transmit result of the last command only.
	 */
	private int sendApduList() {
		long retVal = 0;
		// 0xff << 1 gives a 510-byte output buffer, used again for every command. transmitCommand
		// reports the actual length in apduResLen[0].
		byte[] output = new byte[0xff << 1];
		final int[] apduResLen = new int[1];
		// Clearing the old table and count first means a failed run leaves nothing to echo back.
		respApdus = null;
		apduCount = 0;
		
		// The count arrives as hex text, so "0A" means 10 commands.
		int nCmdCnt = Integer.parseInt(new String(net.transaction.apduCountBytes),16); // APDU명령어카운트
		byte[][] byteCmdSeq = net.transaction.apduSeqBytes;
		byte[][] byteCmdLen = net.transaction.apduLenBytes;
		byte[][] byteCmd = net.transaction.apduCmdBytes;
		ArrayList commands = buildCommands(nCmdCnt, byteCmdSeq, byteCmdLen, byteCmd);
		
		for (int t=0; t<commands.size(); t++) {
			OtaNetManager.logDebug("UsimWallet", "APDU = "+t+" "+ByteUtils.bytesToHexString((byte[])commands.get(t)));
		}
		
		byte[] inputAPDU = null;
		ArrayList responses = new ArrayList();
		
		try{
			for (int i = 0; i<commands.size(); i++) {	
				inputAPDU = (byte[]) commands.get(i);				
				retVal = UsimWallet.getInstance().transmitCommand(inputAPDU, inputAPDU.length, output, apduResLen);
				OtaNetManager.logDebug("UsimWallet", "outAPDU = "+i+" "+ByteUtils.toHexString(output,apduResLen[0]));

				byte[] rspAPDU = new byte[apduResLen[0]];
				System.arraycopy(output, 0, rspAPDU, 0, apduResLen[0]);
				
				// While a credit SD or PPSE upgrade is running, the response to any command whose
				// second byte is E4 goes to checkConditionsStatus. The length check makes sure a
				// second byte exists.
				if((UsimWallet.getInstance().creditSdFlag || UsimWallet.getInstance().ppseUpgrading) && (inputAPDU.length > 2)) {
					if(inputAPDU[1] == (byte)0xE4) {
						UsimWallet.getInstance().checkConditionsStatus(rspAPDU);
					}
				}

				responses.add(rspAPDU);
			}
		}catch (Exception ex) {
			OtaNetManager.logErrorWithCause("UsimWallet", "", ex);
			net.transaction.respCode = "3011";
			recoverPpse();
			return -2;
		}
				
		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[Usim:SendChipCommandEx]setCmd response RTN : "+retVal+" OUT_SIZE : "+apduResLen[0]);
		
		apduCount = responses.size();
		respApdus = buildRespTable(responses);	
		
		if (respApdus == null) {
			return -3;
		}else {
			return (int) retVal;
		}
	}

	/**
	 * Same card loop and return values as sendApduList. The replies 1940, 1950 and 1260 and
	 * replies from other server groups use it, and setTrBodyV2 sends its table back.
	 */
	private int sendApduListV2() {
		// responses carry a 4-byte length and a separate status word
		long retVal = 0;
		byte[] output = new byte[0xff << 1];
		final int[] apduResLen = new int[1];
		respApdus = null;
		apduCount = 0;
		
		int nCmdCnt = Integer.parseInt(new String(net.transaction.apduCountBytes),16); // APDU명령어카운트
		byte[][] byteCmdSeq = net.transaction.apduSeqBytes;
		byte[][] byteCmdLen = net.transaction.apduLenBytes;
		byte[][] byteCmd = net.transaction.apduCmdBytes;
		ArrayList commands = buildCommands(nCmdCnt, byteCmdSeq, byteCmdLen, byteCmd);
		
		for (int t=0; t<commands.size(); t++) {
			OtaNetManager.logDebug("UsimWallet", "APDU = "+t+" "+ByteUtils.bytesToHexString((byte[])commands.get(t)));
		}
		
		byte[] inputAPDU = null;
		ArrayList responses = new ArrayList();
		
		try{
			for (int i = 0; i<commands.size(); i++) {	
				inputAPDU = (byte[]) commands.get(i);
				
				retVal = UsimWallet.getInstance().transmitCommand(inputAPDU, inputAPDU.length, output, apduResLen);
				OtaNetManager.logDebug("UsimWallet", "outAPDU = "+i+" "+ByteUtils.toHexString(output,apduResLen[0]));

				byte[] rspAPDU = new byte[apduResLen[0]];
				System.arraycopy(output, 0, rspAPDU, 0, apduResLen[0]);
					
				if((UsimWallet.getInstance().creditSdFlag || UsimWallet.getInstance().ppseUpgrading) && (inputAPDU.length > 2)) {
					if(inputAPDU[1] == (byte)0xE4) {
						UsimWallet.getInstance().checkConditionsStatus(rspAPDU);
					}
				}

				responses.add(rspAPDU);
			}
		}catch (Exception ex) {
			OtaNetManager.logErrorWithCause("UsimWallet", "", ex);
			net.transaction.respCode = "3011";
			recoverPpse();
			return -2;
		}
		
		OtaNetManager.logInfo("UsimWallet", "==============================================================");
		OtaNetManager.logInfo("UsimWallet", "[Usim:SendChipCommandEx]setCmd response RTN : "+retVal+" OUT_SIZE : "+apduResLen[0]);
		
		apduCount = responses.size();
		respApdus = buildRespTableV2(responses);
		
		if (respApdus == null) {
			return -3;
		}else {
			return (int) retVal;
		}
	}

	/**
	 * Handles a 1030 reply. A count that is not decimal text throws, and onTrReceived's catch then
	 * reports 3011.
	 */
	private void receiveIssuedCards() {
		OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1030()]");
		net.transaction.pinBlock = null;
		// The count is decimal text. Ids and companies are copied out before clearYFields
		// wipes them. With zero issued cards 1910 is sent at once. Otherwise 1910 is sent only if
		// the requested company is among the issued ones. A negative count sends nothing.
		int issuedCount = Integer.parseInt(new String(net.transaction.recCountBytes).trim());
		OtaNetManager.logInfo("UsimWallet", "nIssuedCnt=" + issuedCount);
		if (issuedCount == 0) {
			net.transaction.clearYFields();
			sendCardInfo();
		} else if (issuedCount > 0) {
			String[][] issued = new String[issuedCount][2];
			for (int i=0; i<issuedCount; i++) {
				issued[i][0] = new String(net.transaction.cardIds[i]);
				issued[i][1] = new String(net.transaction.cardCompanies[i]);
			}
			net.transaction.clearYFields();
			if (findIssuedIndex(issuedCount, issued) >= 0) {
				sendCardInfo();
			}
		}
	}

	/**
	 * Clears only the request state. svcTable and resultCount are rebuilt by every entry method
	 * that calls this.
	 */
	public static void reset() {
		cmdCount = 0;
		cmdTable = null;
		tag = "";
		opType = 0;
	}
	
	/**
	 * Writes the routing fields into the shared transaction before net.send, so later handling
	 * reads the group and code from the same place.
	 */
	private void sendTr(String serverGroup, String trCode) {
		OtaNetManager.logInfo("UsimWallet", "#########################################################");
		OtaNetManager.logInfo("UsimWallet", "SendTR () SERVER_GROUP=" + serverGroup + " TR_CODE=" + trCode);
		net.transaction.serverGroup = serverGroup;
		net.transaction.trCode = trCode;
		net.send();
	}
	
	/**
	 * Asks for the list of cards with one ("CC", "") record and code 1200. opType 1 makes the
	 * session header "A", which the 1200 reply must echo in checkFlag before its rows are used.
	 * searchMode 10 lets collectServices accept the cardTypes letters.
	 */
	public final void searchCcList(int mode) {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.search_CC_List() START ]===================");
		
		reset();
		
		net.transaction.clearSession();
		
		String[][] temp = new String[][] {{"CC", ""}};
		cmdTable = temp;
		cmdCount = cmdTable.length;
		opType = 1;
		tag = "temp";
		
		OtaNetManager.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1200()");
		searchMode = 10;
		
		net.transaction.clearBaseFields2();
		net.transaction.clearCardFields();
		
		if (opType == 1) {
			net.transaction.sessionHeader = ByteUtils.padStringBytes("A", 1);
		}else if (opType == 2) {
			net.transaction.sessionHeader = ByteUtils.padStringBytes("D", 1);
		}
		
		// The record count is sent as 2 bytes of decimal text, here for 1.
		net.transaction.recordCountText = ByteUtils.padToBytes(String.valueOf(cmdCount), 2);
		
		if (cmdCount > 0) {
			// Ids are 2 bytes wide and values 4 bytes wide. padStringBytes takes the width from
			// row 0.
			net.transaction.recordIds = new byte[cmdCount][2];
			net.transaction.recordValues = new byte[cmdCount][4];
			for (int i=0; i<cmdCount; i++) {
				net.transaction.recordIds[i] = ByteUtils.padStringBytes(cmdTable[i][0], net.transaction.recordIds[0].length);
				net.transaction.recordValues[i] = ByteUtils.padStringBytes(cmdTable[i][1], net.transaction.recordValues[0].length);
			}
		}
		
		sendTr("UI", "1200");
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.search_CC_List() END ]===================");
	}
	
	/**
	 * Prepares one image request per id pair and sets currentIndex to the pair count. secondIds
	 * must have at least as many entries as firstIds. For "CC" the second id is padded to 10
	 * bytes, otherwise to 4. Only "CC" sends 1270 here. With three pairs, the first 1270 reply
	 * brings currentIndex to 2 and resends, the next to 1 and resends, the third to 0 and stops:
	 * three requests in all.
	 */
	public final void requestCardImage(String cardId, String[] firstIds, String[] secondIds) {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTAMgr.reqCardImg() START ]===================");
		
		opType = 1;
		net.transaction.currentIndex = firstIds.length;
		
		if (cardId.equalsIgnoreCase("CC")) {
			net.transaction.clearHeaderBlock();
			net.transaction.dataBlocks = new byte[net.transaction.currentIndex][];
			net.transaction.dataTags = new byte[net.transaction.currentIndex][];
			for (int i=0; i<net.transaction.currentIndex; i++) {
				net.transaction.dataBlocks[i] = ByteUtils.padStringBytes(firstIds[i], 4);
				net.transaction.dataTags[i] = ByteUtils.padStringBytes(secondIds[i], 10);
			}
		}else {
			net.transaction.dataBlocks = new byte[net.transaction.currentIndex][];
			net.transaction.dataTags = new byte[net.transaction.currentIndex][];
			for (int i=0; i<net.transaction.currentIndex; i++) {
				net.transaction.dataBlocks[i] = ByteUtils.padStringBytes(firstIds[i], 4);
				net.transaction.dataTags[i] = ByteUtils.padStringBytes(secondIds[i], 4);
			}
		}
		
		net.transaction.headerBlock = ByteUtils.padStringBytes(cardId, 2);
		net.transaction.tailBlock = new byte[4];
		// The tail field gets the text "0480" in a 4-byte array.
		ByteUtils.copyPaddedPrefix(String.valueOf("0480").getBytes(), net.transaction.tailBlock, net.transaction.tailBlock.length);
		
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		OtaNetManager.logInfo("UsimWallet", "i_cardID = ["+new String(net.transaction.headerBlock)+"]");
		OtaNetManager.logInfo("UsimWallet", "i_sizeTP = ["+new String(net.transaction.tailBlock)+"]");
		for (int i=0; i<net.transaction.currentIndex; i++) {
			if (cardId.equalsIgnoreCase("CC")) {
				OtaNetManager.logInfo("UsimWallet", "i_cardCO = ["+new String(net.transaction.dataBlocks[i])+"]");
				OtaNetManager.logInfo("UsimWallet", "i_goodID = ["+new String(net.transaction.dataTags[i])+"]");
			}else {
				OtaNetManager.logInfo("UsimWallet", "i_ptnID = ["+new String(net.transaction.dataBlocks[i])+"]");
				OtaNetManager.logInfo("UsimWallet", "i_brdID = ["+new String(net.transaction.dataTags[i])+"]");
			}
		}
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		
		if (cardId.equalsIgnoreCase("CC")) {
			sendTr("UI", "1270");
		}
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.reqCardImg() END ]===================");
	}
	
	/**
	 * Installs an applet for the given company and goods type through the 1940 loop, with opType 1
	 * and tag "81000EFF". Unlike installAppletLt it leaves the session fields as they are. The
	 * closing message is set only when goodsType is "4100"; otherwise message 11 is sent with
	 * null.
	 */
	public final void installApplet(String serviceCompanyCode, String goodsType) {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.installApplet_ST() START ]===================");
		
		reset();
		
		// This local variable hides the static field of the same name, so the code that follows
		// has to name OtaManager.svcTable to reach the field.
		String[][] svcTable = new String[][] {{serviceCompanyCode, goodsType}};
		cmdTable = svcTable;
		cmdCount = cmdTable.length;
		
		tag = "81000EFF";
		opType = 1;
		
		ByteUtils.clearStrings(OtaManager.svcTable);
		resultCount = cmdCount;
		OtaManager.svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			OtaManager.svcTable[i] = new String[2];
		}
		OtaManager.svcTable[0][0] = cmdTable[0][0];
		OtaManager.svcTable[0][1] = cmdTable[0][1];
		
		sendTrSetup();
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.installApplet_ST() END ]===================");
	}

	/**
	 * Same flow as installApplet, after clearing the session, with the fixed record ("LT",
	 * "4100"). The closing step therefore sends the install message.
	 */
	public final void installAppletLt() {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.installApplet_ST() START ]===================");
		
		reset();
		
		net.transaction.clearSession();
		
		String[][] svcTable = new String[][] {{"LT", "4100"}};
		cmdTable = svcTable;
		cmdCount = cmdTable.length;
		
		tag = "81000EFF";
		opType = 1;
		
		ByteUtils.clearStrings(OtaManager.svcTable);
		resultCount = cmdCount;
		OtaManager.svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			OtaManager.svcTable[i] = new String[2];
		}
		OtaManager.svcTable[0][0] = cmdTable[0][0];
		OtaManager.svcTable[0][1] = cmdTable[0][1];
		
		sendTrSetup();
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.installApplet_ST() END ]===================");
	}
	
	/**
	 * Upgrade with the record ("LT", "0002") and opType 3. The closing step clears
	 * UsimWallet.upgradeNeeded for this record.
	 */
	public final void upgradeAppletOneChip() {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.upgradeApplet_oneChip() START ]===================");
		
		reset();
		
		net.transaction.clearSession();
		
		// This local hides the static cmdTable, hence OtaManager.cmdTable in the next lines.
		String[][] cmdTable = new String[][] {{"LT", "0002"}};
		OtaManager.cmdTable = cmdTable;
		cmdCount = cmdTable.length;
		
		tag = "81000EFF";
		opType = 3;
		
		ByteUtils.clearStrings(svcTable);
		resultCount = cmdCount;
		svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			svcTable[i] = new String[2];
		}
		svcTable[0][0] = OtaManager.cmdTable[0][0];
		svcTable[0][1] = OtaManager.cmdTable[0][1];
		
		sendTrSetup();
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.upgradeApplet_oneChip() END ]===================");
	}
	
	/**
	 * Upgrade with the record ("LT", "4100") and opType 3. The closing step sends the upgrade
	 * message for that value.
	 */
	public final void upgradeAppletOlleh() {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.upgradeApplet_olleh() START ]===================");
		
		reset();
		
		net.transaction.clearSession();
		
		String[][] cmdTable = new String[][] {{"LT", "4100"}};
		OtaManager.cmdTable = cmdTable;
		cmdCount = cmdTable.length;
		
		tag = "81000EFF";
		opType = 3;
		
		ByteUtils.clearStrings(svcTable);
		resultCount = cmdCount;
		svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			svcTable[i] = new String[2];
		}
		svcTable[0][0] = OtaManager.cmdTable[0][0];
		svcTable[0][1] = OtaManager.cmdTable[0][1];
		
		sendTrSetup();
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.upgradeApplet_olleh() END ]===================");
	}
	
	/**
	 * Upgrade with the record ("CC", "0003") and an empty tag. It calls neither reset nor
	 * clearSession, so other request state stays as it was. getServiceCode sends "" for this row.
	 * At the end the "CC" branch may reselect the pending AID, and since opType is 3 no card is
	 * marked fixed.
	 */
	public final void upgradeAppletPpse() {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.upgradeApplet_ppse() START ]===================");
		
		// Clearing lastSwOk makes a second failure go to recoverPpse, unless lastSwOk is set again
		// before the reply.
		UsimWallet.getInstance().lastSwOk = false;
		
		String[][] cmdTable = new String[][] {{"CC", "0003"}};
		OtaManager.cmdTable = cmdTable;
		cmdCount = cmdTable.length;
		
		tag = "";
		opType = 3;
		
		ByteUtils.clearStrings(svcTable);
		resultCount = cmdCount;
		svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			svcTable[i] = new String[2];
		}
		svcTable[0][0] = OtaManager.cmdTable[0][0];
		svcTable[0][1] = OtaManager.cmdTable[0][1];
		
		sendTrSetup();
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.upgradeApplet_ppse() END ]===================");
	}
	
	/**
	 * Sends 1240 with one ("C4", "") record and switches opType to 5. It runs after a 1940 "00"
	 * with opType 5, or after a 1140 reply whose card result has a code. The 1240 reply goes on to
	 * setTransportLocks.
	 */
	private void requestSearch() {
		net.transaction.clearBaseFields2();
		net.transaction.clearCardFields();

		String [][]temp = new String[][] {{"C4", ""}};
		cmdTable = temp;
		cmdCount = cmdTable.length;
		opType = 5;
		tag = "temp";
		
		ByteUtils.clearStrings(svcTable);
		resultCount = cmdCount;
		svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			svcTable[i] = new String[2];
		}
		svcTable[0][0] = cmdTable[0][0];
		svcTable[0][1] = cmdTable[0][1];

		net.transaction.recordCountText = ByteUtils.padToBytes(String.valueOf(cmdCount), 2);
		
		if (cmdCount > 0) {
			net.transaction.recordIds = new byte[cmdCount][2];
			net.transaction.recordValues = new byte[cmdCount][4];
			for (int i=0; i<cmdCount; i++) {
				net.transaction.recordIds[i] = ByteUtils.padStringBytes(cmdTable[i][0], net.transaction.recordIds[0].length);
				net.transaction.recordValues[i] = ByteUtils.padStringBytes(cmdTable[i][1], net.transaction.recordValues[0].length);
			}
		}
		
		sendTr("UI", "1240");
	}
	
	/**
	 * Sends 1260 with the cmdTable that requestActivateTransportation set. The 1260 reply runs
	 * card commands until its sequence is "00".
	 */
	private void requestActivate1260() {
		net.transaction.clearBaseFields2();
		net.transaction.clearCardFields();
		
		net.transaction.recordCountText = ByteUtils.padToBytes(String.valueOf(cmdCount), 2);
		
		if (cmdCount > 0) {
			net.transaction.recordIds = new byte[cmdCount][2];
			net.transaction.recordValues = new byte[cmdCount][4];
			for (int i=0; i<cmdCount; i++) {
				net.transaction.recordIds[i] = ByteUtils.padStringBytes(cmdTable[i][0], net.transaction.recordIds[0].length);
				net.transaction.recordValues[i] = ByteUtils.padStringBytes(cmdTable[i][1], net.transaction.recordValues[0].length);
			}
		}
		
		sendTr("UI", "1260");
	}
	
	/**
	 * Sends 1280 with one ("C3", "") record and opType 9. The 1280 reply goes to addTransports.
	 */
	private void requestTransportCheck() {
		net.transaction.clearBaseFields2();
		net.transaction.clearCardFields();

		String [][]temp = new String[][] {{"C3", ""}};
		cmdTable = temp;
		cmdCount = cmdTable.length;
		opType = 9;
		tag = "temp";
		
		ByteUtils.clearStrings(svcTable);
		resultCount = cmdCount;
		svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			svcTable[i] = new String[2];
		}
		svcTable[0][0] = cmdTable[0][0];
		svcTable[0][1] = cmdTable[0][1];
		
		net.transaction.recordCountText = ByteUtils.padToBytes(String.valueOf(cmdCount), 2);
		
		if (cmdCount > 0) {
			net.transaction.recordIds = new byte[cmdCount][2];
			net.transaction.recordValues = new byte[cmdCount][4];
			for (int i=0; i<cmdCount; i++) {
				net.transaction.recordIds[i] = ByteUtils.padStringBytes(cmdTable[i][0], net.transaction.recordIds[0].length);
				net.transaction.recordValues[i] = ByteUtils.padStringBytes(cmdTable[i][1], net.transaction.recordValues[0].length);
			}
		}
		
		sendTr("UI", "1280");
	}
	
	/**
	 * Sends 1020 with whatever responses are in respApdus. With apduCount 0 it sends only the
	 * channel number and a zero count.
	 */
	private void sendChannelInfo() {
		OtaNetManager.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1020()");
		net.transaction.clearPrefixFields();
		net.transaction.clearApduFields();
		
		setTrBody();
		
		sendTr("UI", "1020");
	}
	
	/**
	 * Opens a logical channel and, on success, starts the 1020 loop with no responses. When the
	 * open fails it only logs, and no error message is sent.
	 */
	private void sendChannelInfo2() {
		if (UsimWallet.getInstance().openChannel() == 0) {
			apduCount = 0;
			sendChannelInfo();
		}else {
			OtaNetManager.logDebug("UsimWallet", "채널 오픈 실패");
		}
	}
	
	/**
	 * Opens a logical channel and starts the 1940 loop with a V2 body and a zero count. When the
	 * open fails it only logs; nothing is sent and no error message is raised.
	 */
	private void sendTrSetup() {
		long ls = UsimWallet.getInstance().openChannel();
		if(ls == 0) {
			apduCount = 0;
			OtaNetManager.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1020()");
			net.transaction.clearPrefixFields();
			net.transaction.clearApduFields();
			
			setTrBodyV2();
			
			sendTr("UI", "1940");
		}else {
			OtaNetManager.logDebug("UsimWallet", "채널 오픈 실패");
		}
	}
	
	/**
	 * Fills the 1020 body. The channel number is one character and the count is hex text 4 wide.
	 * For each response, seq is the hex of its index byte, len is the hex of its length byte, and
	 * the payload is the response as hex. For example, a 90 00 response at index 0 gives seq "00",
	 * len "02" and payload "9000".
	 */
	private void setTrBody() {
		
		net.transaction.prefixBlock = ByteUtils.padStringBytes(Integer.toString(UsimWallet.logicalChannel), 1);
		net.transaction.apduCount = ByteUtils.padToBytes(Integer.toHexString(apduCount), 4);
		
		OtaNetManager.logInfo("UsimWallet", "REP_APDU_CNT="+apduCount);
		
		if (apduCount > 0) {
			net.transaction.apduSeqs = new byte[apduCount][2];
			net.transaction.apduLens = new byte[apduCount][2];
			net.transaction.apduPayloads = new byte[apduCount][];
			for (int i=0; i<apduCount; i++) {
				OtaNetManager.logInfo("UsimWallet", "[setTRBody()] i="+i);
				
				net.transaction.apduSeqs[i] = ByteUtils.padStringBytes(ByteUtils.bytesToHexString(respApdus[i][0]), net.transaction.apduSeqs[i].length);
				net.transaction.apduLens[i] = ByteUtils.padStringBytes(ByteUtils.bytesToHexString(respApdus[i][1]), net.transaction.apduLens[i].length);
				
				// Each byte is two hex characters, so the payload width is twice the masked
				// length. The 0xFF mask keeps lengths from 128 to 255 positive.
				int nApduLen = (respApdus[i][1][0] & 0xFF) << 1;
				// This array is made only for its length: the next line passes that length to
				// padStringBytes, and the result replaces it.
				net.transaction.apduPayloads[i] = new byte[nApduLen];
				net.transaction.apduPayloads[i] = ByteUtils.padStringBytes(ByteUtils.bytesToHexString(respApdus[i][2]), net.transaction.apduPayloads[i].length);
			}
		}
		
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		OtaNetManager.logInfo("UsimWallet", "   I_CHAN_NUM = ["+new String(net.transaction.prefixBlock)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_APDU_CNT = ["+new String(net.transaction.apduCount)+"]");
		for (int i=0; i<apduCount; i++) {
			OtaNetManager.logInfo("UsimWallet", "   I_APDU_SEQ_LST = ["+new String(net.transaction.apduSeqs[i])+"]");
			OtaNetManager.logInfo("UsimWallet", "   I_APDU_LEN_LST = ["+new String(net.transaction.apduLens[i])+"]");
			OtaNetManager.logInfo("UsimWallet", "   I_APDU_CMD_LST = ["+new String(net.transaction.apduPayloads[i])+"]");
		}
	}
	
	/**
	 * Fills the V2 body used by 1940, 1930 and the other server groups. The 4-byte length text is
	 * passed on as it is, the payload is the data as hex, and a further list carries each status
	 * word as 4 hex characters.
	 */
	private void setTrBodyV2() {
		net.transaction.prefixBlock = ByteUtils.padStringBytes(Integer.toString(UsimWallet.logicalChannel), 1);
		net.transaction.apduCount = ByteUtils.padToBytes(Integer.toHexString(apduCount), 4);
		
		OtaNetManager.logInfo("UsimWallet", "REP_APDU_CNT="+apduCount);
		
		if (apduCount > 0) {
			net.transaction.apduSeqs = new byte[apduCount][2];
			net.transaction.apduLens = new byte[apduCount][4];
			net.transaction.apduPayloads = new byte[apduCount][];
			net.transaction.apduExtras = new byte[apduCount][4];
			for (int i=0; i<apduCount; i++) {
				OtaNetManager.logInfo("UsimWallet", "[setTRBody()] i="+i);
				
				net.transaction.apduSeqs[i] = ByteUtils.padStringBytes(ByteUtils.bytesToHexString(respApdus[i][0]), net.transaction.apduSeqs[i].length);
				
				// This is the same array as the one in respApdus; no copy is made.
				net.transaction.apduLens[i] = respApdus[i][1];
				OtaNetManager.logInfo("UsimWallet", new String(net.transaction.apduLens[i]));
				
				// The length text is read as hex, so "0004" means 4 data bytes and 8 payload
				// characters. Text that is not hex throws, and onTrReceived's catch reports 3011.
				int nApduLen = Integer.parseInt(new String(net.transaction.apduLens[i]), 16) << 1;
				OtaNetManager.logInfo("UsimWallet", "napdulen: " + nApduLen);
				
				net.transaction.apduPayloads[i] = new byte[nApduLen];
				net.transaction.apduPayloads[i] = ByteUtils.padStringBytes(ByteUtils.bytesToHexString(respApdus[i][2]), net.transaction.apduPayloads[i].length);
				
				net.transaction.apduExtras[i] = ByteUtils.padStringBytes(ByteUtils.bytesToHexString(respApdus[i][3]), net.transaction.apduExtras[i].length);
			}
		}
		
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		OtaNetManager.logInfo("UsimWallet", "   I_CHAN_NUM = ["+new String(net.transaction.prefixBlock)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_APDU_CNT = ["+new String(net.transaction.apduCount)+"]");
		for (int i=0; i<apduCount; i++) {
			OtaNetManager.logInfo("UsimWallet", "   I_APDU_SEQ_LST = ["+new String(net.transaction.apduSeqs[i])+"]");
			OtaNetManager.logInfo("UsimWallet", "   I_APDU_LEN_LST = ["+new String(net.transaction.apduLens[i])+"]");
			OtaNetManager.logInfo("UsimWallet", "   I_APDU_CMD_LST = ["+new String(net.transaction.apduPayloads[i])+"]");
			OtaNetManager.logInfo("UsimWallet", "   I_APDU_SW_LST = ["+new String(net.transaction.apduExtras[i])+"]");
		}
	}
	
	/**
	 * Sends 1910 with the channel number, row 0's id (2 bytes) and company (4 bytes), the type
	 * letter, and a 128-byte field from getServiceCode. svcTable must have a row 0 with at least
	 * two columns.
	 */
	private void sendCardInfo() {
		OtaNetManager.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1910()");
		net.transaction.clearTrailerFields();
		net.transaction.clearApduFields();		

		net.transaction.prefixBlock = ByteUtils.padStringBytes(Integer.toString(UsimWallet.logicalChannel), 1);
		net.transaction.pinBlock = ByteUtils.padStringBytes(svcTable[0][0], 2);
		net.transaction.trailerA = ByteUtils.padStringBytes(svcTable[0][1], 4);
		// opType picks the type letter: 1 is I, 2 is D, 3 is V, 4 is R. Any other value leaves
		// trailerB as clearTrailerFields left it.
		if (opType == 1) {
			net.transaction.trailerB = ByteUtils.padStringBytes("I", 1);
		}else if (opType == 2) {
			net.transaction.trailerB = ByteUtils.padStringBytes("D", 1);
		}else if (opType == 3) {
			net.transaction.trailerB = ByteUtils.padStringBytes("V", 1);
		}else if (opType == 4) {
			net.transaction.trailerB = ByteUtils.padStringBytes("R", 1);
		}
		net.transaction.trailerC = ByteUtils.padStringBytes(getServiceCode(svcTable[0]), 128);
		
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		OtaNetManager.logInfo("UsimWallet", "   I_CHAN_NUM = ["+new String(net.transaction.prefixBlock)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_CARD_ID  = ["+new String(net.transaction.pinBlock)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_CARD_CO  = ["+new String(net.transaction.trailerA)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_TYPE     = ["+new String(net.transaction.trailerB)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_RESERVED = ["+new String(net.transaction.trailerC)+"]");
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		
		sendTr("UI", "1910");
	}

	/**
	 * Same fields as sendCardInfo but sent as 1950. It is used when a 1940 reply reaches sequence
	 * "00" with opType 1 to 4. The 1950 reply then runs card commands.
	 */
	private void sendCardInfo1950() {
		OtaNetManager.logInfo("UsimWallet", "[OTA_MGR] send_TRUI1950()");
		net.transaction.clearTrailerFields();
		net.transaction.clearApduFields();		

		net.transaction.prefixBlock = ByteUtils.padStringBytes(Integer.toString(UsimWallet.logicalChannel), 1);
		net.transaction.pinBlock = ByteUtils.padStringBytes(svcTable[0][0], 2);
		net.transaction.trailerA = ByteUtils.padStringBytes(svcTable[0][1], 4);
		if (opType == 1) {
			net.transaction.trailerB = ByteUtils.padStringBytes("I", 1);
		}else if (opType == 2) {
			net.transaction.trailerB = ByteUtils.padStringBytes("D", 1);
		}else if (opType == 3) {
			net.transaction.trailerB = ByteUtils.padStringBytes("V", 1);
		}else if (opType == 4) {
			net.transaction.trailerB = ByteUtils.padStringBytes("R", 1);
		}
		net.transaction.trailerC = ByteUtils.padStringBytes(getServiceCode(svcTable[0]), 128);
		
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		OtaNetManager.logInfo("UsimWallet", "   I_CHAN_NUM = ["+new String(net.transaction.prefixBlock)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_CARD_ID  = ["+new String(net.transaction.pinBlock)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_CARD_CO  = ["+new String(net.transaction.trailerA)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_TYPE     = ["+new String(net.transaction.trailerB)+"]");
		OtaNetManager.logInfo("UsimWallet", "   I_RESERVED = ["+new String(net.transaction.trailerC)+"]");
		OtaNetManager.logInfo("UsimWallet", "=============================================================================");
		
		sendTr("UI", "1950");
	}
	
	/**
	 * Sends 1140 with the records in cmdTable, here the one set by requestPostpayInfo. The 1140
	 * reply goes to requestTransportCheck or requestSearch, depending on the card result.
	 */
	private void requestAppletInfo() {
		int len = cmdCount;
		net.transaction.recordCountText = ByteUtils.padToBytes(String.valueOf(len), 2);
		
		if (len > 0) {
			net.transaction.recordIds = new byte[len][2];
			net.transaction.recordValues = new byte[len][4];
			for (int i=0; i<len; i++) {
				net.transaction.recordIds[i] = ByteUtils.padStringBytes(cmdTable[i][0], net.transaction.recordIds[0].length);
				net.transaction.recordValues[i] = ByteUtils.padStringBytes(cmdTable[i][1], net.transaction.recordValues[0].length);
			}
		}
		
		sendTr("UI", "1140");
	}
	
	/**
	 * Checks or issues one card. params must have at least four entries; entry 3 being "R" selects
	 * opType 4, anything else opType 1. The array itself becomes row 0 of svcTable, so
	 * getServiceCode sends params[2]. If params[0] is "CC", the closing step passes params[4] to
	 * markFixed. cmdTable and cmdCount are left as they were.
	 */
	public final void requestCardCheck(String[] params) {
		UsimWallet.getInstance().lastSwOk = false;
		lastParams = params;
		
		resultCount = 1;
		svcTable = new String[1][];
		svcTable[0] = params;
		
		if (svcTable[0][3].equalsIgnoreCase("R")) {
			opType = 4;
		}else {
			opType = 1;
		}
		tag = "";
		
		sendTrSetup();
	}

	/**
	 * Starts a chain of replies: 1940 "00" with opType 8 leads to 1140. If the card result is
	 * absent or has an empty code, 1280 follows; otherwise 1240 follows, then 1280. The last reply
	 * goes to addTransports. Clearing cardResult and transactions first keeps results from an
	 * earlier run out of these checks.
	 */
	public final void requestPostpayInfo() {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.isPostpayInfo() START ]===================");
		
		reset();
		
		net.transaction.clearSession();
		
		net.transaction.cardResult = null;
		net.transaction.transactions = null;
		
		String[][] svcTable = new String[][] {{"KT", "0001"}};
		OtaManager.cmdTable = svcTable;
		cmdCount = svcTable.length;
		
		opType = 8;
		tag = "temp";
		
		ByteUtils.clearStrings(OtaManager.svcTable);
		resultCount = cmdCount;
		OtaManager.svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			OtaManager.svcTable[i] = new String[2];
		}
		OtaManager.svcTable[0][0] = OtaManager.cmdTable[0][0];
		OtaManager.svcTable[0][1] = OtaManager.cmdTable[0][1];
		
		sendTrSetup();
	}

	/**
	 * Activates a transport service through the 1940 loop with opType 7, which leads to 1260. The
	 * 1260 reply at "00" closes the socket and channel, may send the key payload, and reports
	 * through message 11 or 15.
	 */
	public final void requestActivateTransportation(String serviceCompanyCode, String goodsType) {
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.requestActivateTransportation() START ]===================");
		
		reset();

		net.transaction.clearSession();
		
		String[][] svcTable = new String[][] {{serviceCompanyCode, goodsType}};
		cmdTable = svcTable;
		cmdCount = cmdTable.length;
		
		tag = "temp";
		opType = 7;
		
		ByteUtils.clearStrings(OtaManager.svcTable);
		resultCount = cmdCount;
		OtaManager.svcTable = new String[resultCount][];
		for (int i=0; i<resultCount; i++) {
			OtaManager.svcTable[i] = new String[2];
		}
		OtaManager.svcTable[0][0] = cmdTable[0][0];
		OtaManager.svcTable[0][1] = cmdTable[0][1];
		
		sendTrSetup();
		
		OtaNetManager.logInfo("UsimWallet", "===================[ OTA_Mgr.requestActivateTransportation() END ]===================");
	}
	
	/**
	 * Answers a 1910 reply with an empty body. It sends to the server group and code carried in
	 * the reply fields, not to a fixed "UI" code. apduCount is set to zero first so that no old
	 * responses go out.
	 */
	private void sendOta() {
        OtaNetManager.logInfo("UsimWallet", "[OTA_MGR] send_TROTA()");
        net.transaction.clearPrefixFields();
        net.transaction.clearApduFields();

        apduCount = 0;
        setTrBody();

        sendTr(new String(net.transaction.serverGroupField), new String(net.transaction.trCode));
	}

	/**
	 * Sends the responses just collected by sendApduListV2, using the server group and code from
	 * the reply fields. apduCount is kept so that those responses go out.
	 */
	private void sendOta1930() {
		OtaNetManager.logInfo("UsimWallet", "[OTA_MGR] send_TROTA() 1930");
        net.transaction.clearPrefixFields();
        net.transaction.clearApduFields();

        setTrBodyV2();

        sendTr(new String(net.transaction.serverGroupField), new String(net.transaction.trCode));
	}
	
	/**
	 * Rebuilds the card store from a 1200 reply. When the count field is absent, it returns before
	 * clearing, so the store keeps its old entries. Otherwise the store is cleared first. A row is
	 * skipped if any field is null, its image id is blank, or its status is null or "N". Each kept
	 * row fills six of seven columns. If no row qualifies, the store stays empty.
	 */
	private void saveCcList() {
		cardStore = CardListManager.getInstance();
		OtaNetManager.logDebug("UsimWallet", ">>>>>>>>>>>>>>>>>>>>>>saveCC_List_All()_sTART");
		
		if (net.transaction.recCountBytes == null) return;
		
		OtaNetManager.logDebug("UsimWallet", ">>>>>>>>>>>>>>>>>>>>>>freeList()");
		// free before save
		cardStore.clear();
		
		// The count is decimal text; text that is not a number throws, and onTrReceived's catch
		// reports 3011.
		int forcnt = Integer.parseInt(new String(net.transaction.recCountBytes).trim());
		
		String[] tmp = null;
		ArrayList tmpList = new ArrayList();
		for (int i=0; i<forcnt; i++) {
			if (net.transaction.goodIds == null || net.transaction.goodIds[i] == null) continue;
			if (net.transaction.cardIds[i] == null) continue;
			if (net.transaction.cardCompanies[i] == null) continue;
			if (net.transaction.goodIds[i] == null) continue;
			if (net.transaction.passwords[i] == null) continue;
			if (net.transaction.aidList[i] == null) continue;
			if (net.transaction.ppseLabels[i] == null) continue;

			String imgId = ByteUtils.decodeEucKrString(net.transaction.goodIds[i]);
			String usavYn = ByteUtils.decodeEucKrString(net.transaction.passwords[i]);
			if (imgId == null || imgId.trim().length() == 0) continue;
			if (usavYn == null || usavYn.trim().equals("N")) {
				continue;
			}
			
			tmp = new String[7];
			tmp[0] = ByteUtils.decodeEucKrString(net.transaction.cardIds[i]);
			tmp[1] = ByteUtils.decodeEucKrString(net.transaction.cardCompanies[i]);
			tmp[2] = ByteUtils.decodeEucKrString(net.transaction.goodIds[i]);
			tmp[3] = ByteUtils.decodeEucKrString(net.transaction.passwords[i]);
			tmp[4] = ByteUtils.decodeEucKrString(net.transaction.aidList[i]);
			tmp[5] = ByteUtils.decodeEucKrString(net.transaction.ppseLabels[i]).trim();
			tmpList.add(tmp);
		}
		
		if (tmpList.size() == 0) return;
		String[][] aidLst = new String[tmpList.size()][7];
		for (int i=0; i<aidLst.length; i++)
			aidLst[i] = (String[])tmpList.get(i);
		cardStore.setCards(aidLst);
	}

	/**
	 * Builds the service rows for a 1000 or 1200 reply and returns null when the count field is
	 * absent. For 1000 it keeps {id, company} for rows whose status is "Y", ignoring case. For
	 * 1200 it skips rows whose status is "N" and rows whose image id is blank or "0000000000". It
	 * then keeps six columns for each status that matches a letter in the list chosen by
	 * searchMode.
	 */
	private ArrayList collectServices() {
		ArrayList tempList = null;
		
		if (net.transaction.recCountBytes == null) return tempList;
		
		tempList = new ArrayList();
		
		int forcnt = Integer.parseInt(new String(net.transaction.recCountBytes).trim());
		for (int i=0; i<forcnt; i++)
		{
			if (net.transaction.passwords[i] == null) continue;
			
			if (net.transaction.trCode.equals("1000"))
			{
				if (new String(net.transaction.passwords[i]).equalsIgnoreCase("Y")
						&& net.transaction.cardIds[i] != null && net.transaction.cardCompanies[i] != null)
				{
					String[] tmp = new String[2];
					tmp[0] = new String(net.transaction.cardIds[i]);
					tmp[1] = new String(net.transaction.cardCompanies[i]);
					tempList.add(tmp);
				}
			}else if (net.transaction.trCode.equals("1200")) {
				if (net.transaction.passwords[i] == null) continue;
				
				if (new String(net.transaction.passwords[i]).trim().equals("N")) continue;

				String imgId = new String(net.transaction.goodIds[i]);
				if (imgId.trim().length() == 0) continue;
				if (imgId.equals("0000000000")) continue;
				
				String[] cardTypeList = null;
				
				if (searchMode == 10) {
					cardTypeList = cardTypes;
				}else if (searchMode == 11) {
					cardTypeList = upgradeTypes;
				}
				
				// Each list holds distinct letters, so a row matches at most once and is added at
				// most once.
				for (int j=0;j<cardTypeList.length; j++)
				{
					if (new String(net.transaction.passwords[i]).equalsIgnoreCase(cardTypeList[j])
							&& net.transaction.cardIds[i] != null
							&& net.transaction.cardCompanies[i] != null
							&& net.transaction.goodIds[i] != null
							&& net.transaction.aidList[i] != null
							&& net.transaction.ppseLabels[i] != null
							&& net.transaction.passwords[i] != null)
					{
						String[] tmp = new String[6];
						tmp[0] = new String(net.transaction.cardIds[i]);
						tmp[1] = new String(net.transaction.cardCompanies[i]);
						tmp[2] = new String(net.transaction.goodIds[i]);
						tmp[4] = new String(net.transaction.aidList[i]);
						tmp[5] = new String(ByteUtils.decodeEucKrString(net.transaction.ppseLabels[i])).trim();
						tmp[3] = new String(net.transaction.passwords[i]);
						tempList.add(tmp);
					}
				}
			}
			
		}
	
		OtaNetManager.logInfo("UsimWallet", "svcList = "+tempList.size());
		
		return tempList;
	}
	
	/**
	 * Stores the collected rows as svcTable, using the same arrays. For a 1200 reply every row
	 * must have six columns, because all of them are logged.
	 */
	private void storeServices(ArrayList services)
	{
		ByteUtils.clearStrings(svcTable);
		
		svcTable = new String[services.size()][];
		for (int i=0; i<services.size(); i++)
			svcTable[i] = (String[])services.get(i);
		
		if (net.transaction.trCode.equals("1000")) {
			for (int i=0; i<svcTable.length; i++) {
				OtaNetManager.logInfo("UsimWallet", "서비스 가능 ["+i+"] = "+svcTable[i][0]+" "+svcTable[i][1]);
			}
		}else if (net.transaction.trCode.equals("1200")) {
			for (int i=0; i<svcTable.length; i++) {
				OtaNetManager.logInfo("UsimWallet", "카드명 : ["+svcTable[i][5]+"]");
				OtaNetManager.logInfo("UsimWallet", "상태 : ["+svcTable[i][3]+"]");
				
				OtaNetManager.logInfo("UsimWallet", "서비스코드 : ["+svcTable[i][0]+"]");
				OtaNetManager.logInfo("UsimWallet", "제휴사코드 : ["+svcTable[i][1]+"]");
				OtaNetManager.logInfo("UsimWallet", "상품코드 : ["+svcTable[i][2]+"]");
				OtaNetManager.logInfo("UsimWallet", "AID : ["+svcTable[i][4]+"]");
			}
		}
	}
	
	/**
	 * Clears the card flags. If row 0 is a "CC" service and ppseNeedsUpdate is set, it reselects
	 * the pending AID and only logs the result. It then reports respCode through notifyError. If
	 * respCode is null or not a number, 4501 is reported instead; "3011" reports 3011.
	 */
	private void recoverPpse() {
		resetFlags();
		if (svcTable != null && svcTable[0][0] != null && svcTable[0][0].trim().equalsIgnoreCase("CC")
				&& UsimWallet.getInstance().ppseNeedsUpdate) {
			long selectResult = UsimCardManager.getInstance().selectPendingAid();
			if (selectResult == 0) {
				OtaNetManager.logDebug("UsimWallet", "PPSE Recovery Success");
			}else {
				OtaNetManager.logDebug("UsimWallet", "PPSE Recovery Fail: "+selectResult);
			}
		}
		int errorCode = 4501;
		try {
			errorCode = Integer.parseInt(net.transaction.respCode);
			notifyError(errorCode);
		} catch (Exception e) {
			notifyError(errorCode);
		}
	}
	
	/**
	 * Handles each reply from net. A transfer that did not finish or a failing code goes to retry
	 * or recovery. A "UI" reply is dispatched by its code to the next request. Any other server
	 * group is part of the closing OTA exchange, which runs card commands until the sequence is
	 * "00" and then sends the final message. Any exception in the handling is reported as 3011.
	 */
	final void onTrReceived() {
		OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr.rcvOTA_TR()] start");
        String strTRCode = net.transaction.trCode; 
        String cardCo = net.transaction.serverGroup;

        if (net.netMgrState != 0) {
            OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr] rcvOTA_TR()!=NetMan.N_SNDRCV_DONE");

            // Processing stops after this call.
            recoverPpse();
            return;
        }
        
        try {
            // Only "0000" and "9000" count as success. A null respCode throws here, and the catch
            // block then reports 3011.
            if (!net.transaction.respCode.equals("0000") && !net.transaction.respCode.equals("9000")) {
                OtaNetManager.logInfo("UsimWallet", "[TR] rcvOTA_TR() ERR ! otaNet.otaTR.RESP_CODE="+net.transaction.respCode);
                
                // A failing reply is retried only while lastSwOk is set. requestCardCheck and
                // upgradeAppletPpse both clear it before resending, so a retry does not retry
                // again unless lastSwOk is set before its reply arrives.
                if(UsimWallet.getInstance().lastSwOk) {
                	// An open channel is closed before the resend. If closing fails, nothing is
                	// sent and no error message is raised.
                	long divBit = UsimWallet.getInstance().channelOpen ? UsimWallet.getInstance().closeChannel(): 0;
                    if(divBit == 0x00) {
                    	// retry the last request, or the PPSE upgrade when there is none
                    	if(lastParams != null) {
                    		requestCardCheck(lastParams);
                    	}else {
                    		upgradeAppletPpse();
                    	}
                    }
                }else {
                    recoverPpse();
                }               
            } else {
            	if(cardCo.equals("UI")) {
                	if(strTRCode.equals("1000")) {	
            			OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1000()]");
                		// The reply is used only when it echoes the session header in checkFlag.
                		// Otherwise its fields are cleared and nothing more happens.
                		if(net.transaction.sessionHeader == null || net.transaction.checkFlag == null) {
                			net.transaction.clearBaseFields();
                			net.transaction.clearTransferFields();
                		}else {
                			if(!new String(net.transaction.sessionHeader).equals(new String(net.transaction.checkFlag))) {
                        		net.transaction.clearBaseFields();
                                net.transaction.clearTransferFields();
                        	}else {
                        		net.transaction.clearBaseFields();
                                ArrayList serviceList = null;
                                
                                svcCount = 0;
                                
                                serviceList = collectServices();
                                resultCount = serviceList.size();
                                
                                if(resultCount > 0) {
                                	storeServices(serviceList);
                                	
                                	net.transaction.clearTransferFields();
                                	
                                	OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1000()] 애플릿 발급/삭제 가능!! - " + resultCount + "개");
                                	
                                	// Only opType 1 or 2 goes on to the 1020 loop; other
                                	// operations stop after storing the services.
                                	if(opType == 1){
                                		sendChannelInfo2();
                                	}else if(opType == 2) {
                                       sendChannelInfo2();
                                    }
                                    
                                }else if(resultCount == 0){
                                    OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1000()] 애플릿 발급/삭제 불가!");
                                    
                                    net.transaction.clearTransferFields();
                                }
                        	}
                		}
                	}else if(strTRCode.equals("1020")) {
            			OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1020()]");
                		int rcv_result = -1;

                		if (net.transaction.trSeqField != null) {
                			String strTRSeq = new String(net.transaction.trSeqField);
                			OtaNetManager.logDebug("UsimWallet", "strTRSeq = "+strTRSeq);
                			// Sequence "00" ends the 1020 loop and moves on to 1910 for opType 1
                			// to 4. Any other opType returns without sending. When the sequence
                			// field is null, the reply's commands are run.
                			if (strTRSeq.equals("00")) {
                				switch(opType){
                					case 1:
                						OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1020() 동기화 끝!!! 발급 시작!!!] #######");
                						// OTA발급정보전송 (요청전문번호: 1910)
                						sendCardInfo();
                						break;
                					case 2:
                						OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1020() 동기화 끝!!! 삭제 시작!!!] #######");
                						// OTA삭제정보전송 (요청전문번호: 1910)
                						sendCardInfo();
                						break;
                					case 3:
                						OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1020() 동기화 끝!!! 업그레이드 시작!!!] #######");
                						// OTA업그레이드정보전송 (요청전문번호: 1910)
                						sendCardInfo();
                						break;
                					case 4:
                						OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1020() 동기화 끝!!! 발급 시작!!!] #######");
                						// OTA발급정보전송 (요청전문번호: 1910)
                						sendCardInfo();
                						break;
                        			}
                            		return;
                            	}
                        	}
                        	
                    		// Otherwise the commands in this reply are run and their responses go
                    		// back in the next 1020. A negative result ends the exchange; a failed
                    		// card exchange has reported 3011 first.
                    		rcv_result = sendApduList();

                            net.transaction.clearPrefixFields();
                            net.transaction.clearApduFields();
                            
                            if (rcv_result >= 0) {
                            	sendChannelInfo();
                            }
                            
                		}else if(strTRCode.equals("1030")){
                			receiveIssuedCards();
                		}else if(strTRCode.equals("1910")) {
            				OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1910()]");
                			net.transaction.clearTrailerFields();
                        	net.transaction.clearApduFields();
                        	// The 1910 reply is answered through sendOta with an empty body,
                        	// addressed from the reply fields.
                        	sendOta();
                		}else if(strTRCode.equals("1920")) {
                			// nothing to do for 1920
                		}else if(strTRCode.equals("1200")) {
            				OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1200()]");
                			// As with 1000, the rows are used only when sessionHeader matches
                			// checkFlag. The card list is saved before the services are collected.
                			if(net.transaction.sessionHeader == null || net.transaction.checkFlag == null) {
                				net.transaction.clearBaseFields2();
                				net.transaction.clearCardFields();
                			}else {
                				if(!new String(net.transaction.sessionHeader).equals(new String(net.transaction.checkFlag))) {
                            		net.transaction.clearBaseFields2();
                            		net.transaction.clearCardFields();
                            	}else {
                            		net.transaction.clearBaseFields2();
                            		saveCcList();
                            		ArrayList tempList = null;
                            		svcCount = 0;
                            		tempList = collectServices();
                            		resultCount = tempList.size();
                            		if(resultCount > 0) {
                            			storeServices(tempList);
                                    	net.transaction.clearCardFields();
                                    	net.closeSocket();
                                    	
                                    	OtaNetManager.logInfo("UsimWallet", "SVC_ABLE_CNT =  " + resultCount+"개");
                                    	// Only opType 1 sends the card list as message 16 and
                                    	// resets searchMode here. The branch with no services
                                    	// resets searchMode for every opType.
                                    	if(opType == 1) {
                                    		searchMode = 0;
                                    		String tableData[][] = CardListManager.getInstance().getCardList(null, 0);
                                            AppContextHolder.getInstance();
                                            AppContextHolder.sendTableMessage(16, tableData);
                                    	}
                            		}else {
                            			net.transaction.clearCardFields();
                                		searchMode = 0;
                            			
                            			if(opType == 1) {
                                    		net.closeSocket();
                                    		AppContextHolder.getInstance();
                                            AppContextHolder.sendTableMessage(16, (String[][]) null);
                                        }
                            		}
                            	}
                			}
                		}else if(strTRCode.equals("1270")) {
                			OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1270()]");
                			// When the image header is missing or does not match, message 12
                			// reports respCode. Text that is not a number throws and ends in the
                			// catch block.
                			if(net.transaction.headerBlock == null || net.transaction.flagBytes == null) {
                				net.transaction.clearHeaderBlock();
                                net.transaction.clearResponseBlock();
                                
                                int errorCode = Integer.parseInt(net.transaction.respCode);
                                AppContextHolder.getInstance();
                                AppContextHolder.sendIntMessage(12, errorCode);
                			}else if(!new String(net.transaction.headerBlock).equals(new String(net.transaction.flagBytes))) {
                				net.transaction.clearHeaderBlock();
                                net.transaction.clearResponseBlock();
                                
                                int errorCode = Integer.parseInt(net.transaction.respCode);
                                AppContextHolder.getInstance();
                                AppContextHolder.sendIntMessage(12, errorCode);
                			}else {
                            	// Message 14 carries copies of the data and tail bytes plus the
                            	// terminal id array itself, which is not copied.
                            	Object cardParams[] = new Object[2];
	                    		int index = 0;
	                    		byte info[][] = new byte[2][];
	                    		
	                    		info[index] = new byte[net.transaction.dataBytes.length];
	                    		System.arraycopy(net.transaction.dataBytes,0,info[index],0,net.transaction.dataBytes.length);
	                    		index++;
	                    		info[index] = new byte[net.transaction.tailBytes.length];
	                    		System.arraycopy(net.transaction.tailBytes,0,info[index],0,net.transaction.tailBytes.length);
	                    		cardParams[0] = info;
	                    		cardParams[1] = net.transaction.terminalIdBytes;
	                    		
	                    		AppContextHolder.getInstance();
	                            AppContextHolder.sendArrayMessage(14, cardParams);
                            	
                            	net.transaction.currentIndex--;
                            	
                                net.transaction.clearResponseBlock();
                    		
	                    		// The same 1270 request is repeated until currentIndex reaches
	                    		// zero. Then cardImageDownloading is cleared and a notice is sent
	                    		// unless cardImageRequested is set.
	                    		if(net.transaction.currentIndex > 0){
	                    			OtaNetManager.logDebug("UsimWallet", new StringBuilder(String.valueOf(net.transaction.currentIndex)).toString());
	                    			sendTr("UI", "1270");
	                    		}else{
	                    			// 이미지 다운로드 모두 완료..
	                    			UsimWallet.cardImageDownloading = false;

	                    			if(!UsimWallet.cardImageRequested) {
                                        AppContextHolder.getInstance();
                                        AppContextHolder.sendStringMessage(11, "이미지 다운로드");
                                	}
	                            }                    		
                			}
                		}else if(strTRCode.equals("1940")) {          
                			int retCode = -1;
	                        if (net.transaction.trSeqField != null) {
	                            String strTRSeq = new String(net.transaction.trSeqField);
	                            OtaNetManager.logDebug("UsimWallet", "strTRSeq = "+strTRSeq);
	
	                            // Sequence "00" ends the 1940 loop. opType 1 to 4 sends 1950, 5
	                            // sends 1240, 7 sends 1260 and 8 sends 1140. Any other value
	                            // returns without sending.
	                            if (strTRSeq.equals("00")) {
	                                switch(opType){
	                                    case 1:
	                                        OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1930() 동기화 끝!!! 발급 시작!!!] #######");
	                                        sendCardInfo1950();	                                        
	                                        break;
	                                    case 2:
	                                        OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1930() 동기화 끝!!! 삭제 시작!!!] #######");
	                                        sendCardInfo1950();
	                                        break;
	                                    case 3:
	                                        OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1930() 동기화 끝!!! 업그레이드 시작!!!] #######");
	                                        sendCardInfo1950();
	                                        break;
	                                    case 4:
	                                        OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1930() 동기화 끝!!! 발급 시작!!!] #######");
	                                        sendCardInfo1950();
	                                        break;
	                                    case 5:
	                            	    	OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1240() 동기화 끝!!! Search] #######");
	                            	    	requestSearch();
	                            	    	break;
	                                    case 7:
	                                        OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1260() 동기화 끝!!! Act] #######");
	                                        requestActivate1260();
	                                        break;
	                                    case 8:
	                                        OtaNetManager.logInfo("UsimWallet", "####### [OTA_Mgr:rcvOTA_UI1140() 동기화 끝!!! Applet Info] #######");
	                                        requestAppletInfo();
	                                        break;
	                                }
	                                return;
	                            }
	                        }
                			
	                        OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1940()]");
	                        retCode = sendApduListV2();

	                        if(retCode >= 0) {
		                        net.transaction.clearTrailerFields();
		                        net.transaction.clearApduFields();
		                    
                                sendOta1930();
	                        }
                            
                        }else if(strTRCode.equals("1950")) {
                        	OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1950()]");
                        	// A 1950 reply is not checked for sequence "00"; its commands are
                        	// always run and answered.
                        	int retCode = sendApduListV2();
                        	
                        	if(retCode >= 0) {
                        		net.transaction.clearTrailerFields();
                        		net.transaction.clearApduFields();
	
                                sendOta1930();
                            }
                        }else if(strTRCode.equals("1140")) {
                        	// A missing card result, or one with an empty code, goes straight to
                        	// the transport check (1280); otherwise the search (1240) comes first.
                        	if(net.transaction.cardResult == null || "".equals(net.transaction.cardResult.getCode())) {
                        		requestTransportCheck();
                        	}else {
                        		requestSearch();
                        	}
                        }else if(strTRCode.equals("1240")) {
                        	setTransportLocks();
                        }else if(strTRCode.equals("1280")) {
                        	addTransports();
						}else if(strTRCode.equals("1260")) {
							String strTRSeq = new String(net.transaction.trSeqField);
							OtaNetManager.logDebug("UsimWallet", "strTRSeq = "+strTRSeq);
							// Sequence "00" ends activation: the socket and channel are closed,
							// and a failed channel close stops silently. When mainTransportAid is
							// set, the key payload is sent to it; a nonzero result is reported as
							// message 15 and no completion message follows.
							if(strTRSeq.equalsIgnoreCase("00")) {
								net.closeSocket();

								long divBit = UsimWallet.getInstance().channelOpen ? UsimWallet.getInstance().closeChannel(): 0;
								if(divBit != 0x00) {
									return ;
								}

								if(UsimWallet.getInstance().mainTransportAid != null) {
									long selectResult = UsimCardManager.getInstance().sendPayload(UsimWallet.getInstance().keyBytes, UsimWallet.getInstance().keyId, UsimWallet.getInstance().mainTransportAid);
				                	if(selectResult != 0){
				                		AppContextHolder.getInstance();
					                    AppContextHolder.sendIntMessage(15, (int)selectResult);
					                    return;
				                	}
								}
								AppContextHolder.getInstance();
			                    AppContextHolder.sendStringMessage(11, "");
							}else {
								OtaNetManager.logInfo("UsimWallet", "[OTA_Mgr:rcvOTA_UI1260()]");
								int retCode = sendApduListV2();
								if(retCode >= 0) {
			                		net.transaction.clearTrailerFields();
			                		net.transaction.clearApduFields();
		
			                        sendOta1930();
			                    }
							}
							
						}else {
                    		OtaNetManager.logInfo("UsimWallet", "[TR] rcvOTA_TR() ERR ! TR_CODE="+strTRCode);
                		}
            	}else {
            		OtaNetManager.logInfo("UsimWallet", "[OTAMgr:rcvOTA_OTA()]");
                	// Sequence "00" ends the exchange. The channel is closed first; if that fails,
                	// the method returns without closing the socket or sending any message.
                	if( (new String(net.transaction.trSeqField)).equalsIgnoreCase("00") ) {
                        net.transaction.clearPrefixFields();
                        net.transaction.clearApduFields();
                        
						if(UsimWallet.getInstance().closeChannel() != 0) {
		            		OtaNetManager.logDebug("UsimWallet", "CHANNEL CLOSE FAIL");
		            		return ;
		            	}

						net.closeSocket();
						
                        if(opType == 1 || opType == 3 || opType == 4) {
                    		OtaNetManager.logInfo("UsimWallet", "[OTAMgr:rcvOTA_OTA()] OTA 발급 완료!!!!");
                    		String msg = null;
                    		resetFlags();
                    		
                    		// For tag "81000EFF" the text depends on opType and cmdTable[0][1]. A
                    		// value other than "4100" with opType 1, or "0002" with a failed
                    		// check, leaves msg null, and message 11 is still sent with null.
                    		if(tag.equalsIgnoreCase("81000EFF")) {
                    			if(opType == 1) {
                    				if(cmdTable != null && cmdTable[0][1].equals("4100")) {
                    					msg = "애플릿 설치";
                    				}
                    			}else if(opType == 3) {
                    				if(cmdTable != null && cmdTable[0][1].equals("4100")) {
                    					msg = "애플릿 업그레이드";
                    				}else if(cmdTable != null && cmdTable[0][1].equals("0002")) {
                    					OtaNetManager.logDebug("UsimWallet", "ONECHIP UPGRADE SUC");
                    					// The 0002 upgrade clears upgradeNeeded. The
                    					// message is set only when both check results are 0 and
                    					// oneChipSupported is true; otherwise msg stays null.
                    					UsimWallet.upgradeNeeded = false;
                    					if(UsimWallet.bcAppletResult == 0 && UsimWallet.upgradeAppletResult == 0 && UsimWallet.oneChipSupported) {
                    						msg = "원칩 업그레이드";
                    					}
                    				}
                    			}

                                AppContextHolder.getInstance();
                    	        AppContextHolder.sendStringMessage(11, msg);
                    		}else if(tag.equalsIgnoreCase("temp")) {
                                AppContextHolder.getInstance();
                    	        AppContextHolder.sendStringMessage(11, "완료");
                    		}else if(svcTable == null || svcTable[0][0] == null || !svcTable[0][0].trim().equalsIgnoreCase("CC")){
                                AppContextHolder.getInstance();
                    	        AppContextHolder.sendStringMessage(11, "완료");
                        	}else {
                        		if(UsimWallet.getInstance().ppseNeedsUpdate) {
	                        		long selectResult = UsimCardManager.getInstance().selectPendingAid();

	                        	    if(selectResult == 0){
	                        	        OtaNetManager.logDebug("UsimWallet", "PPSE Recovery Success");
	                        	    }else {
	                        	        OtaNetManager.logDebug("UsimWallet", "PPSE Recovery Fail: "+selectResult);
	                        	    }
                        		}

		        	    	    // Only issue-type operations mark the card in row 0, column 4 as
		        	    	    // fixed; this needs a row of at least five columns, as from
		        	    	    // requestCardCheck. The PPSE upgrade (opType 3) skips it.
		        	    	    if(opType == 1 || opType == 4) {
			        	    	    UsimWallet.getInstance().cardDb.markFixed( svcTable[0][4] );
		        	    	    }

	                        	AppContextHolder.getInstance();
	                	        AppContextHolder.sendStringMessage(11, "신용카드 1차 발급");
                    		}
                        }else {
                    		OtaNetManager.logDebug("UsimWallet", "[OTA_Mgr:rcvOTA_OTA()] OTA 삭제 완료!!!!");
                    		AppContextHolder.getInstance();
            	        	AppContextHolder.sendStringMessage(11, "완료");
                        }
                	}else {
                		int rcv_result = -1;

                        // Before "00", each reply's commands are run and their responses go back
                        // through sendOta1930.
                        rcv_result = sendApduListV2();

                        net.transaction.clearPrefixFields();
                        net.transaction.clearApduFields();
                        
                        if (rcv_result >= 0)
                        	sendOta1930();
                	}
			    }
            }
        }catch(Exception ex) {
            OtaNetManager.logError("UsimWallet", "[OTA_Mgr:rcvOTA_TR - rsp_result] m_otaNet.m_otaTR.RESP_CODE:"+net.transaction.respCode+"/strTRCode:"+strTRCode);
            OtaNetManager.logError("UsimWallet", "[OTA_Mgr:rcvOTA_TR - OTA수신처리시 오류] readData Exception:"+ex.toString());
            
            net.transaction.respCode = "3011";
            recoverPpse();
        }
    }
	
	/**
	 * Creates net, fills buffer with spaces and clears the request state. It must run before any
	 * entry method, since they all use net.
	 */
	public final void init() {
		net = new OtaNetManager();

		buffer = new byte[19];
		ByteUtils.fillBytes(buffer, (byte) 0x20);
		reset();
	}
	
	/**
	 * Closes the socket, then the channel if one is open. The error message 12 is sent only when
	 * no channel was open or when closing it returned 0.
	 */
	public final void notifyError(int intValue) {
		net.closeSocket();
		
		long divBit = UsimWallet.getInstance().channelOpen ? UsimWallet.getInstance().closeChannel(): 0;
		
        if(divBit == 0x00){
            // 발행 오류시 에러 메시지 팝업을 띄워 준다.
        	AppContextHolder.getInstance();
        	AppContextHolder.sendIntMessage(12, intValue);
        }
	}
	
	/**
	 * Clears the credit SD and PPSE upgrade flags that make sendApduList check E4 responses, and
	 * drops lastParams so that a later retry falls back to upgradeAppletPpse.
	 */
	protected final void resetFlags() {
        UsimWallet.getInstance().creditSdFlag = false;
        UsimWallet.getInstance().ppseUpgrading = false;
        lastParams = null;
    }
	
	/**
	 * Picks the progress text from opType and, for opType 1 or 4, from the current trCode too. A
	 * cmdTable value of "4100" or "0002" or a "CC" service row refines it. Values not listed, such
	 * as 0, give the default install text.
	 */
	protected final String getStatusText() {
        if(opType == 1 || opType == 4){
            if (net.transaction.trCode.equals("1200"))
                return "신용카드 정보 확인중";
            else if (net.transaction.trCode.equals("1270"))
                return "신용카드 이미지 다운로드중";
            else {
                if(cmdTable != null && cmdTable[0][1].equals("4100")){
                	return "애플릿 설치중";
                }else {
                	if(svcTable != null && svcTable[0][0] != null && svcTable[0][0].trim().equalsIgnoreCase("CC")){
                		return "신용카드 애플릿 설치중";
                	}else {
                		return "설치중";
                	}
                }
            }
        }else if(opType == 2){
        	if (net.transaction.trCode.equals("1200"))
                return "olleh mywallet 정보 설정중";
            else {
            	return "애플릿 삭제중";
            }
        }else if(opType == 3){
            if(cmdTable != null && cmdTable[0][1].equals("4100")){
            	return "애플릿 업그레이드중";
            }else if(cmdTable != null && cmdTable[0][1].equals("0002")) {
            	return "원칩 업그레이드중";
            }else {
            	return "애플릿 업그레이드중";
            }
        }else if(opType == 7 || opType == 8 || opType == 9 || opType == 5 || opType == 6){
        	return "진행중";
        }else {
            return "설치중";
        }
    }
	
	/**
	 * Copies the card result's lock onto every transport in the list, then moves on to the
	 * transport check (1280). With no card result the entries are left as they are.
	 */
	private void setTransportLocks() {
        if ((net.transaction.transactions != null) && (net.transaction.transactions.size() > 0)) {
        	for(int i = 0;i < net.transaction.transactions.size();i++) {
        		if(net.transaction.cardResult != null) {
        			((UsimTransport)net.transaction.transactions.get(i)).setLock(net.transaction.cardResult.getLock());
        		}
        	}
        }

        requestTransportCheck();     
    }

    /**
     * Ends the transport flow. The socket and channel are closed, and nothing is sent if closing
     * the channel fails. If the card result's lock is "N", the transport whose AID matches the
     * card's first AID is marked as the card. Each default entry (C4, C3/4020, C3/4010, C3/0020)
     * is appended only when absent; a list holding only C4, for example, gains the other three.
     * The list goes out as message 19.
     */
    private void addTransports() {
        boolean bCard = false;

        net.closeSocket();

        long divBit = UsimWallet.getInstance().channelOpen ? UsimWallet.getInstance().closeChannel(): 0;

        if(divBit == 0x00) {
        	// This is the transaction's own list, so the defaults appended below stay in
        	// net.transaction.transactions.
        	List<UsimTransport> transports = net.transaction.transactions;
        	if((transports != null) && (transports.size() > 0)) {
        		int size = transports.size();

        		if(net.transaction.cardResult != null && "N".equals(net.transaction.cardResult.getLock())) {
            		String aid = UsimCardManager.getInstance().readFirstAid(UsimWallet.getInstance().keyBytes, UsimWallet.getInstance().keyId);
            		if(aid != null) {
                    	for(int i = 0; i < size; i++) {
                    		if(aid.trim().equals(transports.get(i).getAid())) {
                    			transports.get(i).setCard(true);
                    		}
                		}
            		}
                }

            	// bCard starts true and turns false only when a C3 entry with company "0020"
            	// already exists, so that default is added at most once.
            	bCard = true;
                boolean addMCode_4010 = true;
                boolean addMCode_4020 = true;
                boolean addFCode = true;

                for(UsimTransport tr : transports) {
                	if("C4".equals(tr.getCardID())) {
                		addFCode = false;
                	} else if("C3".equals(tr.getCardID())) {
                		if("4010".equals(tr.getCardCo())) {
                			addMCode_4010 = false;
                		} else if("4020".equals(tr.getCardCo())) {
                			addMCode_4020 = false;
                		} else if("0020".equals(tr.getCardCo())) {
                			bCard = false;
                		}
                	}
                }

                if(addFCode) transports.add(new UsimTransport().setC4Card());
                if(addMCode_4020) transports.add(new UsimTransport().setC3Card4020());
                if(addMCode_4010) transports.add(new UsimTransport().setC3Card4010());
                if(bCard) transports.add(new UsimTransport().setC3Card0020());
        	} else {
        		// A missing or empty list is replaced by a new list of three defaults; the C3/0020
        		// entry is not among them.
        		transports = new ArrayList<UsimTransport>();
                transports.add(new UsimTransport().setC4Card());
                transports.add(new UsimTransport().setC3Card4020());
                transports.add(new UsimTransport().setC3Card4010());
        	}

        	AppContextHolder.getInstance();
            AppContextHolder.sendObjectMessage(19, transports);
        }
    }
}
