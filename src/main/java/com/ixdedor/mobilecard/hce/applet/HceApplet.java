/*
 * Emulates a contactless payment card for Android host card emulation. setTransactionData decodes
 * hex personalisation data, grouped by DGI, into byte-array fields; setSignatureData and
 * setMemberShipData add optional blobs. processCommandApdu then answers SELECT, READ RECORD, GET
 * PROCESSING OPTIONS, GENERATE AC and GET DATA from those fields and computes 3DES MACs as
 * cryptograms. The single instance's fields are the shared state: bCUP, set by SELECT, picks how
 * later commands behave, and bLifeCycle records how far a tap got. Each reply is logged, and a
 * registered Pay object is told the amount on success or gets onFail for each status-only reply.
 */
package com.ixdedor.mobilecard.hce.applet;

import android.os.Bundle;

import com.ixdedor.mobilecard.card.Pay;
import com.ixdedor.mobilecard.hce.bcinterface.IAppletInterface;
import com.ixdedor.mobilecard.hce.util.ApduLogData;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;
import com.ixdedor.mobilecard.hce.util.Log;

import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Lazy singleton. Personalised card data and per-tap state live in instance fields that every APDU
 * handler reads; setTransactionData, setSignatureData, setMemberShipData and clearApplet are the
 * methods that replace them.
 */
public class HceApplet implements IAppletInterface {
	private static HceApplet mInstence = null;

	/**
	 * Returned unchanged as the reply to a PPSE SELECT; filled from DGI 9100.
	 */
	private byte[] abPPSE_Response;
	/**
	 * Reply to both the KSAPPLET and the QPASS SELECT, filled from DGI 9102; setPDOLOffset also
	 * reads the PDOL out of it.
	 */
	private byte[] abAPPLET_Response;
	/**
	 * GPO template without the outer 77 tag and length, taken from DGI 9104 or 9105, whichever
	 * comes last. The QPASS GPO writes each new ARQC into this array in place.
	 */
	private byte[] abGPO_Response;
	/**
	 * Parallel to vsdcRecords: each entry is a byte[] whose bytes 0 and 1 hold an SFI and a record
	 * number, scanned by findRecord. The constructor replaces it with 32 empty slots.
	 */
	static Object[] recordDirectory;
	static Object[] vsdcRecords;
	/**
	 * When true, a QPASS GPO skips the Pay amount callback; the APDU reply itself is unchanged.
	 */
	public static boolean isStressTest = false;

	private byte[] abRECORD_Response_SFI1_REC1;
	private byte[] abRECORD_Response_SFI2_REC1;
	/**
	 * Key from tag DFF0 of DGI 5051 or 5052. GENERATE AC uses it directly as the MAC key. QPASS
	 * GPO either derives a session key from it or uses its first 16 bytes.
	 */
	private byte[] abAUTH_Key;
	/**
	 * Two-byte counter handled with Util.getShort and setShort. Only the QPASS GPO increments it;
	 * GENERATE AC, makeGPOResponse and GET DATA 9F36 report it.
	 */
	private byte[] abATC;
	private byte[] abIAD;
	private byte[] abAIP;
	private byte[] abAFL;
	/**
	 * Slice of the IAD: 4 bytes from IAD[3] when set by DGI 9105, 6 bytes from IAD[2] when set by
	 * DGI 5051. The QPASS GPO rewrites byte 2 with the CVM outcome before computing the MAC.
	 */
	private byte[] abCVR;
	private byte[] abDFName;
	private byte[] abSignature;
	private byte[] abMembership;
	private boolean bMaskedPAN;
	/**
	 * 0 after a KSAPPLET SELECT and 1 after a QPASS SELECT. It picks the GPO path, and while it is
	 * 1 READ RECORD, GENERATE AC and GET DATA are refused. It survives onDeactivated and
	 * clearApplet.
	 */
	private byte bCUP;
	/**
	 * Byte 9 of the IAD from DGI 5051. It is ANDed with the fourth GPO data byte and placed in the
	 * non-QPASS GPO reply.
	 */
	private byte bCUP2;
	/**
	 * First byte of tag DFE1 in DGI 5051. It selects the GENERATE AC branch: 00 and 04 compute a
	 * MAC, 06 replays abARQC, and any other value fails.
	 */
	private byte bCVN;
	/**
	 * 0 = idle or failed, 1 = ready or PPSE selected, 2 = application selected, 3 = GPO answered,
	 * 4 = GENERATE AC answered. checkPaymentDataSet reports it in the top four bits.
	 */
	private byte bLifeCycle;

	// No personalisation data sets a CVM list, so it stays empty and QPASS GET PROCESSING OPTIONS
	// answers No CVM.
	private byte[] abCVMData = new byte[0];
	/**
	 * Tag 9F26 value from DGI 5051. Under CVN 06, GENERATE AC sends it back and compares it with a
	 * freshly computed MAC.
	 */
	private byte[] abARQC;
	private byte[] abADPI;

	/**
	 * Byte offsets into the QPASS GPO data field, counted from the 83 tag at commandApdu[5];
	 * callers add 5 to index commandApdu. setPDOLOffset sets them before each QPASS GPO.
	 */
	private short OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER;
	private short OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED;
	private short OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER;
	private short OFFSET_QPASS_PDOLDATA_TTQ;
	private short OFFSET_QPASS_PDOLDATA_TVR;
	private short OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE;
	private short OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE;
	private short OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE;
	private short OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE;

	/**
	 * Index of the next 250-byte signature chunk served by GET DATA 5F43; a SELECT resets it.
	 */
	private byte bGetDataSeq;

	private byte[] abQPTT ;

	/**
	 * Weak, so this long-lived singleton does not keep the Pay object alive. It is null until
	 * setPayClass, and every use catches the resulting NullPointerException.
	 */
	private WeakReference<Pay> mWeakReference = null;

	/**
	 * Receives every logged request and response APDU, plus the ARQC check result under CVN 06.
	 */
	private ApduLogDataManager mLogManager;

	/**
	 * Synchronized so that concurrent first calls create one instance. The NullPointerException
	 * from getClass on a null field is what triggers creation; later calls return the same object,
	 * and clearApplet does not replace it.
	 */
	public synchronized static HceApplet getInstance() {
		try {
			mInstence.getClass();
		} catch (NullPointerException e) {
			mInstence = new HceApplet();
		}

		return mInstence;
	}

	/**
	 * Reached only through getInstance. It resets the static record directory and leaves every
	 * data field null, so checkPaymentDataSet reports 0 until data is loaded.
	 */
	private HceApplet() {
		Log.i("HCEApplet", "new Applet");
		recordDirectory = new Object[32];
		mWeakReference = null;
		mLogManager = ApduLogDataManager.getInstance();
	}

	/**
	 * Dispatches on the INS byte alone; CLA is checked only in the QPASS GPO. Each reply is built
	 * by setResponseData or setSW12 so it gets logged, and most rejections also drop the life
	 * cycle to 0. The result is the response data followed by a two-byte status word.
	 */
	@Override
	public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
		Log.i("HCEApplet", "processCommandApdu IN : " + Log.toHexString(commandApdu));
		insertLog(true, commandApdu);

		// Five bytes are the header plus the length byte read below; anything shorter is rejected
		// before any index is read.
		if (commandApdu == null || commandApdu.length < 5) {
			return setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
		}

		byte[] resultApdu = null;
		// Staging buffer for one 250-byte signature chunk in GET DATA 5F43.
		byte[] abTempbuf = new byte[250];

		byte[] abOut = null;
		byte[] abACResp = null;
		byte[] abGPOResp = null;

		byte[] abTempData = null;

		// This first read takes CLA and INS; it is overwritten just below with P1 and P2, which
		// the handlers compare.
		short p1_p2 = Util.getShort(commandApdu, (short) 0);

		byte CLA = commandApdu[0];
		byte INS = commandApdu[1];
		byte P1 = commandApdu[2];
		byte P2 = commandApdu[3];

		// Example: 80 A8 00 00 23 … gives 0x0000, and 80 CA 9F 36 00 gives (short) 0x9F36.
		p1_p2 = Util.getShort(commandApdu, (short) 2);

		byte LC = commandApdu[4];
		// Masking makes the length unsigned, so LC 0xC8 becomes 200 rather than -56.
		short sLc = (short) (LC & 0xFF);

		// The label lets the inner CVN switch leave the whole dispatch at once, which skips
		// setLifeCycle(4) and the amount extraction.
		apduSwitch:
		switch (INS) {
		case (byte) 0xA4: // SELECT
			Log.i("HCEApplet", "CLA_INS_SELECT");
			// Ensures the whole data field is present before sLc bytes are copied from index 5.
			if (commandApdu.length < 5 + sLc) {
				resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
				break;
			}
			abOut = new byte[sLc];
			Util.arrayCopy(commandApdu, (short) 5, abOut, (short) 0, sLc);

			// Prefix match: the selected name may be longer than the AID, and only the AID's
			// length is compared. PPSE is tested before KSAPPLET and QPASS, so the order decides
			// which one wins.
			if (abOut.length >= Constants.AID_PPSE.length
					&& Util.arrayCompare(Constants.AID_PPSE, (short) 0, abOut, (short) 0, (short) Constants.AID_PPSE.length)) {
				if (abPPSE_Response == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break;
				} else {
					resultApdu = setResponseData(abPPSE_Response, (short) 0, (short) abPPSE_Response.length,
							Constants.ISO7816_SW_NO_ERROR);
					// A PPSE SELECT puts the applet into state 1, and an application SELECT below
					// puts it into state 2.
					setLifeCycle((byte) 1);
				}
			} else if (abOut.length >= Constants.AID_KSAPPLET.length
					&& Util.arrayCompare(Constants.AID_KSAPPLET, (short) 0, abOut, (short) 0,
					(short) Constants.AID_KSAPPLET.length)) {
				Log.i("HCEApplet", "AID_KSAPPLET");

				if (abAPPLET_Response == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break;
				} else {
					resultApdu = setResponseData(abAPPLET_Response, (short) 0, (short) abAPPLET_Response.length,
							Constants.ISO7816_SW_NO_ERROR);
					setLifeCycle((byte) 2);
					// KSAPPLET and QPASS return the same stored reply; only bCUP records which one
					// was chosen.
					bCUP = 0;
				}
			} else if (abOut.length >= Constants.AID_QPASS.length
					&& Util.arrayCompare(Constants.AID_QPASS, (short) 0, abOut, (short) 0,
					(short) Constants.AID_QPASS.length)) {
				Log.i("HCEApplet", "AID_QPASS");
				if (abAPPLET_Response == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break;
				} else {
					resultApdu = setResponseData(abAPPLET_Response, (short) 0, (short) abAPPLET_Response.length,
							Constants.ISO7816_SW_NO_ERROR);
					setLifeCycle((byte) 2);
					bCUP = 1;
				}
			} else {
				Log.i("HCEApplet", "else");
				resultApdu = setSW12(Constants.ISO7816_SW_FILE_NOT_FOUND);
			}

			// Reached only when no branch above broke out early, so a failed PPSE or application
			// SELECT keeps the old chunk index.
			bGetDataSeq = 0;

			break;

		case (byte) 0xB2: // READ RECORD
			Log.i("HCEApplet", "CLA_INS_READ_RECORD");
			// In QPASS mode this command is refused before P1 and P2 are looked at.
			if (bCUP == 1) {
				resultApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
				setLifeCycle((byte) 0);
				break;
			}

			// The SFI is in bits 7–3 of P2: 0x0C gives SFI 1 and 0x14 gives SFI 2. Only record 1
			// (P1 = 1) of each exists.
			byte SFI = (byte) ((P2 >> 3) & 0x1F);

			if ((SFI == 0x01) && (P1 == 0x01)) {
				if (abRECORD_Response_SFI1_REC1 == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break;
				} else {
					resultApdu = setResponseData(abRECORD_Response_SFI1_REC1, (short) 0,
							(short) abRECORD_Response_SFI1_REC1.length, Constants.ISO7816_SW_NO_ERROR);
				}
			} else if ((SFI == 0x02) && (P1 == 0x01)) {
				if (abRECORD_Response_SFI2_REC1 == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break;
				} else {
					resultApdu = setResponseData(abRECORD_Response_SFI2_REC1, (short) 0,
							(short) abRECORD_Response_SFI2_REC1.length, Constants.ISO7816_SW_NO_ERROR);
				}
			} else {
				resultApdu = setSW12(Constants.ISO7816_SW_RECORD_NOT_FOUND);
			}

			break;

		case (byte) 0xA8: // GET PROCESSING OPTIONS
			Log.i("HCEApplet", "CLA_INS_GET_PROC_OPTS");
			// Both GPO paths require P1 = P2 = 0.
			if (p1_p2 != 0) {
				Log.i("HCEApplet", "CLA_INS_GET_PROC_OPTS : p1_p2 != (short)0");
				resultApdu = setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
				setLifeCycle((byte) 0);
				break;
			}
			if (abGPO_Response == null) {
				resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
				setLifeCycle((byte) 0);
				break;
			}
			// Index 8 is the fourth data byte, read below for bTempCUP, so at least 9 bytes are
			// needed.
			if (commandApdu.length < 9) {
				resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
				setLifeCycle((byte) 0);
				break;
			}
			Log.i("HCEApplet", "bCUP : " + Log.toHexString(commandApdu[8]));
			// Masks the terminal's fourth data byte with bCUP2. Only the non-QPASS path uses the
			// result.
			byte bTempCUP = (byte) (bCUP2 & commandApdu[8]);
			Log.i("HCEApplet", "bTempCUP : " + Log.toHexString(bTempCUP));

			if (bCUP == 0) {
				abGPOResp = makeGPOResponse(bTempCUP);

				if (abGPOResp == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break;
				} else {
					resultApdu = setResponseData(abGPOResp, (short) 0, (short) abGPOResp.length,
							Constants.ISO7816_SW_NO_ERROR);
				}

			} else if (bCUP == 1) {
				// QPASS requires CLA 80, LC exactly 0x23 (35) with all 35 bytes present, and data
				// starting 83 21: a tag-83 header plus 33 value bytes makes 35.
				if ((CLA != (byte) 0x80) || (P1 != 0x00) || (P2 != 0x00)) {
					resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
					setLifeCycle((byte) 0);
					break;
				}
				if (LC != 0x23 || commandApdu.length < 5 + 0x23) {
					resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
					setLifeCycle((byte) 0);
					break;
				}
				if ((commandApdu[5] != (byte) 0x83) || (commandApdu[6] != 0x21)) {
					resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
					setLifeCycle((byte) 0);
					break;
				}
				// Increment the ATC counter by 1; refuse on wrap-around
					short sATC = Util.getShort(abATC, (short) 0);
					sATC += 1;
					if (sATC == (short) 0xFFFF) {
						resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
						setLifeCycle((byte) 0);
						break;
					} else {
						Util.setShort(abATC, (short) 0, sATC);
					}

					// Must run before the copies below, because the offsets depend on the PDOL
					// stored in the application SELECT reply.
					setPDOLOffset();

					byte bUnpredictable_Number[] = new byte[4];

					byte bAmount_Authorized[] = new byte[6];
					byte bTransaction_Date[] = new byte[3];
					byte bTransaction_Type[] = new byte[1];
					byte bTerminal_Country_Code[] = new byte[2];
					byte bTransaction_Currency_code[] = new byte[2];
					byte bTerminal_TVR[] = new byte[5];
					byte bTerminal_TTQ[] = new byte[4];
					byte bAmount_Other[] = new byte[6];

					// Each source index adds 5 to skip the APDU header. With TTQ first in the
					// PDOL, the fields sit at data bytes 2–5 TTQ, 6–11 amount, 12–17 other amount,
					// 18–19 country, 20–24 TVR, 25–26 currency, 27–29 date, 30 type and 31–34
					// unpredictable number. That ends exactly at the 35-byte LC.
					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER + 5),
							bUnpredictable_Number, (short) 0, (short) 4);
					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED + 5),
							bAmount_Authorized, (short) 0, (short) 6);

					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE + 5), bTransaction_Date,
							(short) 0, (short) 3);

					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE + 5), bTransaction_Type,
							(short) 0, (short) 1);

					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE + 5),
							bTerminal_Country_Code, (short) 0, (short) 2);

					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE + 5),
							bTransaction_Currency_code, (short) 0, (short) 2);

					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TVR + 5), bTerminal_TVR, (short) 0,
							(short) 5);

					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_TTQ + 5), bTerminal_TTQ, (short) 0,
							(short) 4);

					Util.arrayCopy(commandApdu, (short) (OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER + 5), bAmount_Other,
							(short) 0, (short) 6);

					Log.i("HCEApplet", "CUP PDOL Data Unpredictable Number : " + Log.toHexString(bUnpredictable_Number));
					Log.i("HCEApplet", "CUP PDOL Data Amount Authorized : " + Log.toHexString(bAmount_Authorized));
					Log.i("HCEApplet", "CUP PDOL Data Transaction Date : " + Log.toHexString(bTransaction_Date));
					Log.i("HCEApplet", "CUP PDOL Data Transaction Type : " + Log.toHexString(bTransaction_Type));
					Log.i("HCEApplet", "CUP PDOL Data Terminal Country Code: " + Log.toHexString(bTerminal_Country_Code));
					Log.i("HCEApplet",
							"CUP PDOL Data Transaction Currency Code : " + Log.toHexString(bTransaction_Currency_code));
					Log.i("HCEApplet", "CUP PDOL Data TVR : " + Log.toHexString(bTerminal_TVR));
					Log.i("HCEApplet", "CUP PDOL Data TTQ : " + Log.toHexString(bTerminal_TTQ));
					Log.i("HCEApplet", "CUP PDOL Data Amount Other  : " + Log.toHexString(bAmount_Other));

					byte bCVMResult[] = { 0x00, 0x00 };
					
					// These are TTQ bytes 0, 1 and 2 read straight from the command, so bQPTT_4
					// equals bTerminal_TTQ[0].
					byte bQPTT_4 	= commandApdu[OFFSET_QPASS_PDOLDATA_TTQ + 5];
					byte bQPTT_5 	= commandApdu[OFFSET_QPASS_PDOLDATA_TTQ 
						+ 5 +1];
					byte bQPTT_6 	= commandApdu[OFFSET_QPASS_PDOLDATA_TTQ 
						+ 5 +2];
					
					byte CVMListDataCVMByte1 = 0;

					Util.getTLVValueOffset((short)0x9F10, abGPO_Response, (short)0, (short)abGPO_Response.length);
					
					// The first TTQ byte must have 0x20 set, 0x40 clear and 0x08 clear. Examples:
					// 0x26 passes, 0x66 fails on 0x40, and 0x28 fails on 0x08.
					if(( (bTerminal_TTQ[0] & 0x20 ) != 0x20) //9F66 first byte,
							||	((bTerminal_TTQ[0] & 0x40 ) == 0x40))//9F66 first byte,
					{
						resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
						setLifeCycle((byte) 0);
						break;
					}
					else if( (bTerminal_TTQ[0] & 0x08 ) != 0) //9F66 first byte
					{
						resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
						setLifeCycle((byte) 0);
						break;
					}
					else
					{
						// CVM
						abCVR[2] = (byte) 0x00;
						// tmp records whether a CVM was chosen. The loop runs only when TTQ byte 1
						// has 0x40 set. For each list byte it tries online PIN, then CD-CVM, then
						// signature, and the first match sets byte 0 of the CVM result and CVR
						// byte 2.
						boolean tmp = false;
						if ((bQPTT_5 & 0x40) == 0x40)
						{
							for (int i=0; i<abCVMData.length; i++)
							{
								 	CVMListDataCVMByte1 = abCVMData[i];

								if (((bTerminal_TTQ[0] & 0x04 ) == 0x04 ) // online PIN 
								&&	(( CVMListDataCVMByte1 & 0x80) == 0x80) )
								{
									
									Log.i("HCEApplet", "CVM : Onlind PIN  ");
									bCVMResult[0] = (byte) 0x80;
									abCVR[2] = (byte) 0x6E;
									tmp = true;
									break;
								}
								else if ((bQPTT_6 & 0x40) == 0x40
								&& (CVMListDataCVMByte1 & 0x20) == 0x20)
								{
									Log.i("HCEApplet", "CVM : CD-CVM  ");
									bCVMResult[0] = (byte) 0x80;
									abCVR[2] = (byte) 0x71;
									tmp = true;
									break;
								}
								else if ((bQPTT_4 & 0x02) == 0x02
								&& ((byte)(CVMListDataCVMByte1 & 0x40) == 0x40) )
								{
									Log.i("HCEApplet", "CVM : Signature ");
									bCVMResult[0] = (byte) 0x40;
									abCVR[2] = (byte) 0x6D;
									tmp = true; 
									break;
								}

							}
						}


						// No CVM
						if(tmp == false)
						{
							// Fallback when nothing matched: the CVM result becomes 00 80 and CVR
							// byte 2 is zero.
							Log.i("HCEApplet", "CVM : No CVM ");
							bCVMResult[0] = (byte) 0x00;
							bCVMResult[1] = (byte) 0x80;
							abCVR[2] = (byte) 0x00;
						}
						
						// Determine session key to be used
						byte bGPOCVN = abIAD[2];
						Log.i("HCEApplet", "bCVN : " + Log.toHexString(bGPOCVN));

						// The CVN is IAD byte 2. With 0xA1 the session key is derived; otherwise
						// it is the first 16 bytes of abAUTH_Key, which must therefore hold at
						// least 16 bytes.
						byte bSessionKey[] = new byte[16];
						if (bGPOCVN == (byte) 0xA1)
						{
							// derive
							Log.i("HCEApplet", "abAUTH_Key (before) length : " + abAUTH_Key.length);

							// Derivation block: 16 zero bytes with the ATC at bytes 6–7 and
							// Util.InverseByteArray's result at 14–15. These positions assume a
							// 2-byte ATC. The block is encrypted as two ECB blocks under the auth
							// key.
							byte[] abTempData1 = new byte[16];
							byte[] abTempATC = Util.InverseByteArray(abATC,(short) 0,(short) abATC.length);

							Util.arrayCopy(abATC, (short) 0, abTempData1, (short) 6, (short) abATC.length);
							Util.arrayCopy(abTempATC, (short) 0, abTempData1, (short) 14, (short) abATC.length);

							Log.i("HCEApplet", "abTempData : " + Util.getHexString(abTempData1, 0, abTempData1.length, ""));

							bSessionKey = encryption_ISO9797_2_ECB_noPad(abTempData1, abAUTH_Key);

							Log.i("HCEApplet", "abSessionKey length : " + bSessionKey.length);

						} else {
							Util.arrayCopy(abAUTH_Key, (short) 0, bSessionKey, (short) 0, (short) bSessionKey.length);

						}

						// Takes 29 bytes starting at the amount. That is data bytes 6–34 when TTQ
						// comes first and 2–30 in the other layout, so both stay inside the
						// 35-byte field.
						byte bCDOL11[] = new byte[29]; 
						Util.arrayCopy(commandApdu, (short)(OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED+5), bCDOL11, (short)0, (short)29);

						// Null only when abAIP, abATC or abCVR is missing. A cipher failure still
						// yields an 8-byte array.
						byte[] abARQC_temp = generateCryptogram( bCDOL11, bSessionKey);
						if (abARQC_temp == null) {
							resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
							setLifeCycle((byte) 0);
							break;
						}

						// Add ARQC
						short sOffset = Util.getTLVValueOffset((short)0x9F26, abGPO_Response, (short) 0, (short) abGPO_Response.length);
						// The ARQC goes into the stored template itself, so it persists in
						// abGPO_Response after this reply.
						Util.arrayCopy(abARQC_temp, (short) 0, abGPO_Response, sOffset, (short) 8);

						// create resultApdu
						Log.i("HCEApplet", "makeGPOResponse");
						short sGPORespLen = (short) abGPO_Response.length;
						// Two extra bytes for the 77 tag and a single length byte, which holds the
						// template length's low 8 bits.
						abGPOResp = new byte[(short) (abGPO_Response.length + 2)];
						Log.i("HCEApplet", "sGPORespLen : " + sGPORespLen);
						Log.i("HCEApplet", "sGPORespLen : " + abGPOResp.length);

						short sRespOffset = 0;
						// Add Tag77
						abGPOResp[sRespOffset++] = (byte) 0x77;
						abGPOResp[sRespOffset++] = (byte) sGPORespLen;
						Util.arrayCopy(abGPO_Response, (short) 0, abGPOResp, sRespOffset, (short) abGPO_Response.length);

						// Update ATC, CVM result and CVR in the response
						short sATCOffset = Util.getTLVValueOffset((short) 0x9F36, abGPOResp, (short) 2, (short) abGPOResp.length);
						Util.setShort(abGPOResp, sATCOffset, sATC);
						Log.i("HCEApplet", "ATC : " + Util.getHexString(abGPOResp, sATCOffset, 2, ""));
						Util.arrayCopy(bCVMResult, (short) 0, abGPOResp,
								Util.getTLVValueOffset((short) 0x9F6C, abGPOResp, (short) 2, (short) abGPOResp.length), (short) 2);
						abGPOResp[Util.getTLVValueOffset((short) 0x9F10, abGPOResp, (short) 2, (short) abGPOResp.length) + 3 + 2] = abCVR[2];

						resultApdu = setResponseData(abGPOResp, (short) 0, (short) abGPOResp.length,Constants.ISO7816_SW_NO_ERROR);

						// Save transaction log.
						long unixTime = System.currentTimeMillis();
						// This timestamp is used only for the QPASS transaction log lines below.
						Date date = new Date(unixTime);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						String sTime = sdf.format(date);

						Log.q("QPASS", "Account Parameter Index  : " + Log.toHexString(abADPI));
						Log.q("QPASS", "== Transaction verification Log ==");
						Log.q("QPASS", "Transaction Time Stamp   : " + sTime);
						Log.q("QPASS", "Unpredictable Number     : " + Log.toHexString(bUnpredictable_Number));
						Log.q("QPASS", "ATC                      : " + Log.toHexString(sATC));
						Log.q("QPASS", "other Data               : "	);

						// create LogData
						if(isStressTest == false)
						{
							// The 6 amount bytes are read as hex digits and parsed as decimal: 00
							// 00 00 01 23 45 gives "000000012345" and then 12345. A letter digit
							// or a value above Integer.MAX_VALUE throws NumberFormatException.
							// That exception, and the NullPointerException when no Pay is set, are
							// caught and logged, and the reply is still returned.
							byte[] rawAmountData = new byte[6];
							Util.arrayCopy(bAmount_Authorized, (short)0, rawAmountData, (short)0, (short)6);
							
							String sAmount;

							try {
								if(mWeakReference.get() instanceof Pay){
									 sAmount = Util.getHexString(rawAmountData, (short) 0, (short) rawAmountData.length, "");
									 Log.i("HCEApplet", "금액 : "+Integer.valueOf(sAmount));
									 mWeakReference.get().onSuccess(Integer.valueOf(sAmount).toString(),"","","");
								}
							} catch (NullPointerException npe){
								npe.printStackTrace();
								Log.e("Exception", "Applet:mWeakReference : NullPointerException");
							} catch (NumberFormatException nfe){
								nfe.printStackTrace();
								Log.e("Exception", "Applet:mWeakReference : NumberFormatException");
							} catch (Exception e) {
								e.printStackTrace();
								Log.e("Exception", "Applet:mWeakReference");
							}
						}
					}

			}
			// Reached after a GPO that returned data on either path; every failure above broke out
			// before this line.
			setLifeCycle((byte) 3);
			break;

		case (byte) 0xAE: // GENERATE AC
			Log.i("HCEApplet", "CLA_INS_GENERATEAC");
			if (bCUP == 1) {
				resultApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
				setLifeCycle((byte) 0);
				break;
			}
			// GENERATE AC accepts only P1 = 0x80 and P2 = 0x00.
			if (p1_p2 != (short) 0x8000) {
				resultApdu = setSW12(Constants.ISO7816_SW_INCORRECT_P1P2);
				setLifeCycle((byte) 0);
				break;
			}
			// At least 18 data bytes are needed, because the amount, date, country and currency
			// are read from bytes up to 17 below.
			if (sLc < 18 || commandApdu.length < 5 + sLc) {
				resultApdu = setSW12(Constants.ISO7816_SW_CONDITIONS_NOT_SATISFIED);
				setLifeCycle((byte) 0);
				break;
			}

			abOut = new byte[sLc];
			Util.arrayCopy(commandApdu, (short) 5, abOut, (short) 0, sLc);

			// makeACResponse needs the IAD; without it no response could be built.
			if (abIAD == null) {
				resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
				setLifeCycle((byte) 0);
				break;
			}

			Log.i("HCEApplet", "bCVN : " + Log.toHexString(bCVN));

			switch (bCVN) {
			case 0x00:
			case 0x04:
				// CVN 00 and 04 MAC the whole data field with abAUTH_Key directly, without
				// derivation. If AIP, ATC or CVR is missing, the reply is DATA_INVALID and the
				// life cycle is left unchanged.
				abACResp = makeACResponse(generateCryptogram(abOut, abAUTH_Key));
				if (abACResp == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					break apduSwitch;
				} else {
					resultApdu = setResponseData(abACResp, (short) 0, (short) abACResp.length,
							Constants.ISO7816_SW_NO_ERROR);
				}

				break;

			case 0x06:
				if (abARQC == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break apduSwitch;
				}

				// CVN 06: the MAC input is a buffer as long as the data field, zero except for
				// bytes 10–17 copied from the command. The comparison with the stored ARQC is only
				// recorded in the log manager; the reply carries the stored abARQC either way.
				abTempData = new byte[abOut.length];
				Util.arrayCopy(abOut, (short) 10, abTempData,
						(short) 10, (short) 8);

				Log.d("HCEApplet", "abTempData " + Util.getHexString(abTempData, 0, (short) abTempData.length, ""));

				byte[] cryptogram = generateCryptogram(abTempData, abAUTH_Key);
				if (cryptogram == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					setLifeCycle((byte) 0);
					break apduSwitch;
				}

				if (!Util.arrayCompare(cryptogram, 0, abARQC, 0, 8))
				{
					Log.d("HCEApplet", "ARQC Verification failed");
					mLogManager.setARQCVerification("Failed");
				} else {
					Log.d("HCEApplet", "ARQC Verification success");
					mLogManager.setARQCVerification("Success");
				}
				mLogManager.setARQC(Util.getHexString(cryptogram, 0, (short) cryptogram.length, ""));

				abACResp = makeACResponse(abARQC);
				if (abACResp == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
					break apduSwitch;
				} else {
					short sOffset = Util.getTLVValueOffset((short) 0x9F10, abACResp, (short) 2, (short) abACResp.length);
					
					// Puts bCVN into byte 1 of the IAD value in the reply, leaving abIAD itself
					// unchanged.
					abACResp[sOffset+1] = bCVN;
					resultApdu = setResponseData(abACResp, (short) 0, (short) abACResp.length,
							Constants.ISO7816_SW_NO_ERROR);
				}
				break;

			default:
				resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
				setLifeCycle((byte) 0);
				break apduSwitch;
			}

			// Field positions in the data field: amount 4–9, date 10–12, country 14–15, currency
			// 16–17.
			setLifeCycle((byte) 4);
			if(abACResp.length>2){				

			byte abAmount[] = new byte[6];
			byte abTrasactionDate[] = new byte[3];
			byte abTerminalCountryCode[] = new byte[2];
			byte abTranCurrencyCode[] = new byte[2];

			// Amount
			Util.arrayCopy(abOut, (short) 4, abAmount, (short) 0,
					(short) 6);

			// Transaction Date
			Util.arrayCopy(abOut, (short) 10, abTrasactionDate,
					(short) 0, (short) 3);

			// Terminal Country Code
			Util.arrayCopy(abOut, (short) 14,
					abTerminalCountryCode, (short) 0, (short) 2);

			// Transaction Currency Code
			Util.arrayCopy(abOut, (short) 16, abTranCurrencyCode,
					(short) 0, (short) 2);
			
			Log.d("HCEApplet", "abAmount " + Util.getHexString(abAmount, 0, (short) abAmount.length, ""));
			Log.d("HCEApplet",
					"abTrasactionDate " + Util.getHexString(abTrasactionDate, 0, (short) abTrasactionDate.length, ""));
			Log.d("HCEApplet",
					"abTerminalCountryCode " + Util.getHexString(abTerminalCountryCode, 0, (short) abTerminalCountryCode.length, ""));
			Log.d("HCEApplet",
					"abTranCurrencyCode " + Util.getHexString(abTranCurrencyCode, 0, (short) abTranCurrencyCode.length, ""));

			String sAmount, sTrasactionDate, sTerminalCountryCode, sTranCurrencyCode;
			try {				
				// Country and currency are parsed like the amount, so 04 10 becomes "0410" and
				// then 410. The date is passed on as raw hex digits. Parse failures are caught and
				// logged.
				if(mWeakReference.get() instanceof Pay){
					 sAmount = Util.getHexString(abAmount, (short) 0, (short) abAmount.length, "");
					 sTrasactionDate = Util.getHexString(abTrasactionDate, (short) 0, (short) abTrasactionDate.length, "");
					 sTerminalCountryCode = Util.getHexString(abTerminalCountryCode, (short) 0, (short) abTerminalCountryCode.length, "");
					 sTranCurrencyCode = Util.getHexString(abTranCurrencyCode, (short) 0, (short) abTranCurrencyCode.length, "");

					 Log.i("HCEApplet", "금액 : "+Integer.valueOf(sAmount));
					 Log.i("HCEApplet", "국가코드 : "+Integer.valueOf(sTerminalCountryCode));
					 Log.i("HCEApplet", "단말코드 : "+Integer.valueOf(sTranCurrencyCode));

					 mWeakReference.get().onSuccess(Integer.valueOf(sAmount).toString(),sTrasactionDate ,Integer.valueOf(sTerminalCountryCode).toString(), Integer.valueOf(sTranCurrencyCode).toString());
				} 
			} catch (NullPointerException np){
				np.printStackTrace();
				Log.e("Exception", "Applet:mWeakReference : NullPointerException");
			} catch (NumberFormatException nf){
				nf.printStackTrace();
				Log.e("Exception", "Applet:mWeakReference : NumberFormatException");
			}catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception", "Applet:mWeakReference");
			}
			break;
			}
			
		default:
			resultApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
			setLifeCycle((byte) 0);
			break;

		case (byte) 0xCA: // GET DATA
			Log.i("HCEApplet", "CLA_INS_GET_DATA");

			if (bCUP == 1) {
				resultApdu = setSW12(Constants.ISO7816_SW_INS_NOT_SUPPORTED);
				setLifeCycle((byte) 0);
				break;
			}

			// P1 and P2 together name the data object requested.
			if (p1_p2 == (short) 0x9F7D) {
				resultApdu = setResponseData(Constants.APP_VERSION, (short) 0, (short) Constants.APP_VERSION.length,
						Constants.ISO7816_SW_NO_ERROR);
				
			} else if (p1_p2 == (short) 0x9F36) { // ATC
				if (abATC == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
				} else {
					resultApdu = setResponseData(abATC, (short) 0, (short) abATC.length, Constants.ISO7816_SW_NO_ERROR);
				}
			} else if (p1_p2 == (short) 0x5F43) {
				if (abSignature == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_INVALID);
				} else {
					// Example for a 600-byte signature: call 0 sends bytes 0–249 with MOREDATA,
					// call 1 sends 250–499, and call 2 sees 750 ≥ 600 and sends the last 100 bytes
					// with NO_ERROR. The final chunk does not advance bGetDataSeq; only SELECT
					// resets it.
					short availableData = (short) abSignature.length;
					int sendOffset = bGetDataSeq * 250;

					// signature is sent in chunks of 250 bytes
					if (((short) (bGetDataSeq + 1) * 250) < abSignature.length) {
						Util.arrayCopy(abSignature, (short) sendOffset, abTempbuf, (short) 0, (short) 250);
						resultApdu = setResponseData(abTempbuf, (short) 0, (short) abTempbuf.length,
								Constants.ISO7816_SW_MOREDATA_AVAILABLE);

						bGetDataSeq++;
					} else {
						availableData = (short) (abSignature.length - sendOffset);
						Util.arrayCopy(abSignature, (short) sendOffset, abTempbuf, (short) 0, availableData);
						resultApdu = setResponseData(abTempbuf, (short) 0, availableData,
								Constants.ISO7816_SW_NO_ERROR);
					}
				}
			} else if (p1_p2 == (short) 0xDF61) {
				// setTransactionData pre-fills this array, so it is non-null once any transaction
				// data has been loaded.
				if (abMembership == null) {
					resultApdu = setSW12(Constants.ISO7816_SW_DATA_EMPTY);
				} else {
					resultApdu = setResponseData(abMembership, (short) 0, (short) abMembership.length,
							Constants.ISO7816_SW_NO_ERROR);
				}
			} else {
				resultApdu = setSW12(Constants.ISO7816_SW_REFERENCE_NOT_FOUND);
			}

			break;
		}

		Log.i("HCEApplet", "processCommandApdu OUT : " + Log.toHexString(resultApdu));
		Log.updateManule();
		return resultApdu;

	}

	/**
	 * Returns a new array holding length bytes from responseData at offset, followed by the first
	 * two bytes of sw; a length of 20 gives a 22-byte reply. The reply is logged as a response.
	 */
	public byte[] setResponseData(byte[] responseData, short offset, short length, byte[] sw) {
		Log.i("HCEApplet", "setResponseData");

		byte result[] = new byte[length + 2];
		Util.arrayCopy(responseData, offset, result, (short) 0, length);
		Util.arrayCopy(sw, (short) 0, result, length, (short) 2);
		
		insertLog(false, result);

		return result;
	}

	/**
	 * Returns a copy of the two status bytes and logs it. It also calls Pay.onFail when a Pay is
	 * registered and not yet collected. Every call in this class passes an error status, so each
	 * rejected command reaches onFail.
	 */
	public byte[] setSW12(byte[] sw) {
		Log.i("HCEApplet", "setSW12");

		byte result[] = new byte[(short) 2];
		Util.arrayCopy(sw, (short) 0, result, (short) 0, (short) 2);
		
		insertLog(false, result);

		try{
			if(mWeakReference.get() instanceof Pay){
				mWeakReference.get().onFail();
			}
		}catch (NullPointerException e){
			e.printStackTrace();
			Log.e("Exception", "Applet:mWeakReference : NullPointerException");
		} catch (Exception e){
			e.printStackTrace();
			Log.e("Exception", "Applet:mWeakReference");
		}
		
		return result;
	}

	/**
	 * Scans at most 32 directory slots and stops at the first empty one. It returns the index
	 * whose entry matches both SFI and record, or -1 when vsdcRecords is null or nothing matches.
	 */
	private short findRecord(byte sfi, byte record) {
		Log.i("HCEApplet", "findRecord");

		if (vsdcRecords != null) {
			short index = (short) 0;
			while (index < 32) {
				if (recordDirectory[index] == null) {
					return -1;
				}

				byte[] curent = ((byte[]) recordDirectory[index]);
				if (curent[0] == sfi && curent[1] == record) {
					return index;
				}
				index++;
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Uses the directory index to pick the entry at the same position in vsdcRecords; returns null
	 * when no entry matches.
	 */
	private byte[] getRecord(byte sfi, byte record) {
		Log.i("HCEApplet", "getRecord :" + Log.toHexString(sfi) + " : " + Log.toHexString(record));
		short index = findRecord(sfi, record);
		if (index != -1) {
			return (byte[]) vsdcRecords[index];
		} else {
			return null;
		}
	}

	/**
	 * Maps the life-cycle state to the command codes it allows: only 0xA4 in state 1, plus 0x80CA,
	 * 0x80A8 and 0xB2 in state 2, plus 0x80AE in states 3 and 4. CLA-qualified codes must be
	 * passed as the sign-extended 16-bit value, such as (short) 0x80A8.
	 */
	private boolean checkLifeCycle(short ins) {
		boolean bresult = false;

		Log.i("HCEApplet", "checkLifeCycle : " + ins);
		switch (bLifeCycle) {
		case 0:
			Log.i("HCEApplet", "APPLET_LIFE_CYCLE_IDLE : ");
			break;

		case 1:
			Log.i("HCEApplet", "APPLET_LIFE_CYCLE_READY : ");
			if (ins == 0xA4) {
				Log.i("HCEApplet", "CLA_INS_SELECT : ");

				bresult = true;
			}

			break;

		case 2:
			Log.i("HCEApplet", "APPLET_LIFE_CYCLE_SELECTED : ");
			if ((ins == 0xA4) || (ins == (short) 0x80CA) || (ins == (short) 0x80A8)
					|| (ins == 0xB2)) {
				Log.i("HCEApplet", "APPLET_LIFE_CYCLE_SELECTED : 2");

				bresult = true;
			}
			break;

		case 3:
		case 4:
			Log.i("HCEApplet", "APPLET_LIFE_CYCLE_PROCESSING :");
			if ((ins == 0xA4) || (ins == (short) 0x80CA) || (ins == (short) 0x80A8)
					|| (ins == 0xB2) || (ins == (short) 0x80AE)) {
				bresult = true;
			}
			break;

		default:
		}

		return bresult;
	}

	/**
	 * Bits 0–11 flag each of twelve arrays that is present, non-empty and not judged null by
	 * Util.isNull, in the order tested below. Example: all twelve present in state 2 gives
	 * 0x20000FFF.
	 */
	public int checkPaymentDataSet() {
		Log.i("HCEApplet", "checkPaymentDataSet");
		int retVal = 0x00;

		if (abPPSE_Response != null && abPPSE_Response.length > 0 && !Util.isNull(abPPSE_Response)) {
			retVal |= 0x00000001;
		} else {
			retVal &= 0xFFFFFFFE;
		}

		if (abAPPLET_Response != null && abAPPLET_Response.length > 0 && !Util.isNull(abAPPLET_Response)) {
			retVal |= 0x00000002;
		} else {
			retVal &= 0xFFFFFFFD;
		}

		if (abGPO_Response != null && abGPO_Response.length > 0 && !Util.isNull(abGPO_Response)) {
			retVal |= 0x00000004;
		} else {
			retVal &= 0xFFFFFFFB;
		}

		if (abRECORD_Response_SFI1_REC1 != null && abRECORD_Response_SFI1_REC1.length > 0
				&& !Util.isNull(abRECORD_Response_SFI1_REC1)) {
			retVal |= 0x00000008;
		} else {
			retVal &= 0xFFFFFFF7;
		}
		if (abRECORD_Response_SFI2_REC1 != null && abRECORD_Response_SFI2_REC1.length > 0
				&& !Util.isNull(abRECORD_Response_SFI2_REC1)) {
			retVal |= 0x00000010;
		} else {
			retVal &= 0xFFFFFFEF;
		}

		if (abAUTH_Key != null && abAUTH_Key.length > 0 && !Util.isNull(abAUTH_Key)) {
			retVal |= 0x00000020;
		} else {
			retVal &= 0xFFFFFFDF;
		}

		if (abATC != null && abATC.length > 0 && !Util.isNull(abATC)) {
			retVal |= 0x00000040;
		} else {
			retVal &= 0xFFFFFFBF;
		}

		if (abIAD != null && abIAD.length > 0 && !Util.isNull(abIAD)) {
			retVal |= 0x00000080;
		} else {
			retVal &= 0xFFFFFF7F;
		}

		if (abAIP != null && abAIP.length > 0 && !Util.isNull(abAIP)) {
			retVal |= 0x00000100;
		} else {
			retVal &= 0xFFFFFEFF;
		}

		if (abAFL != null && abAFL.length > 0 && !Util.isNull(abAFL)) {
			retVal |= 0x00000200;
		} else {
			retVal &= 0xFFFFFDFF;
		}

		if (abCVR != null && abCVR.length > 0 && !Util.isNull(abCVR)) {
			retVal |= 0x00000400;
		} else {
			retVal &= 0xFFFFFBFF;
		}

		if (abSignature != null && abSignature.length > 0 && !Util.isNull(abSignature)) {
			retVal |= 0x00000800;
		} else {
			retVal &= 0xFFFFF7FF;
		}

		// upper four bits carry the life cycle state
		retVal &= 0x0FFFFFFF;
		// Each state sets one bit of the top four: 1 → 0x1, 2 → 0x2, 3 → 0x4, 4 → 0x8, and state 0
		// sets none.
		switch (bLifeCycle) {
		case 0:
			retVal |= 0x00000000;
			break;
		case 1:
			retVal |= 0x10000000;
			break;
		case 2:
			retVal |= 0x20000000;
			break;
		case 3:
			retVal |= 0x40000000;
			break;
		case 4:
			retVal |= 0x80000000;
			break;

		default:
			break;
		}

		return retVal;
	}

	/**
	 * Only stores the value; no transition is checked here.
	 */
	public void setLifeCycle(byte lifeCycle) {
		Log.i("HCEApplet", "setLifeCycle");

		bLifeCycle = lifeCycle;
	}

	/**
	 * Drops the loaded data and returns to state 0. abARQC, bCUP, bCUP2 and the PDOL offsets keep
	 * their values.
	 */
	public void clearApplet() {
		Log.i("HCEApplet", "clearApplet");

		abPPSE_Response = null;
		abAPPLET_Response = null;
		abGPO_Response = null;

		abRECORD_Response_SFI1_REC1 = null;
		abRECORD_Response_SFI2_REC1 = null;
		abAUTH_Key = null;
		abATC = null;
		abIAD = null;
		abAIP = null;
		abAFL = null;
		abCVR = null;
		abSignature = null;
		abMembership = null;

		bMaskedPAN = false;
		bCVN = 0x00;
		setLifeCycle((byte) 0);

	}

	/**
	 * Moves to state 1 without checking that data is loaded.
	 */
	public void startPaymentApplet() {
		Log.i("HCEApplet", "startPaymentApplet");
		setLifeCycle((byte) 1);
	}

	// Parses the DGI-structured personalisation data
	public boolean setTransactionData(Object obj) // TLV
	{
		// The argument is cast to String and read as hex text; any other non-null type throws
		// ClassCastException. Returns false only for null.
		boolean bResult = true;

		if (obj != null) {
			Log.i("HCEApplet", "setAppletTransData :" + ((String) obj).length());

			byte[] setData = Util.convertToBytes((String) obj, "", 16);

			// A 168-byte block of 0xFF is created once, so DGI 5040 can overwrite just its first
			// bytes.
			if (abMembership == null) {
				abMembership = new byte[168];
				Util.arrayfill((byte) 0xFF, abMembership, (short)168);
			}
			int offset = 0;
			boolean bdataEnd = false;
			while (bdataEnd != true) 
			{
				// Each DGI is a 2-byte tag, then a length field of Util.getLengthbyte(dgilength)
				// bytes, then the value. Unknown tags are skipped by length, and a tag that
				// repeats replaces what came earlier.
				short dgi = Util.getShort(setData, offset);
				short dgilength = Util.getLength(setData, (short) (offset+2) );

				Log.d("HCEApplet", "dgi : "+(dgi & 0xFFFF));
				Log.d("HCEApplet", "dgi length  : "+dgilength);
				// Tags with the top bit set need a (short) cast to compare equal to the
				// sign-extended value.
				if (dgi == (short) 0x9100) 
				{
					Log.d("HCEApplet", "DGI 9100 entered ");
					abPPSE_Response = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abPPSE_Response, (short) 0,
							dgilength);
					Log.d("HCEApplet", "DGI abPPSE_Response " + Util.getHexString(abPPSE_Response, 0,
							(short) abPPSE_Response.length, ""));

				} 
				else if (dgi == (short) 0x9102) 
				{
					Log.d("HCEApplet", "DGI 9102 entered ");
					abAPPLET_Response = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abAPPLET_Response,
							(short) 0, dgilength);
					Log.d("HCEApplet", "DGI abAPPLET_Response " + Util.getHexString(abAPPLET_Response, 0,
							(short) abAPPLET_Response.length, ""));

				} 
				else if (dgi == (short) 0x9104)
				{
					Log.d("HCEApplet", "DGI 9104 entered ");
					abGPO_Response = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abGPO_Response, (short) 0,
							dgilength);
					Log.d("HCEApplet",
							"DGI abGPO_Response " + Util.getHexString(abGPO_Response, 0, (short) abGPO_Response.length, ""));

					// set abAIP && abAFL && bMaskedPAN
					byte[] abAIP_temp = Util.getTLVValue((byte) 0x82, abGPO_Response, (short) 0, dgilength);
					if (abAIP_temp != null) {
						abAIP = new byte[abAIP_temp.length];
						Util.arrayCopy(abAIP_temp, (short) 0, abAIP, (short) 0, (short) abAIP_temp.length);
					}

					byte[] abAFL_temp = Util.getTLVValue((byte) 0x94, abGPO_Response, (short) 0, dgilength);
					if (abAFL_temp != null) {
						abAFL = new byte[abAFL_temp.length];
						Util.arrayCopy(abAFL_temp, (short) 0, abAFL, (short) 0, (short) abAFL_temp.length);
					}

					byte[] abMaskedPAN = Util.getTLVValue((byte) 0x5A, abGPO_Response, (short) 0, dgilength);
					if (abMaskedPAN != null) {
						bMaskedPAN = true;
						Log.d("HCEApplet", "bMaskedPAN found");
					} else {
						bMaskedPAN = false;
						Log.d("HCEApplet", "bMaskedPAN not found");
					}
				}
				else if (dgi == (short) 0x9105)
				{
					Log.d("HCEApplet", "DGI 9105 entered ");
					abGPO_Response = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abGPO_Response, (short) 0,
							dgilength);

					Log.d("HCEApplet",
							"DGI abGPO_Response " + Util.getHexString(abGPO_Response, 0, (short) abGPO_Response.length, ""));

					// set abAIP + abATC + abIAD + abCVR
					byte[] abAIP_temp = Util.getTLVValue((byte) 0x82, abGPO_Response, (short) 0, dgilength);
					// Unlike DGI 9104, this path also sets the ATC and IAD, and builds a 4-byte
					// CVR from IAD bytes 3–6.
					if (abAIP_temp != null) {
						abAIP = new byte[abAIP_temp.length];
						Util.arrayCopy(abAIP_temp, (short) 0, abAIP, (short) 0, (short) abAIP_temp.length);
						Log.d("HCEApplet", "new abAIP : " + Util.getHexString(abAIP, 0, (short) abAIP.length, ""));
					}
					
					byte[] abATC_Temp = Util.getTLVValue((short) 0x9F36, abGPO_Response, (short) 0, dgilength);
					if(abATC_Temp != null)
					{
						abATC = new byte[abATC_Temp.length];
						Util.arrayCopy(abATC_Temp, (short) 0, abATC, (short) 0, (short) abATC_Temp.length);
						Log.d("HCEApplet", "new abATC : " + Util.getHexString(abATC, 0, (short) abATC.length, ""));
					}

					byte[] abIAD_temp = Util.getTLVValue((short) 0x9F10, abGPO_Response, (short) 0, dgilength);
					if (abIAD_temp != null) {
						abIAD = new byte[abIAD_temp.length];
						Util.arrayCopy(abIAD_temp, (short) 0, abIAD, (short) 0, (short) abIAD_temp.length);
						Log.d("HCEApplet", "new abIAD : " + Util.getHexString(abIAD, 0, (short) abIAD.length, ""));

						abCVR = new byte[4];
						Util.arrayCopy(abIAD, (short) (3), abCVR, (short) 0, (short) 4);
						Log.d("HCEApplet", "new abCVR : " + Util.getHexString(abCVR, 0, (short) abCVR.length, ""));
					}
					
				} 
				else if (dgi == 0x0101)
				{
					Log.d("HCEApplet", "DGI 0101 entered ");
					abRECORD_Response_SFI1_REC1 = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abRECORD_Response_SFI1_REC1,
							(short) 0, dgilength);
					Log.d("HCEApplet", "DGI abRECORD_Response_SFI1_REC1 "
							+ Util.getHexString(abRECORD_Response_SFI1_REC1, 0, (short) abRECORD_Response_SFI1_REC1.length, ""));
				} 
				else if (dgi == 0x0201)
				{

					Log.d("HCEApplet", "DGI 0201 entered ");

					abRECORD_Response_SFI2_REC1 = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abRECORD_Response_SFI2_REC1,
							(short) 0, dgilength);

					Log.d("HCEApplet", "DGI abRECORD_Response_SFI2_REC1 "
							+ Util.getHexString(abRECORD_Response_SFI2_REC1, 0, (short) abRECORD_Response_SFI2_REC1.length, ""));

				} 
				else if (dgi == 0x5040)
				{
					Log.d("HCEApplet", "DGI 5040 entered ");
					// Copies into the existing array. Bytes beyond dgilength keep their previous
					// content, which is 0xFF if the array was just pre-filled.
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abMembership, (short) 0,
							dgilength);

					Log.d("HCEApplet", "DGI 5040 " + Util.getHexString(abMembership, 0, (short) abMembership.length, ""));

				} 
				else if (dgi == 0x5051) 
				{

					byte[] abTemp = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abTemp, (short) 0, dgilength);

					Log.d("HCEApplet", "DGI 5051 entered : " + abTemp.length);
					Log.d("HCEApplet", "dgilength : " + dgilength + " : " + dgilength + " : " + Util.getLengthbyte(dgilength));

					// set abAUTH_Key
					byte[] abAUTHKEY_temp = Util.getTLVValue((short) 0xDFF0, abTemp, (short) 0, dgilength);
					if (abAUTHKEY_temp != null) {
						abAUTH_Key = new byte[abAUTHKEY_temp.length];
						Log.d("HCEApplet", "DGI 5051 entered : new abAUTH_Key :" + abAUTHKEY_temp.length);

						Util.arrayCopy(abAUTHKEY_temp, (short) 0, abAUTH_Key, (short) 0, (short) abAUTHKEY_temp.length);
					}

					// set ATC
					byte[] abATC_temp = Util.getTLVValue((short) 0x9F36, abTemp, (short) 0, dgilength);
					if (abATC_temp != null) {
						abATC = new byte[abATC_temp.length];
						Log.d("HCEApplet", "DGI 5051 entered : new abATC : " + abATC_temp.length);

						Util.arrayCopy(abATC_temp, (short) 0, abATC, (short) 0, (short) abATC_temp.length);
					}

					// set abIAD
					byte[] abIAD_temp = Util.getTLVValue((short) 0x9F10, abTemp, (short) 0, dgilength);
					if (abIAD_temp != null) {
						abIAD = new byte[abIAD_temp.length];
						Log.d("HCEApplet", "DGI 5051 entered : new abIAD : " + abIAD_temp.length);

						Util.arrayCopy(abIAD_temp, (short) 0, abIAD, (short) 0, (short) abIAD_temp.length);
						// Requires an IAD of at least 10 bytes.
						bCUP2 = abIAD[9];
						Log.d("HCEApplet", "DGI 5051 entered : bCUP2 : " + Log.toHexString(bCUP2));
										
					}

					if(abIAD != null)
					{
						// set abCVR
						abCVR = new byte[6];
						Log.d("HCEApplet", "DGI 5051 entered : new abCVR : 6");

						Util.arrayCopy(abIAD, (short) (2), abCVR, (short) 0, (short) 6);
					}

					// set abARQC
					byte[] abARQC_temp = Util.getTLVValue((short) 0x9F26, abTemp, (short) 0, dgilength);
					if (abARQC_temp != null) {
						abARQC = new byte[abARQC_temp.length];
						Log.d("HCEApplet", "DGI 5051 entered : new abARQC : " + abARQC_temp.length);

						Util.arrayCopy(abARQC_temp, (short) 0, abARQC, (short) 0, (short) abARQC_temp.length);
					}

					// set bCVN
					byte[] abCVN_temp = Util.getTLVValue((short) 0xDFE1, abTemp, (short) 0, dgilength);
					if (abCVN_temp != null) {
						bCVN = abCVN_temp[0];
						Log.i("HCEApplet", "DGI 5051 entered : new bCVN  : " + Log.toHexString(bCVN));
					}
				} 
				else if (dgi == 0x5052)
				{
					byte[] abTemp = new byte[dgilength];
					Util.arrayCopy(setData, (short) (offset + 2 + Util.getLengthbyte(dgilength)), abTemp, (short) 0, dgilength);

					Log.d("HCEApplet", "DGI 5052 entered : " + abTemp.length);
					Log.d("HCEApplet", "dgilength : " + dgilength + " : " + dgilength + " : " + Util.getLengthbyte(dgilength));

					// set abAUTH_Key
					byte[] abAUTHKEY_temp = Util.getTLVValue((short) 0xDFF0, abTemp, (short) 0, dgilength);
					if (abAUTHKEY_temp != null) {
						abAUTH_Key = new byte[abAUTHKEY_temp.length];
						Log.d("HCEApplet", "DGI 5052 entered : new abAUTH_Key :" + abAUTHKEY_temp.length);

						Util.arrayCopy(abAUTHKEY_temp, (short) 0, abAUTH_Key, (short) 0, (short) abAUTHKEY_temp.length);
					}
				}

				// Skips the tag, the length field and the value; with a one-byte length field, a
				// 32-byte DGI moves the offset by 35. The loop stops once the offset reaches or
				// passes the end.
				offset = offset + 2 + Util.getLengthbyte(dgilength) + dgilength;
				if (offset >= setData.length)
					bdataEnd = true;
			}

			Log.d("HCEApplet", "setTransactionData : abPPSE_Response " + Log.toHexString(abPPSE_Response));
			Log.d("HCEApplet", "setTransactionData : abAPPLET_Response " + Log.toHexString(abAPPLET_Response));
			Log.d("HCEApplet", "setTransactionData : abGPO_Response " + Log.toHexString(abGPO_Response));
			Log.d("HCEApplet",
					"setTransactionData : abRECORD_Response_SFI1_REC1 " + Log.toHexString(abRECORD_Response_SFI1_REC1));
			Log.d("HCEApplet",
					"setTransactionData : abRECORD_Response_SFI2_REC1 " + Log.toHexString(abRECORD_Response_SFI2_REC1));
			Log.d("HCEApplet", "setTransactionData : abAUTH_Key length " + (abAUTH_Key != null ? abAUTH_Key.length : 0));
			Log.d("HCEApplet", "setTransactionData : abATC " + Log.toHexString(abATC));
			Log.d("HCEApplet", "setTransactionData : abIAD " + Log.toHexString(abIAD));
			Log.d("HCEApplet", "setTransactionData : abAIP " + Log.toHexString(abAIP));
			Log.d("HCEApplet", "setTransactionData : abAFL " + Log.toHexString(abAFL));
			Log.d("HCEApplet", "setTransactionData : abCVR " + Log.toHexString(abCVR));
			Log.d("HCEApplet", "setTransactionData : abSignature " + Log.toHexString(abSignature));
			Log.d("HCEApplet", "setTransactionData : abMembership " + Log.toHexString(abMembership));
			Log.d("HCEApplet", "setTransactionData :  " + Log.toHexString((short)checkPaymentDataSet()));
			Log.d("HCEApplet", "setTransactionData return " + bResult);
		}
		else 
		{
			bResult = false;
		}

		return bResult;
	}

	/**
	 * Replaces the whole signature from hex text; GET DATA 5F43 serves it in chunks. Returns false
	 * only for null.
	 */
	public boolean setSignatureData(Object objSignature)
	{
		boolean bResult = false;
		Log.d("HCEApplet", "setHCESignData");

		if (objSignature != null) {
			bResult = true;
			abSignature = Util.convertToBytes((String) objSignature, "", 16);
		}

		return bResult;
	}

	/**
	 * The decoded bytes replace the array entirely, whatever its earlier size.
	 */
	public boolean setMemberShipData(Object objMemberShip)
	{
		boolean bResult = false;
		Log.d("HCEApplet", "setHCESignData");

		if (objMemberShip != null) {
			if (abMembership == null) {
				abMembership = new byte[168];
			}
			bResult = true;
			abMembership = Util.convertToBytes((String) objMemberShip, "", 16);
		}

		return bResult;
	}

	/**
	 * Any non-idle state drops back to 1, so the next tap starts again at SELECT. bCUP and the
	 * loaded data are kept.
	 */
	@Override
	public void onDeactivated(int reason) {
		Log.i("HCEApplet", "onDeactivated");

		if (bLifeCycle != 0) {
			setLifeCycle((byte) 1);
		}
		Log.updateManule();
	}

	/**
	 * MAC input order: the given data, then AIP, ATC and CVR. Example: 29 + 2 + 2 + 6 bytes makes
	 * 39, which pad raises to 40. Returns null when any input except the key is null; the key is
	 * copied first.
	 */
	private byte[] generateCryptogram(byte[] abCDOL, byte[] abSessionKey) {
		Log.i("HCEApplet", "generateCryptogram");

		byte[] tmpCryptoDataBuffer = null;
		byte[] abKey = null;
		byte[] abResult = null;
		if ((abCDOL != null) && (abAIP != null) && (abATC != null) && (abCVR != null)) {
			tmpCryptoDataBuffer = new byte[(short) (abCDOL.length + abAIP.length + abATC.length + abCVR.length)];
			short sLength = 0;

			// Add CDOL1
			Util.arrayCopy(abCDOL, (short) 0, tmpCryptoDataBuffer, sLength, (short) abCDOL.length);
			sLength += abCDOL.length;
			Log.d("HCEApplet", "abCDOL11 " + Util.getHexString(abCDOL, 0, (short) abCDOL.length, ""));

			// Add AIP
			Util.arrayCopy(abAIP, (short) 0, tmpCryptoDataBuffer, sLength, (short) abAIP.length);
			sLength += abAIP.length;
			Log.d("HCEApplet", "abAIP " + Util.getHexString(abAIP, 0, (short) abAIP.length, ""));

			// Add ATC
			Util.arrayCopy(abATC, (short) 0, tmpCryptoDataBuffer, sLength, (short) abATC.length);
			sLength += abATC.length;
			Log.d("HCEApplet", "abATC " + Util.getHexString(abATC, 0, (short) abATC.length, ""));

			// Add CVR
			Util.arrayCopy(abCVR, (short) 0, tmpCryptoDataBuffer, sLength, (short) abCVR.length);
			sLength += abCVR.length;
			Log.d("HCEApplet", "abCVR " + Util.getHexString(abCVR, 0, (short) abCVR.length, ""));

			abKey = new byte[abSessionKey.length];

			Util.arrayCopy(abSessionKey, (short) 0, abKey, (short) 0, (short) abSessionKey.length);

			Log.d("HCEApplet", "abSessionKey length " + abKey.length);
			Log.d("HCEApplet", "tmpCryptoDataBuffer " + Util.getHexString(tmpCryptoDataBuffer, 0, (short) tmpCryptoDataBuffer.length, ""));

			// Encryption data.
			abResult = encryption_ISO9797_2_MAC(tmpCryptoDataBuffer, abKey);
		} else {
			abResult = null;
		}

		return abResult;
	}

	/**
	 * ISO 9797-1 MAC algorithm with padding method 2: pad, encrypt with 3DES-CBC and a zero IV,
	 * and keep the last 8 ciphertext bytes.
	 */
	private byte[] encryption_ISO9797_2_MAC(byte[] input, byte[] key) {
		Log.i("HCEApplet", "encryption_ISO9797_2_MAC");

		byte[] result = new byte[8];
		byte[] inputdata;
		Cipher cipher;
		SecretKeySpec skey;
		IvParameterSpec ips = null;

		byte[] iv = new byte[8];
		byte[] abTempKey = new byte[24];

		Util.arrayfill((byte) 0x00, iv, (short) iv.length);

		try {
			inputdata = pad(input);
			Log.d("HCEApplet", "inputdata " + Util.getHexString(inputdata, 0, (short) inputdata.length, ""));
			Log.d("HCEApplet", "abAuthKey length " + key.length);

			// expand a double-length key to a triple-length 3DES key (K1 K2 K1)
			if (key.length == 16)
			{
				// Keys of any other length are passed to DESede unchanged.
				abTempKey = new byte[24];

				System.arraycopy(key, 0, abTempKey, 0, 16);
				System.arraycopy(key, 0, abTempKey, 16, 8);
				key = abTempKey;
			}

			skey = new SecretKeySpec(key, "DESede");
			Log.d("HCEApplet", "SecretKey Created ");

			cipher = Cipher.getInstance("DESede/CBC/NOPADDING");
			ips = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, skey, ips);

			Log.d("HCEApplet", "Cipher Created ");

			// In CBC the last block depends on every input block, which makes it the MAC.
			byte[] enc = cipher.doFinal(inputdata, 0, inputdata.length);
			Log.d("HCEApplet", "outputdata " + Util.getHexString(enc, 0, (short) enc.length, ""));
			Util.arrayCopy(enc, (short) (enc.length - 8), result, (short) 0, (short) 8);
			Log.d("HCEApplet", "mac " + Util.getHexString(result, 0, (short) result.length, ""));

		} catch (NoSuchAlgorithmException e) {
			Log.d("HCEApplet", "NoSuchAlgorithmException ");
		} catch (NoSuchPaddingException e) {
			Log.d("HCEApplet", "NoSuchPaddingException");
		} catch (InvalidKeyException e) {
			Log.d("HCEApplet", "InvalidKeyException");
		} catch (IllegalBlockSizeException e) {
			Log.d("HCEApplet", "IllegalBlockSizeException");
		} catch (BadPaddingException e) {
			Log.d("HCEApplet", "BadPaddingException");
		} catch (InvalidAlgorithmParameterException e) {
		}
		// After a caught exception the array is still the all-zero 8 bytes it was created as, not
		// null.
		return result; // return MAC
	}

	/**
	 * Encrypts each 8-byte block on its own with 3DES-ECB, so the input length must be a multiple
	 * of 8 (16 for key derivation). After a caught exception the zero-filled array of the input's
	 * length is returned.
	 */
	private byte[] encryption_ISO9797_2_ECB_noPad(byte[] input, byte[] key) {
		Log.i("HCEApplet", "encryption_ISO9797_2_ECB_noPad");

		Cipher cipher;
		SecretKeySpec skey;
		IvParameterSpec ips = null;

		byte[] iv = new byte[8];
		byte[] abTempKey = new byte[24];
		byte[] result = new byte[input.length];

		try {
			// expand a double-length key to a triple-length 3DES key (K1 K2 K1)
			if (key.length == 16)
			{
				abTempKey = new byte[24];

				System.arraycopy(key, 0, abTempKey, 0, 16);
				System.arraycopy(key, 0, abTempKey, 16, 8);
				key = abTempKey;
			}

			skey = new SecretKeySpec(key, "DESede");

			cipher = Cipher.getInstance("DESede/ECB/NOPADDING");
			ips = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, skey);

			Log.d("HCEApplet", "Cipher Created ");

			result = cipher.doFinal(input, 0, input.length);
			Log.d("HCEApplet", "outputdata length " + result.length);

		} catch (NoSuchAlgorithmException e) {
			Log.d("HCEApplet", "NoSuchAlgorithmException ");
		} catch (NoSuchPaddingException e) {
			Log.d("HCEApplet", "NoSuchPaddingException");
		} catch (InvalidKeyException e) {
			Log.d("HCEApplet", "InvalidKeyException");
		} catch (IllegalBlockSizeException e) {
			Log.d("HCEApplet", "IllegalBlockSizeException");
		} catch (BadPaddingException e) {
			Log.d("HCEApplet", "BadPaddingException");
		}
		return result; // return encrypted data
	}

	public byte[] pad(byte input[]) {
		Log.i("HCEApplet", "pad");

		// Always appends at least one byte, 0x80, then zeros up to the next multiple of 8.
		// Examples: 39 bytes become 40, and 40 become 48.
		byte result[] = new byte[((input.length / 8) + 1) * 8];
		System.arraycopy(input, 0, result, 0, input.length);
		byte inputpad[] = new byte[8];
		inputpad[0] = (byte) 0x80;
		System.arraycopy(inputpad, 0, result, input.length, result.length - input.length);
		return result;
	}

	/**
	 * Builds 77, a length byte, the stored template, a 9F36 TLV with the current ATC and a 5A TLV
	 * holding Constants.MASKED_PAN. The 15 extra bytes are 5 for the ATC TLV plus 2 + 8 for the
	 * PAN, which matches the fixed 08 length byte.
	 */
	public byte[] makeGPOResponse(byte bTempCUP) {
		Log.i("HCEApplet", "makeGPOResponse");
		Log.i("HCEApplet", "bCUP : " + Log.toHexString(bTempCUP));

		byte[] abResp = null;

		short sGPORespLen = (short) (abGPO_Response.length + 5 + 10);
		abResp = new byte[(short) (sGPORespLen + 2)];
		short sOffset = 0;

		Log.i("HCEApplet", "sGPORespLen : " + sGPORespLen);
		Log.i("HCEApplet", "sGPORespLen : " + abResp.length);

		// Add Tag77
		abResp[sOffset++] = (byte) 0x77;
		abResp[sOffset++] = (byte) sGPORespLen;

		Util.arrayCopy(abGPO_Response, (short) 0, abResp, sOffset, (short) abGPO_Response.length);
		sOffset = (short) (sOffset + abGPO_Response.length);

		// Puts bTempCUP at byte 20 of the reply, which is byte 18 of the stored template after the
		// 2-byte header.
		abResp[20] = bTempCUP;
		Log.i("HCEApplet", "abGPOResp : " + Log.toHexString(abResp));

		// Add CUP ATC tag9F36
		abResp[sOffset++] = (byte) 0x9F;
		abResp[sOffset++] = (byte) 0x36;
		abResp[sOffset++] = (byte) 0x02;
		Util.arrayCopy(abATC, (short) 0, abResp, sOffset, (short) 2);
		sOffset = (short) (sOffset + 2);
		
		// Add Masked PAN
		abResp[sOffset++] = (byte) 0x5A;
		abResp[sOffset++] = (byte) 0x08;
		Util.arrayCopy(Constants.MASKED_PAN, (short) 0, abResp, sOffset, (short) Constants.MASKED_PAN.length);
		sOffset = (short) (sOffset + Constants.MASKED_PAN.length);

		return abResp;
	}

	/**
	 * Layout: 77 and a length byte, 9F27 01 80, 9F36 02 with the ATC, 9F26 with the cryptogram,
	 * and 9F10 with the IAD. Returns null when the cryptogram or IAD is null.
	 */
	public byte[] makeACResponse(byte[] abCryptogram) {
		Log.i("HCEApplet", "makeACResponse");
		byte[] abResp = null;

		if ((abCryptogram != null) && (abIAD != null)) {
			short sACRespLen = 0;
			short sOffset = 0;

			// 23 = 4 for 9F27 + 5 for 9F36 + 3 + 8 for 9F26 + 3 for the 9F10 header; this assumes
			// an 8-byte cryptogram. Example: a 32-byte IAD gives 55 and a 57-byte array.
			sACRespLen = (short) (abIAD.length + 20 + 3);

			abResp = new byte[(short) (sACRespLen + 2)];

			// Add Tag77
			abResp[sOffset++] = (byte) 0x77;
			abResp[sOffset++] = (byte) sACRespLen;

			// Add CID Tag 9F27
			abResp[sOffset++] = (byte) 0x9F;
			abResp[sOffset++] = (byte) 0x27;
			abResp[sOffset++] = (byte) 0x01;
			abResp[sOffset++] = (byte) 0x80;

			// Add ATC Tag 9F36
			abResp[sOffset++] = (byte) 0x9F;
			abResp[sOffset++] = (byte) 0x36;
			abResp[sOffset++] = (byte) 0x02;
			Util.arrayCopy(abATC, (short) 0, abResp, sOffset, (short) 2);
			sOffset = (short) (sOffset + 2);

			// Add Cryptogram Tag 9F26
			abResp[sOffset++] = (byte) 0x9F;
			abResp[sOffset++] = (byte) 0x26;
			abResp[sOffset++] = (byte) abCryptogram.length;
			Util.arrayCopy(abCryptogram, (short) 0, abResp, sOffset, (short) abCryptogram.length);
			sOffset = (short) (sOffset + abCryptogram.length);

			// Add IAD Tag 9F10
			abResp[sOffset++] = (byte) 0x9F;
			abResp[sOffset++] = (byte) 0x10;
			abResp[sOffset++] = (byte) abIAD.length;
			Util.arrayCopy(abIAD, (short) 0, abResp, sOffset, (short) abIAD.length);

			sOffset = (short) (abIAD.length + sOffset);
		}
		return abResp;
	}

	/**
	 * Success and failure callbacks in the APDU path go to this object while it is still
	 * reachable.
	 */
	public void setPayClass(Pay pay) {
		Log.i("HCEApplet", "setPayClass");
		mWeakReference = new WeakReference<Pay>(pay);
	}

	/**
	 * After this, callback attempts raise NullPointerException, which each call site catches and
	 * logs.
	 */
	public void unsetPayClass() {
		mWeakReference = null;
	}

	/**
	 * Requests are always logged; empty or null responses are not.
	 */
	private void insertLog(boolean isRequest, byte[] apdu){
		if(isRequest){
			mLogManager.insertLogData(ApduLogData.TYPE.REQUEST, apdu);
			Log.i("HCEApplet", " === commandApdu = " + Log.toHexString(apdu));
		}else if(apdu != null && apdu.length != 0){
			mLogManager.insertLogData(ApduLogData.TYPE.RESPONSE, apdu);
			Log.i("HCEApplet", " === resultApdu = " + Log.toHexString(apdu));
		}
	}

	/**
	 * Picks one of two PDOL data layouts. It searches tag A5 in the application SELECT reply from
	 * byte 2 on, then tag 9F38 inside that template.
	 */
	public void setPDOLOffset()
	{
		Log.i("HCEApplet", "setPDOLOffset ");	

		byte[] abPDOL = Util.getTLVValue((byte) 0xA5, abAPPLET_Response, (short)2, (short)abAPPLET_Response.length);
		Log.i("HCEApplet", "sPDOLOffset : "+Util.getHexString(abPDOL, 0, abPDOL.length, ""));

		byte abPDOL_8001[] = Util.getTLVValue((short) 0x9F38, abPDOL, (short)0, (short)abPDOL.length);
		Log.i("HCEApplet", "sPDOLOffset : "+(abPDOL_8001 != null ? Util.getHexString(abPDOL_8001, 0, abPDOL_8001.length, "") : "null"));

		// PDOL not starting with the TTQ tag 9F66
		if( (abPDOL_8001 != null) && (Util.getShort(abPDOL_8001, (short)0) != (short)0x9F66) )
		{
			// Layout used when the first tag in the PDOL is not TTQ 9F66: amount at 2–7, other
			// amount 8–13, country 14–15, TVR 16–20, currency 21–22, date 23–25, type 26,
			// unpredictable number 27–30 and TTQ 31–34.
			OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER = 27;
			OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED = 2;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE = 23;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE = 26;
			OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE 	= 14;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE = 21;
			OFFSET_QPASS_PDOLDATA_TVR = 16;
			OFFSET_QPASS_PDOLDATA_TTQ = 31;
			OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER = 8;
		}
		else
		{
			// Layout used when TTQ comes first, or when no 9F38 was found. Every field shifts up
			// by 4 and TTQ takes data bytes 2–5.
			OFFSET_QPASS_PDOLDATA_UNPREDICTABLE_NUMBER = 31;
			OFFSET_QPASS_PDOLDATA_AMOUNT_AUTHORIZED = 6;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_DATE = 27;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_TYPE = 30;
			OFFSET_QPASS_PDOLDATA_TERMINAL_COUNTRY_CODE 	= 18;
			OFFSET_QPASS_PDOLDATA_TRANSACTION_CURRENCY_CODE = 25;
			OFFSET_QPASS_PDOLDATA_TVR = 20;
			OFFSET_QPASS_PDOLDATA_TTQ = 2;
			OFFSET_QPASS_PDOLDATA_AMOUNT_OTHER = 12;
		}

		
	}
}
