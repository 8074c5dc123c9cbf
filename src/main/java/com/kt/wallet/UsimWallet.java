/*
 * Drives a USIM secure element for a mobile wallet. A lazily created singleton opens a logical
 * channel through UsimGateway, selects applets by AID and exchanges APDUs to read and write coupon
 * and membership records, read transport balances and collect credit card applets. Most card
 * operations keep one order: openChannel, selectApplet, one or more sendChipCommand calls that set
 * lastSwOk, then closeChannel in a finally block or on each exit path. Longer flows such as applet
 * download, activation and card images are handed to OtaManager, and outcomes reach the UI as
 * AppContextHolder messages using the integer codes declared here. The static BCService, together
 * with WalletCallback and a lock object, supplies a second card list and a main-slot choice.
 */
package com.kt.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;

import com.Cytevia.UsimGateway;
import com.ixdedor.mobilecard.aidl.DirInfo;
import com.ixdedor.mobilecard.aidl.IMobileCardService;
import com.kt.ollehusim.data.DataDefine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.BcServiceConnection;
import unnamed.ByteUtils;
import unnamed.CardListManager;
import unnamed.OtaManager;
import unnamed.OtaNetManager;
import unnamed.UsimCardManager;
import unnamed.UsimPinCipher;
import unnamed.WalletCallback;

/**
 * All card state lives in shared fields: one channel id, one handle buffer and one responseBuffer,
 * several of them static. No method is synchronized, so callers must run card operations one at a
 * time, or one operation would reuse another's channel and response data.
 */
public class UsimWallet {
	public static final String LOG_TAG = "UsimWallet";
	private static UsimWallet instance;
	/**
	 * List selectors passed to CardListManager. S_LIST is used for the stored card and AID lists,
	 * and ABLE_LIST for the lookup in installCreditSD. updatePpseList passes the literal 6, which
	 * is not one of these constants.
	 */
	public static final int ALL_LIST = 0;
	public static final int ABLE_LIST = 1;
	public static final int FS_LIST = 2;
	public static final int A_LIST = 3;
	public static final int D_LIST = 4;
	public static final int S_LIST = 5;
	/**
	 * Column indexes into each String[] row returned by cardDb.getCardList. loadCards reads the
	 * AID, LABEL, CO, GOODID and CORP columns. installCreditSD copies only columns 0 to 5, so
	 * CORP_IDX (6) is left out of the row it forwards.
	 */
	public static final int CO_IDX = 1;
	public static final int GOODID_IDX = 2;
	public static final int ID_IDX = 0;
	public static final int AID_IDX = 4;
	public static final int LABEL_IDX = 5;
	public static final int STATUS_IDX = 3;
	public static final int CORP_IDX=6;
	/**
	 * What-codes for messages sent to the UI handler through AppContextHolder. SUCCESS and
	 * UFin_FAIL end most operations. BC_FAIL carries -3106 or -3107 from getCreditCardList.
	 * PROGRESSMSG carries a progress text before long card or service work.
	 */
	public static final int PROGRESSMSG = 10;
	public static final int SUCCESS = 11;
	public static final int SCMS_FAIL = 12;
	public static final int NETERROR = 13;
	public static final int CARDIMAGE = 14;
	public static final int UFin_FAIL = 15;
	public static final int SCMSLIST = 16;
	public static final int BCCON = 17;
	public static final int BC_FAIL = 18;
	public static final int TRANSPORT_LIST = 19;
	
	/**
	 * Filled by parsePpseAids whenever the applet given by dataDefine.ppa() is selected. It holds
	 * one byte array per 4F tag found from the BF0C tag onward.
	 */
	private static byte[][] ppseAids = null;
	/**
	 * Set by loadCards from the AFL in the last successful GET PROCESSING OPTIONS answer, as one
	 * 4-byte entry per row. Each card loaded overwrites the previous value.
	 */
	private static byte[][] aflRecords = null;
	
	/**
	 * A 100-slot record table filled by searchRecords. A value of -1 (0xFF) marks an empty slot,
	 * and any other value is the 1-based record number to read.
	 */
	private byte[] couponIndexes = null;
	private List binaryCoupons;
	private byte[] couponBytes;
	/**
	 * Shared out-parameters for selectApplet, searchRecords, readRecord, loadCards and
	 * writeCoupon. outLength[0] counts the two status bytes, so the data part ends at outLength[0]
	 * - 2. Any next command refills responseBuffer, so callers read it right after the command
	 * that filled it.
	 */
	private int[] outLength = new int[1];
    private byte[] responseBuffer = new byte[255];
    /**
     * Cleared before every transmit in sendChipCommand and set only when the answer ends in 90 00.
     * Callers look at it only after a return of 8194, because any other return leaves it false.
     */
    public boolean lastSwOk = false;
    
    /**
     * Set by installCreditSD; checkConditionsStatus clears it when a response ends with status
     * word 69 85.
     */
    public boolean creditSdFlag;
    
	private List coupons;
	private Coupon[] couponArray;
	
	private List memberships;
	
	private Membership[] membershipArray;
	private OtaManager cardManager = null;
	
	private List creditCards;
	/**
	 * Source of the stored card rows and AID lists used by loadCards, getCreditCardList,
	 * updatePpseList and installCreditSD.
	 */
	public CardListManager cardDb = null;

	/**
	 * True from a successful usimApi.open until a successful close. The finally blocks test it
	 * before calling closeChannel, so no close is attempted after a failed open.
	 */
	public boolean channelOpen = false;
	
	private ArrayList cardList;
	/**
	 * Recomputed by upgradePPSE and installCreditSD from UsimCardManager.prepareAidList, after
	 * first being reset to false.
	 */
	public boolean ppseNeedsUpdate;
	/**
	 * selectApplet recomputes upgradeNeeded from the oa() applet's answer only while this is true.
	 * CheckServiceAvailable and appletUpdateCheck raise it around that selection and lower it
	 * afterwards.
	 */
	private boolean upgradeCheckActive = false;
	
	/**
	 * bcBound follows the result of bindService. loadBcCards raises bcFrameOpen, and
	 * getCreditCardList reports BC_FAIL -3106 when bcFrameOpen or bcEmpty is set. bcPresent only
	 * ever turns true. bcFrameworkEnabled is the result of initBCFramework and gates loadBcCards.
	 */
	private boolean bcBound = false;
	private boolean bcPresent = false;
	private boolean bcEmpty = false;
	private boolean bcFrameOpen = false;
	private boolean bcFrameworkEnabled = false;
	/**
	 * An 8-byte out-buffer that the IMobileCardService calls fill. Callers parse it with
	 * Integer.parseInt(new String(bcResult)); after getNMInstance, both 0 and 101 are accepted as
	 * usable.
	 */
	private byte[] bcResult = new byte[8];
	/**
	 * Slot number returned by findMainSlot. It is 99 until loadBcCards runs and -1 when no main
	 * slot was found. updatePpseList uses it only when it is zero or more.
	 */
	private int mainSlot = 99;
	
	private ServiceConnection bcConnection = new BcServiceConnection(this);
	private WalletCallback bcCallback;

	public DataDefine dataDefine = new DataDefine();

	/**
	 * Set by initKey and passed to every usimApi.getHandle and UsimCardManager call. They stay
	 * null until initKey has run.
	 */
	public byte[] keyId = null;
	public byte[] keyBytes = null;
	/**
	 * Handle buffer of bufferLength (70) bytes. usimApi.getHandle fills it, and open, transmit and
	 * close take it back, so every card call depends on the most recent getHandle.
	 */
	private byte[] commandBuffer;
	
	// set when a response ended with status word 69 85
	public boolean conditionsNotSatisfied;
	/**
	 * Raised by upgradePPSE; cleared together with creditSdFlag by checkConditionsStatus when
	 * status 69 85 arrives.
	 */
	public boolean ppseUpgrading;
	/**
	 * Chosen by setMainTransportation from type and subType. requestActivateTransportation resets
	 * it to null.
	 */
	public String mainTransportAid;
	
	/**
	 * Set to 300 before each getHandle call.
	 */
	private int[] responseLimit;
	
	/**
	 * One byte taken by parseCardId when the ca() applet is selected; null before that. A value of
	 * 0x05 selects the even result codes in CheckServiceAvailable and keeps AppletDownload off the
	 * upgradeAppletOneChip path.
	 */
	private static byte[] cardId = null;
	private static int bufferLength = 70;
	/**
	 * Channel number written by usimApi.open. transmitCommand ORs it into each class byte, and
	 * closeChannel closes whatever channel it names.
	 */
	private static byte[] channelId = new byte[1];
	
	/**
	 * Public copy of channelId[0], updated after each successful open.
	 */
	public static int logicalChannel = 0x00;
	private int[] channelInfo;
	
	/**
	 * Written only by the oa() selection while upgradeCheckActive is true. It reads the result of
	 * isAppletUpgradeNeeded.
	 */
	public static boolean upgradeNeeded = false;
	/**
	 * Set by requestCardImage and never cleared in this class, so once cardImageDownloading is
	 * true, later calls skip the service image branch.
	 */
	public static boolean cardImageRequested = false;
	public static boolean cardImageDownloading = false;

	/**
	 * Never assigned in this class. Every use here assumes it has already been connected.
	 */
	public static IMobileCardService BCService = null;

	public static boolean bcTestMode = false;
	
	/**
	 * Both stay -1 until CheckServiceAvailable or appletUpdateCheck records the initApplet result.
	 * AppletDownload reads both to choose a flow.
	 */
	public static long bcAppletResult = -1;
	public static long upgradeAppletResult = -1;
	
	private UsimGateway usimApi;
	
	/**
	 * Static and only ever set to true, so after the one-chip upgrade has started, later
	 * AppletDownload calls skip the other two flows.
	 */
	public static boolean appletDownloadStarted = false;

	/** ca(원칩) 애플릿 선택에 성공했는지 (CheckServiceAvailable) */
	public static boolean oneChipSupported = false;

	/**
	 * The raw initApplet result for the ca() applet; 0 means the applet was selected and the
	 * channel closed cleanly.
	 */
	private long oneChipStatus = -1;
	
	/**
	 * Private so that getInstance is the only entry point. It initialises the OtaManager singleton
	 * and allocates the handle, limit and channel-info buffers that openChannel fills.
	 */
	private UsimWallet() {
		bcCallback = new WalletCallback(this);
		commandBuffer = new byte[bufferLength];
		responseLimit = new int[1];
		channelInfo = new int[1];
		usimApi = new UsimGateway();
		cardManager = OtaManager.getInstance();
		cardManager.init();
		cardDb = CardListManager.getInstance();
		dataDefine = new DataDefine();
	}
	
	/**
	 * Lazy creation without a lock, so the first call must not race another thread's first call.
	 */
	public static UsimWallet getInstance(){
		if (instance == null) {
			instance = new UsimWallet();
		}
		return instance;
	}
	
	/**
	 * Chooses one OtaManager flow from state left by CheckServiceAvailable. For example, cardId
	 * {0x03} starts upgradeAppletOneChip and sets appletDownloadStarted, so neither later branch
	 * runs. With cardId null or {0x05}, a non-zero bcAppletResult runs installAppletLt. Otherwise
	 * upgradeAppletOlleh runs when upgradeAppletResult is non-zero or no upgrade is needed, and
	 * nothing runs when the oa() check succeeded and an upgrade is needed.
	 */
	public void AppletDownload(Context context, Handler handler) {
		
		AppContextHolder.replaceContext(context);
		AppContextHolder.getInstance().setHandler(handler);
		
		if (cardId != null && cardId[0] != (byte) 0x05) {
			appletDownloadStarted = true;
			cardManager.upgradeAppletOneChip();
		}
		
		if(!appletDownloadStarted) {
			if (bcAppletResult != 0) {
				cardManager.installAppletLt();
			} else if (upgradeAppletResult != 0 || !upgradeNeeded) {
				cardManager.upgradeAppletOlleh();
			}
		}
	}	

	/**
	 * Probes three applets in order, ca(), then ap(), then oa(), each in its own open, select and
	 * close cycle inside initApplet, and maps the outcome to a code. A ca() failure gives 5008
	 * when initApplet returned -1 and 5007 otherwise. With cardId {0x05} the codes are even: 5000
	 * when ap() and oa() succeed and upgradeNeeded is set, 5002 when ap() succeeds otherwise, and
	 * 5004 when ap() fails. Other card ids use 5001, 5003 and 5005.
	 */
	public long CheckServiceAvailable(){
		try{
			// Selecting ca() also runs parseCardId, so cardId is fresh before the branches below
			// test it.
			oneChipStatus = initApplet(dataDefine.ca());
			oneChipSupported = oneChipStatus == 0;
			if(oneChipStatus != 0) {
				OtaNetManager.logDebug(LOG_TAG,"oneChipCheck = " + oneChipStatus);
				if (oneChipStatus == -1) {
					return 5008;
				}
				return 5007;
			}
			
			bcAppletResult = initApplet(dataDefine.ap());
            if(bcAppletResult == 0) {
            	// Must be raised before the oa() selection so that selectApplet recomputes
            	// upgradeNeeded. The finally block lowers it on every path, including exceptions.
            	upgradeCheckActive = true;
    			upgradeAppletResult = initApplet(dataDefine.oa());
    			if(upgradeAppletResult == 0 && upgradeNeeded){
    				if (cardId != null && cardId[0] == (byte) 0x05) {
    					return 5000;
    				} else {    					
    					return 5001;
    				}
    	        } else {
    	        	if (cardId != null && cardId[0] == (byte) 0x05) {
    					return 5002;
    				} else {
    					return 5003;
    				}
    	        }
            } else {
            	if (cardId != null && cardId[0] == (byte) 0x05) {
            		return 5004;
				} else {
					return 5005;
				}
            }
		} catch(Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			// An exception returns 5000, the same code as the 0x05 card whose upgrade is both
			// available and needed.
			return 5000;
		} finally {
			upgradeCheckActive = false;
		}
	}
	
	/**
	 * Reselects oa() with upgradeCheckActive raised, so upgradeNeeded is refreshed. It returns
	 * true only when initApplet returned 0 (select and close both succeeded) and the answer
	 * carried the label isAppletUpgradeNeeded looks for.
	 */
	public boolean appletUpdateCheck() {
		boolean upgradeAvailable = true;
		upgradeCheckActive = true;
		upgradeAppletResult = initApplet(dataDefine.oa());
		if (upgradeAppletResult == 0 && upgradeNeeded) {
			upgradeCheckActive = false;
		} else {
			upgradeCheckActive = false;
			upgradeAvailable = false;
		}
		return upgradeAvailable;
	}
	
	/**
	 * Clears any previous main transport AID and marks cardManager active before the request,
	 * because the activation flow itself runs in OtaManager.
	 */
	public void requestActivateTransportation(Context context, Handler handler, final String type, final String subType) {
	
		mainTransportAid = null;
		
		AppContextHolder.getInstance().setHandler(handler);		
		AppContextHolder.replaceContext(context);
		
		cardManager.active = true;
		cardManager.requestActivateTransportation(type, subType);
		
	}
	
	/**
	 * Records the main AID: type C4 uses the given aid, type C3 with subType 0020 uses a fixed
	 * AID, and any other input clears it. These checks ignore case, but activateCard compares
	 * case-sensitively, so "c3" always falls through to the OtaManager activation.
	 */
	public void setMainTransportation(Context context, Handler handler, final String type, final String subType, final String aid){
		
		if("C4".equalsIgnoreCase(type))
		{
			this.mainTransportAid = aid;
		} else if("C3".equalsIgnoreCase(type) && "0020".equalsIgnoreCase(subType)) {
			this.mainTransportAid = "D4100000220001";
		} else {
			this.mainTransportAid = null; 
		}
	
		AppContextHolder.getInstance().setHandler(handler);		
		AppContextHolder.replaceContext(context);
		
		// If the applet is already usable on the card, activateCard has sent SUCCESS and no
		// network activation is started.
		if(!activateCard(type, subType)) {
			cardManager.active = true;
			cardManager.requestActivateTransportation(type, subType);
		}
	}
	
	/**
	 * Same shortcut as setMainTransportation, but it falls back to cardManager.installApplet
	 * instead of an activation request.
	 */
	public void requestIssuePrePayTransportation(Context context, Handler handler, String type, String subType) {

		AppContextHolder.getInstance().setHandler(handler);		
		AppContextHolder.replaceContext(context);
		
		if(!activateCard(type, subType)) {
			cardManager.installApplet(type, subType);
		}
	}
	
	/**
	 * Only type C3 with subType 4020 (the cas() AID) or 4010 (the ka() AID) is checked, and
	 * UsimCardManager is asked whether that AID can be selected. Only a positive answer sends
	 * SUCCESS and returns true. Any other type, subType or a non-selectable AID returns false
	 * without a message, leaving the caller to go through OtaManager.
	 */
	private boolean activateCard(String type, String subType) {
		
		if("C3".equals(type)) {

			String iceAid = null;
			if("4020".equals(subType)) {
				iceAid = dataDefine.cas();
			}else if("4010".equals(subType)) {
				iceAid = dataDefine.ka();
			}else {
				return false;
			}
			if(UsimCardManager.getInstance().isAidSelectable(keyBytes, keyId, iceAid)) {
				AppContextHolder.getInstance();
				AppContextHolder.sendStringMessage(SUCCESS, "");
				return true;
			}
		}
		return false;
	}

	public static void setBcFrameOpen(UsimWallet usimWallet, boolean value) {
		usimWallet.bcFrameOpen = false;
	}

	public static void setBcEmpty(UsimWallet usimWallet, boolean value) {
		usimWallet.bcEmpty = true;
	}

	public static void setBcBound(UsimWallet usimWallet, boolean value) {
		usimWallet.bcBound = false;
	}

	public static WalletCallback getBcCallback(UsimWallet usimWallet) {
		return usimWallet.bcCallback;
	}
	
	/**
	 * Stores the context and handler, then starts the OtaManager card-list search with PROGRESSMSG
	 * as its message code.
	 */
	public void getSCMSInfo(Context context, Handler handler) {
		
		AppContextHolder.replaceContext(context);
		AppContextHolder.getInstance().setHandler(handler);
		
		cardManager.searchCcList(PROGRESSMSG);
	}
	
	public void getTransportInfo(Context context, Handler handler) {
		
		AppContextHolder.replaceContext(context);
		AppContextHolder.getInstance().setHandler(handler);
		
		cardManager.requestPostpayInfo();
	}
	
	/**
	 * Splits the requested company ids. Each id other than 1446 (trimmed, case-ignored) is paired
	 * with corp[i] and sent in one OtaManager request with "CC". An id of 1446 only sets
	 * cardImageRequested, so its images come from the bound service. For example, credit
	 * {"1446","0001"} sends "0001" and sets both flags, so the service branch is skipped. Both
	 * arrays are walked by credit.length, so corp must be at least as long.
	 */
	public void requestCardImage(Context context, Handler handler, final String[] credit, final String[] corp) {
        OtaNetManager.logDebug(LOG_TAG,  "RequestCardImage start");
		
		AppContextHolder.replaceContext(context);
		AppContextHolder.getInstance().setHandler(handler);
		
		ArrayList arrCI = new ArrayList();
		ArrayList arrGI = new ArrayList();
        
		if (credit != null && corp != null) {
	        for (int i = 0; i < credit.length; i++) {
	        	OtaNetManager.logDebug(LOG_TAG,  "reqCoID " + i + " = " + credit[i] + " reqGoodID " + i + " = " + corp[i]);  
	        }

	        for (int i = 0; i < credit.length; i++) {
	        	if (credit[i].trim().equalsIgnoreCase("1446")) {
			        cardImageRequested = true;
			    } else {
		        	arrCI.add(credit[i]);
		        	arrGI.add(corp[i]);
		        }
	        }
	        
	        if(arrCI.size() > 0) {
				String[] sendCI = new String[arrCI.size()];
				String[] sendGI = new String[arrGI.size()];
	        	for(int i=0;i<arrCI.size();i++) {
					sendCI[i] = (String)arrCI.get(i);
					sendGI[i] = (String)arrGI.get(i);
		        }
	        	cardImageDownloading = true;
	        	cardManager.requestCardImage("CC", sendCI, sendGI);
	        }
	
	        // The service path needs a card list stored earlier through setCardList. Without one,
	        // it only logs.
	        if(cardImageRequested && !cardImageDownloading){
	        	
	        	if(cardList != null){
	        		try{
	        			
	        			// WalletCallback receives this lock and should notify it when the images
	        			// arrive. The wait ends after at most 10 seconds, and SUCCESS is sent
	        			// either way.
	        			Object lock = new Object();
	        			AppContextHolder.getInstance();
	        			AppContextHolder.sendStringMessage(PROGRESSMSG,"신용카드 이미지 다운로드중");
	        			
	        			BCService.getNMInstance(bcTestMode, dataDefine.bfp(), dataDefine.bfa(), 1, bcResult);   
	        			
	        			// getNMInstance writes its result into bcResult. A result of 0 or 101
	        			// leads to the image request, and any other value goes to the UI as
	        			// UFin_FAIL with that number.
	        			if (Integer.parseInt(new String(bcResult)) == 0 || Integer.parseInt(new String(bcResult)) == 101)
	        			{
	        				WalletCallback.setLock(bcCallback, lock);
	        				BCService.getCardImages(cardList, bcResult);

	        				synchronized(lock){
	        					lock.wait(10000);
	        				}
	                           
		        			AppContextHolder.getInstance();
		        			AppContextHolder.sendStringMessage(SUCCESS,"이미지 다운로드");
	                        
	        			}
	        			else
	        			{
	        				OtaNetManager.logError(LOG_TAG, "` result= " +  new String(bcResult));

	        				AppContextHolder.getInstance();
	        				AppContextHolder.sendIntMessage(UFin_FAIL, Integer.parseInt(new String(bcResult)));

	        			}
	
	        		}catch(Exception e){
	        			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
	        		}finally{
	        			// The service instance is released on every path after a card list was
	        			// present, including when getNMInstance rejected the request.
	        			try {
	        				BCService.releaseNMInstance();
						} catch (RemoteException e) {
							OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
						}
	        		}
	        		
	        	}else{
		        	OtaNetManager.logDebug(LOG_TAG, "cardImageInfo 값이 없음");
	        	}
	        	
	        }
		}
	}
	
	/**
	 * Runs one open, select and close cycle on a fresh channel and folds the three results into
	 * one code. A failed select gives 9. Otherwise the closeChannel result is returned when a
	 * channel was open, else the openChannel code. Example: open 0, select true, close 0 gives 0.
	 * If open returns 4 and its retry also fails, channelOpen stays false and that open code is
	 * returned.
	 */
	private long initApplet(String aid) {
		OtaNetManager.logInfo(LOG_TAG, "[Usim:appletInit()] applet AID = [" + aid + "]");
		
		boolean appletReady = true;
		long commandRtn = -1;
		
		try {
			commandRtn = openChannel();
			if (commandRtn == 0) {
				appletReady = selectApplet(aid.trim());
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		} finally {
			if (channelOpen) {
				long closeRtn = closeChannel();
				OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
				// After a successful select, the close result replaces the open code, so a select
				// that worked is still reported as failed when the channel will not close.
				if (appletReady) {
					commandRtn = closeRtn;
				}
			}
		}
		if (!appletReady) {
			return 9;
		}
		return commandRtn;
	}

	// Returns 8194 when the card answered; lastSwOk then tells whether the status word was 90 00.
    private long sendChipCommand(byte[] sendCmd, int nSendCmdSize, byte[] pOutData, int[] pOutSize) {
    	// bSendCmd is a zero-padded copy used only for the log. The transmit uses sendCmd itself,
    	// and transmitCommand rewrites its first byte with the channel number. Returns: 14 when a
    	// result of 0 or 1 came with fewer than 2 or more than 260 (0x104) bytes; 1 for result 1
    	// or an exception; 8 for 8; 9 for any other non-zero result.
    	byte[] bSendCmd = new byte[255];
    	ByteUtils.fillRange(bSendCmd, 0, (byte)0, bSendCmd.length);
    	ByteUtils.fillRange(pOutData, 0, (byte)0, pOutData.length);
    	System.arraycopy(sendCmd, 0, bSendCmd, 0, nSendCmdSize);
    	OtaNetManager.logDebug(LOG_TAG, "nSendCmdSize = " + nSendCmdSize);
    	OtaNetManager.logDebug(LOG_TAG, "bSendCmd = " + ByteUtils.toHexString(bSendCmd, nSendCmdSize));
    	
        try {
        	lastSwOk = false;
        	long retVal = transmitCommand(sendCmd, nSendCmdSize, pOutData, pOutSize);
        	OtaNetManager.logDebug(LOG_TAG, "[SendChipCommand]setCmd response RTN : " + retVal + " OUT_SIZE : " + pOutSize[0]);
        				
			// The length check guarantees at least two response bytes whenever 8194 is returned,
			// so reading the status word below, and callers subtracting 2, never index below zero.
			if (retVal == 0 || retVal == 1) {
				if (pOutSize[0] < 0x02 || pOutSize[0] > 0x104) {
					return 14;		
				}
			}

			OtaNetManager.logDebug(LOG_TAG, "[SendChipCommand]response outData = "
					+ ByteUtils.toHexString(pOutData, pOutSize[0]));

			switch ((int)retVal) {
			case 0:
				break;
			case 1:
				return 1;
			case 8:
				return 8;
			default:
				return 9;
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			OtaNetManager.logError(LOG_TAG, "[SendChipCommand]EXCEPTION : 1");
			return 1;
		}
		if (pOutData[pOutSize[0]-2] == (byte) 0x90 && pOutData[pOutSize[0]-1] == 0x00) {
			lastSwOk = true;
		} else {
			OtaNetManager.logError(LOG_TAG, "[Usim:SendChipCommand]return이 UsimFinApi.SUCCESS 이나 오류코드 발생!!");
			lastSwOk = false;
		}
		return 8194;
	}
	
	/**
	 * Gets a handle into commandBuffer with keyBytes and keyId, then opens a logical channel whose
	 * number lands in channelId[0]. When open returns 4, it closes the channel named in
	 * channelId[0] and, if that close returns 0, gets a new handle and opens once more. A second
	 * failure is returned, not retried. The result is 0 with channelOpen true on success, the
	 * failing call's code otherwise, or -1 when an exception interrupted it.
	 */
	public long openChannel() {
		long commandResult = -1;
		try {
			ByteUtils.fillBytes(commandBuffer, ((byte) 0));
			responseLimit[0] = 300;
			commandResult = usimApi.getHandle(keyBytes, keyId, commandBuffer,
					responseLimit);
			
			if (commandResult == 0) {
				
				ByteUtils.fillBytes(channelId, ((byte) 0));
				ByteUtils.clearInts(channelInfo, ((byte) 0));
				commandResult = usimApi.open(commandBuffer, channelId,
						channelInfo);

				if (commandResult == 0) {
					logicalChannel = channelId[0];
					channelOpen = true;
					OtaNetManager.logInfo(LOG_TAG, "Channel open = " + ByteUtils.toHexString(channelId, channelInfo[0]));
				} else {
					// Only result 4 triggers the close-and-retry path; every other open failure is
					// returned as it is.
					if (commandResult == 4) {
						if (closeChannel() == 0) {
							commandResult = usimApi.getHandle(keyBytes, keyId,
									commandBuffer, responseLimit);
							if (commandResult == 0) {

								ByteUtils.fillBytes(channelId, ((byte) 0));
								ByteUtils.clearInts(channelInfo, ((byte) 0));
								commandResult = usimApi.open(commandBuffer,
										channelId, channelInfo);

								if (commandResult == 0) {
									logicalChannel = channelId[0];
									channelOpen = true;
									OtaNetManager.logInfo(LOG_TAG, "Channel open = " + ByteUtils.toHexString(channelId, channelInfo[0]));
								} else {
									OtaNetManager.logDebug(LOG_TAG, "CHANNEL OPEN FAIL = " + commandResult);
								}

							} else {
								OtaNetManager.logDebug(LOG_TAG, "Handle FAIL = " + commandResult);
							}
						} else {
							OtaNetManager.logDebug(LOG_TAG, "CHANNEL OPEN FAIL = " + commandResult);
						}
					} else {
						OtaNetManager.logDebug(LOG_TAG, "CHANNEL OPEN FAIL = " + commandResult);
					}
				}
						
			} else {
				OtaNetManager.logDebug(LOG_TAG, "Handle FAIL = " + commandResult);
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
		return commandResult;
	}
	
	/**
	 * Closes the channel named in channelId[0] using the handle in commandBuffer. Only a result of
	 * 0 clears channelOpen. The local logicalChannel hides the static field of the same name.
	 */
	public long closeChannel() {
		byte logicalChannel = channelId[0];
		long commandResult = -1;
		try {
			commandResult = usimApi.close(commandBuffer, logicalChannel);
			if (commandResult == 0) {
				channelOpen = false;
				OtaNetManager.logDebug(LOG_TAG, "Channel Close Success");
			} else {
				OtaNetManager.logDebug(LOG_TAG, "Channel Close Fail = " + commandResult);
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
		return commandResult;
	}

	/**
	 * Follows the same steps and single retry as openChannel, but each failing step also sends
	 * UFin_FAIL with its code to the UI.
	 */
	public final long openChannelWithNotice() {
		long commandResult = -1;
		try {
			ByteUtils.fillBytes(commandBuffer, ((byte) 0));
			responseLimit[0] = 300;
			commandResult = usimApi.getHandle(keyBytes, keyId, commandBuffer, responseLimit);
			if (commandResult == 0) {
				ByteUtils.fillBytes(channelId, ((byte) 0));
				ByteUtils.clearInts(channelInfo, ((byte) 0));
				commandResult = usimApi.open(commandBuffer, channelId, channelInfo);
				if (commandResult == 0) {
					logicalChannel = channelId[0];
					channelOpen = true;
					OtaNetManager.logInfo(LOG_TAG, "Channel open = " + ByteUtils.toHexString(channelId, channelInfo[0]));
				} else if (commandResult == 4) {
					// The retry closes through closeChannelWithNotice, so a failed close here
					// posts UFin_FAIL twice: once from that method and once below.
					if (closeChannelWithNotice() == 0) {
						commandResult = usimApi.getHandle(keyBytes, keyId, commandBuffer, responseLimit);
						if (commandResult == 0) {
							ByteUtils.fillBytes(channelId, ((byte) 0));
							ByteUtils.clearInts(channelInfo, ((byte) 0));
							commandResult = usimApi.open(commandBuffer, channelId, channelInfo);
							if (commandResult == 0) {
								logicalChannel = channelId[0];
								channelOpen = true;
								OtaNetManager.logInfo(LOG_TAG, "Channel open = " + ByteUtils.toHexString(channelId, channelInfo[0]));
							} else {
								AppContextHolder.getInstance();
								AppContextHolder.sendIntMessage(UFin_FAIL, (int) commandResult);
								OtaNetManager.logDebug(LOG_TAG, "CHANNEL OPEN FAIL = " + commandResult);
							}
						} else {
							AppContextHolder.getInstance();
							AppContextHolder.sendIntMessage(UFin_FAIL, (int) commandResult);
							OtaNetManager.logDebug(LOG_TAG, "Handle FAIL = " + commandResult);
						}
					} else {
						AppContextHolder.getInstance();
						AppContextHolder.sendIntMessage(UFin_FAIL, (int) commandResult);
						OtaNetManager.logDebug(LOG_TAG, "CHANNEL OPEN FAIL = " + commandResult);
					}
				} else {
					AppContextHolder.getInstance();
					AppContextHolder.sendIntMessage(UFin_FAIL, (int) commandResult);
					OtaNetManager.logDebug(LOG_TAG, "CHANNEL OPEN FAIL = " + commandResult);
				}
			} else {
				AppContextHolder.getInstance();
				AppContextHolder.sendIntMessage(UFin_FAIL, (int) commandResult);
				OtaNetManager.logDebug(LOG_TAG, "Handle FAIL = " + commandResult);
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
		return commandResult;
	}

	/**
	 * Like closeChannel, but a non-zero close result is also sent to the UI as UFin_FAIL.
	 */
	public final long closeChannelWithNotice() {
		byte logicalChannel = channelId[0];
		long commandResult = -1;
		try {
			commandResult = usimApi.close(commandBuffer, logicalChannel);
			if (commandResult == 0) {
				channelOpen = false;
				OtaNetManager.logDebug(LOG_TAG, "Channel Close Success");
			} else {
				AppContextHolder.getInstance();
				AppContextHolder.sendIntMessage(UFin_FAIL, (int) commandResult);
				OtaNetManager.logDebug(LOG_TAG, "Channel Close Fail = " + commandResult);
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
		return commandResult;
	}

	/**
	 * Sends SELECT by AID (00 A4 04 00, Lc equal to the AID length, then the AID) directly through
	 * transmitCommand, so lastSwOk is not touched. The answer lands in the shared responseBuffer.
	 * For three AIDs a parser reads it: ca() sets cardId, oa() sets upgradeNeeded only while
	 * upgradeCheckActive is true, and ppa() fills ppseAids. The parsers run before the status
	 * check, so they also see a failed selection's answer.
	 */
	private boolean selectApplet(final String aid) {
		byte[] bSendCmd = ByteUtils.parseHexBytes(aid);
		byte[] header = { 0x00, (byte) 0xA4, 0x04, 0x00,
				(byte) bSendCmd.length };
		byte[] bSendBuffer = new byte[header.length + bSendCmd.length];
		
		byte[] bResBuffer = new byte[255];
        int[] nResSize = { 0 };
		ByteUtils.fillRange(responseBuffer, 0, (byte)0, responseBuffer.length);
		ByteUtils.clearInts(outLength, ((byte) 0));
		ByteUtils.fillRange(bResBuffer, 0, (byte) 0, 255);
		ByteUtils.fillRange(bSendBuffer, 0, (byte) 0, bSendBuffer.length);
		ByteUtils.copyRange(bSendBuffer, 0, header, 0, header.length);
		ByteUtils.copyRange(bSendBuffer, header.length, bSendCmd, 0, bSendCmd.length);
		OtaNetManager.logDebug(LOG_TAG, "Select Applet : " + ByteUtils.bytesToHexString(bSendBuffer));
				
		int nSendCmdSize = bSendBuffer.length;
		// The copy in bResBuffer is what gets sent, so the class-byte rewrite in transmitCommand
		// changes that copy and not bSendBuffer.
		System.arraycopy(bSendBuffer, 0, bResBuffer, 0, bSendBuffer.length);
		OtaNetManager.logDebug(LOG_TAG, ByteUtils.bytesToHexString(bResBuffer));
        try {
        	long ret = transmitCommand(bResBuffer, nSendCmdSize, responseBuffer, nResSize);
			OtaNetManager.logDebug(LOG_TAG, "ret = " + ret + " outSize=" + nResSize[0]);
			OtaNetManager.logDebug(LOG_TAG, "outByte = " + ByteUtils.toHexString(responseBuffer, nResSize[0]));
			if (aid != null) {

				if (aid.trim().equals(dataDefine.ca())) {
					parseCardId(responseBuffer);
				} else if (aid.trim().equals(dataDefine.oa()) && upgradeCheckActive) {
					upgradeNeeded = isAppletUpgradeNeeded(responseBuffer);
				} else if (aid.trim().equals(dataDefine.ppa())) {
					parsePpseAids(responseBuffer);
				}

			}
        	// Returns true only for transmit result 0 with status 90 00. An answer shorter than
        	// two bytes makes these indexes negative, and the resulting exception is caught as a
        	// failed select.
        	if (ret == 0 && responseBuffer[nResSize[0] - 2] == (byte)0x90 && responseBuffer[nResSize[0] - 1] == 0x00) {
        		return true;
        	}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
        return false;
	}
	
	/**
	 * Sends one APDU on the current channel using the handle in commandBuffer. localBuffer is the
	 * caller's array, so the class byte is changed in place. For example, class 00 on channel 2
	 * goes out as 02, and the caller's array keeps the 02.
	 */
	public final long transmitCommand(byte[] command, int length, byte[] response, int[] result){
		long commandResult;
		byte[] localBuffer = command;
		if(channelId != null){
			byte cmd = command[0];
			byte channel = channelId[0];
			byte[] buffer = new byte[] {(byte) (cmd | channel) };
			System.arraycopy(buffer, 0, localBuffer, 0, buffer.length);
		}
		OtaNetManager.logDebug(LOG_TAG, ByteUtils.bytesToHexString(localBuffer));
		try {
			commandResult = usimApi.transmit(commandBuffer, localBuffer, length, response, result); 
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			commandResult = -1;
		}
		if (commandResult == 0) {
			OtaNetManager.logDebug(LOG_TAG, "UIF_Transmit - retVal:" + commandResult + "/val["
					+ ByteUtils.toHexString(response, result[0]) + "]/len:" + result[0]);
		} else if (commandResult == 8 || commandResult == 9) {
	        if ((command[0] == (byte) 0x84 || command[0] == (byte) 0x85 || command[0] == (byte) 0x86) && command[1] == (byte) 0xE6
	        		&& selectApplet(dataDefine.oa())) {
		        result[0] = 2;
			    byte[] bytes = new byte[2];
			    bytes[0] = (byte) 0x90;
			    System.arraycopy(bytes, 0, response, 0, bytes.length);
		    }
		} else {
	        OtaNetManager.logDebug(LOG_TAG, "UIF_Transmit : FAIL :" + commandResult);
		}
        return commandResult;
	}

	/**
	 * Returns true only when the answer contains a BF0C tag and the first 0x50 byte in the buffer
	 * introduces exactly 13 (0x0D) bytes whose hex text matches the fixed value below, ignoring
	 * case. The search for 0x50 starts at index 0, not after BF0C. No BF0C, a first 0x50 followed
	 * by another length, or no 0x50 at all gives false.
	 */
	private static boolean isAppletUpgradeNeeded(final byte[] response) {

		boolean needsUpgrade = false;
		boolean checkProcess = false;
		for (int index = 0; index < response.length; index++) {

			if (response[index] == (byte) 0xBF && index + 1 < response.length
					&& response[index + 1] == 0x0C) {
				checkProcess = true;
				break;
			}
		}
		if (checkProcess) {
			byte key = 0;
			int vl = -1;

			// the first 0x50 tag must carry a 13-byte label
			for (int index = 0; index < response.length; index++) {
				if (response[index] == (byte) 0x50 && index + 1 < response.length) {
					if (response[index + 1] != (byte) 0x0D) {
						return needsUpgrade;
					}
					key = response[index + 1];
					vl = index;
					break;
				}
			}
			// With no 0x50 byte found, key stays 0 and an empty array is compared, which cannot
			// match.
			byte[] bytes = new byte[key];
			System.arraycopy(response, vl + 2, bytes, 0, bytes.length);
			OtaNetManager.logDebug(LOG_TAG, "APPLET UPGRADE VERSION");
			String tempValue = "4B542E4F4C4C4548544F554348";
			if (tempValue.trim().equalsIgnoreCase(ByteUtils.bytesToHexString(bytes).trim())) {
				needsUpgrade = true;
			}
		}
		return needsUpgrade;
	}
	
	/**
	 * Marks a PPSE upgrade in progress and refreshes ppseNeedsUpdate before OtaManager starts the
	 * upgrade, so that later steps can test both flags.
	 */
	public void upgradePPSE(Context context, Handler handler) {
		ppseNeedsUpdate = false;

		AppContextHolder.replaceContext(context);
		AppContextHolder.getInstance().setHandler(handler);
		
		ppseUpgrading = true;
		ppseNeedsUpdate = UsimCardManager.getInstance().prepareAidList(keyBytes, keyId);
		cardManager.upgradeAppletPpse();
	}
	
	/**
	 * Makes cardCode[typeTrans] the first-priority AID through UsimCardManager.updateAidPriority.
	 * When that code equals ba(), it looks up the slot of the credit card named
	 * aidTrans[typeTrans] in creditCards and sets that slot as main in the service. This needs
	 * creditCards to be filled by getCreditCardList first. Exactly one message ends each call:
	 * UFin_FAIL with the service code, or SUCCESS or UFin_FAIL depending on updateAidPriority's
	 * result.
	 */
	public long setMainCard(final String[] cardCode, int typeTrans, final String[] aidTrans)
	{
		long setMainCardRtn = -1;
		boolean bcMainCard = false;
		if (cardCode != null && typeTrans >= 0  && aidTrans != null) { 
	
			boolean resultCheck = false;
			try {
				
				AppContextHolder.getInstance();
				AppContextHolder.sendStringMessage(PROGRESSMSG,"주결제카드 설정중 입니다.");
				setMainCardRtn = UsimCardManager.getInstance().updateAidPriority(keyBytes, keyId, cardCode[typeTrans]);

				if(cardCode[typeTrans].trim().equalsIgnoreCase(dataDefine.ba())) {
					
					bcMainCard = true;
					int cardNo = -1;
					for(int i=0;i<creditCards.size();i++){
						// The loop keeps going after a match, so when several cards share the
						// name, the last one's slot wins. With no match, cardNo stays -1 and the
						// slot step is skipped.
						cardNo = ((CreditCard)creditCards.get(i)).getCreditCardName().trim().equalsIgnoreCase(aidTrans[typeTrans].trim())?
								 ((CreditCard)creditCards.get(i)).getSlotNumber() : cardNo;
					}
					
					// The service is only told about the main card after the on-chip priority
					// change returned 0.
					if (setMainCardRtn == 0) {
						if(BCService == null) {
							OtaNetManager.logError(LOG_TAG, "BCSERVICE null");
						}
						OtaNetManager.logDebug(LOG_TAG, "SlotNumber = " + cardNo);
						if (cardNo >= 0) {
		
							BCService.getNMInstance(bcTestMode, dataDefine.bfp(), dataDefine.bfa(), 1, bcResult);   
		        			
		        			if (Integer.parseInt(new String(bcResult)) == 0 || Integer.parseInt(new String(bcResult)) == 101)
		        			{
		        				BCService.setNMMainCard(cardNo, bcResult);	
		        				
		        				if(Integer.parseInt(new String(bcResult)) != 0)
		        				{
		        					AppContextHolder.getInstance();
		        					AppContextHolder.sendIntMessage(UFin_FAIL, Integer.parseInt(new String(bcResult)));
		        					resultCheck = true;
		        				}	        				
		        				else
		        				{
		        					OtaNetManager.logDebug(LOG_TAG, "BC 주카드 성공");
		        				}
		        				
		        			}
						} else {
							OtaNetManager.logDebug(LOG_TAG, "SlotNumber 오류");
						}
					}
				}
			} catch (Exception e) {
				OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			} finally {
				// The service instance is released only on the ba() path, where one may have been
				// opened.
				if(bcMainCard && BCService != null) {
					try {
							BCService.releaseNMInstance();
						} catch (RemoteException e) {
							OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
						}
				}
				// resultCheck marks that a service failure was already reported, so the on-chip
				// result is not reported as well.
				if(!resultCheck) {
					if (setMainCardRtn == 0) {
						
						AppContextHolder.getInstance();
						AppContextHolder.sendStringMessage(SUCCESS,"");
					} else {
						AppContextHolder.getInstance();
						AppContextHolder.sendIntMessage(UFin_FAIL, (int)setMainCardRtn);
					}
				}
			}
		} else {
			// Null arrays or a negative index skip all card work; this branch always sends
			// UFin_FAIL -1.
			if( -1 == 0) {
				AppContextHolder.getInstance();
				AppContextHolder.sendStringMessage(SUCCESS, "");
			} else {

				AppContextHolder.getInstance();
				AppContextHolder.sendIntMessage(UFin_FAIL, -1);
			}
		}
		return setMainCardRtn;
	}

	/**
	 * Asks the service for its card directory and returns the slot number of the first entry
	 * marked as main. It returns -1 when BCService is null, the list is null, no entry is marked
	 * main, or a RemoteException occurs.
	 */
	private int findMainSlot(){
		try{
			if(BCService != null) {
				
				List list = BCService.getNMCardDir(0, "0", bcResult);
				OtaNetManager.logError(LOG_TAG, new String(bcResult));
				if(list != null){
					OtaNetManager.logError(LOG_TAG, "ixdeDor suc");
					for(int i=0;i<list.size();i++){
		    			OtaNetManager.logDebug(LOG_TAG, "getmCardName = " + ((DirInfo)list.get(i)).getmCardName());
		    			OtaNetManager.logDebug(LOG_TAG, "getmSlotNumber = " + ((DirInfo)list.get(i)).getmSlotNumber() + "번");
		    			OtaNetManager.logDebug(LOG_TAG, "getmIsMainSlot = " + ((DirInfo)list.get(i)).getmIsMainSlot());
		    			if(((DirInfo)list.get(i)).getmIsMainSlot()){
		    				return ((DirInfo)list.get(i)).getmSlotNumber();
		    			}
		    		}
				}else{
					OtaNetManager.logError(LOG_TAG, "ixdeDor fail");
				}
			}
		} catch(RemoteException ree) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", ree);
		}
		return -1;
	}
	
	/**
	 * Sends VERIFY (00 20 00 0A) once for each value from dataDefine.ad(), with that value as
	 * command data. It returns true at the first value answered with 90 00, and false when all
	 * fail, the list is empty, or an exception occurs. It uses the channel and applet that its
	 * callers have already opened and selected.
	 */
	private boolean verifyPin() {
		try {
			String[] aidList = dataDefine.ad();
			for (int index = 0; index < aidList.length; index++) {
				byte[] bSendCmd = ByteUtils.parseHexBytes(aidList[index]);
				byte[] header = { (byte) 0x00, (byte) 0x20, (byte) 0x00, (byte)0x0A, (byte) bSendCmd.length };
				byte[] bSendBuffer = new byte[header.length + bSendCmd.length];
		
				byte[] bResBuffer = new byte[255];
		        int[] nResSize = { 0 };
				ByteUtils.copyRange(bSendBuffer, 0, header, 0, header.length);
				ByteUtils.copyRange(bSendBuffer, header.length, bSendCmd, 0, bSendCmd.length);
				// A result of 8194 is turned into 0 or 9 from lastSwOk. Any other code from
				// sendChipCommand counts as a failure for this value, and the loop tries the next
				// one.
				long result = sendChipCommand(bSendBuffer, bSendBuffer.length, bResBuffer, nResSize); 
				if(result == 8194) {
					if (lastSwOk) {
						result = 0;
					} else {
						result = 9;
					}
				}
				if (result == 0) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
		return false;
	}
	
	public static ArrayList getCardList(UsimWallet usimWallet) {
		return usimWallet.cardList;
	}
	
	public static void setCardList(UsimWallet usimWallet, ArrayList list) {
		usimWallet.cardList = list;
	}

	// SEARCH RECORD; without a pattern, each slot gets its record number or 0xFF when empty
	private long searchRecords(byte p1, byte p2, String pattern, byte[] records) {
		// The header is A0 A2 p1 p2 Lc. When no pattern bytes are produced, the command is five
		// bytes long with Lc 0. Without a pattern, data {00, FF, 12} becomes records {1, -1, 3},
		// and the rest of records stays -1 from the fill. records must be at least as long as the
		// returned data.
		byte[] header = { (byte) 0xA0, (byte) 0xA2, p1, p2, 0x00 };
		byte[] patternBytes = ByteUtils.parseHexBytes(pattern);
		byte[] sendBuffer;
		if (patternBytes != null) {
			header[4] = (byte) patternBytes.length;
			sendBuffer = new byte[header.length + patternBytes.length];
		} else {
			sendBuffer = new byte[header.length];
		}
		ByteUtils.fillRange(responseBuffer, 0, (byte) 0, responseBuffer.length);
		outLength[0] = 0;
		ByteUtils.copyRange(sendBuffer, 0, header, 0, header.length);
		if (patternBytes != null) {
			ByteUtils.copyRange(sendBuffer, header.length, patternBytes, 0, patternBytes.length);
		}
		long ret = sendChipCommand(sendBuffer, sendBuffer.length, responseBuffer, outLength);
		if (ret == 8194) {
			if (lastSwOk) {
				// Strips the two status bytes. sendChipCommand only returns 8194 after seeing at
				// least two bytes, so the length is never negative.
				int dataLength = outLength[0] - 2;
				byte[] data = new byte[dataLength];
				ByteUtils.copyRange(data, 0, responseBuffer, 0, dataLength);
				ByteUtils.fillBytes(records, (byte) -1);
				if (patternBytes != null) {
					ByteUtils.copyRange(records, 0, data, 0, dataLength);
				} else {
					for (int ix = 0; ix < dataLength; ix++) {
						if (data[ix] != -1) {
							records[ix] = (byte) (ix + 1);
						} else {
							records[ix] = -1;
						}
					}
				}
				ret = 0;
			} else {
				ret = 9;
			}
		}
		return ret;
	}

	/**
	 * Sends READ RECORD (00 B2) with P1 as the record number and P2 as sfi passed raw, with Le 0.
	 * A recordNo of zero or less keeps P1 at 1. For example, P2 0x14 reads SFI 2 and 0x0C reads
	 * SFI 1, each with P1 taken as a record number. The record stays in responseBuffer, with
	 * outLength[0] including the status bytes.
	 */
	private long readRecord(int recordNo, byte sfi, int reserved) {
		byte[] header = { (byte) 0x00, (byte) 0xB2, 0x01, 0x00, 0x00 };
		ByteUtils.fillRange(responseBuffer, 0, (byte) 0, responseBuffer.length);
		outLength[0] = 0;
		if (recordNo > 0) {
			header[2] = (byte) recordNo;
		}
		header[3] = sfi;
		header[4] = 0;
		long ret = sendChipCommand(header, header.length, responseBuffer, outLength);
		if (ret == 8194) {
			if (lastSwOk) {
				return 0;
			}
			OtaNetManager.logInfo(LOG_TAG, "[Usim:readRecordCmd()]ERROR! ");
			// A status of 6A 83 (record not found) returns -2 and any other non-90 00 status
			// returns -3. Codes other than 8194 are passed through unchanged.
			if (responseBuffer[outLength[0] - 2] == 0x6A && responseBuffer[outLength[0] - 1] == (byte) 0x83) {
				return -2;
			}
			return -3;
		}
		return ret;
	}

	/**
	 * Sends 90 4C 00 00 04 and writes the first four answer bytes into balance as eight hex
	 * characters. balance is filled with '0' (48) first, so a failed read leaves "00000000". For
	 * example, bytes 00 00 27 10 become "00002710", which getTransportCardBalance parses in base
	 * 16 to 10000.
	 */
	private long readBalance(byte[] balance) {
		byte[] header = { (byte) 0x90, 0x4C, 0x00, 0x00, 0x04 };
		byte[] bResBuffer = new byte[255];
		int[] nResSize = new int[1];
		ByteUtils.fillRange(balance, 0, (byte) 48, balance.length);
		long ret = sendChipCommand(header, header.length, bResBuffer, nResSize);
		if (ret == 8194) {
			if (lastSwOk) {
				byte[] rawBalance = new byte[4];
				ByteUtils.copyRange(rawBalance, 0, bResBuffer, 0, rawBalance.length);
				byte[] hexBalance = ByteUtils.toHexString(rawBalance, rawBalance.length).getBytes();
				ByteUtils.copyRange(balance, 0, hexBalance, 0, hexBalance.length);
				OtaNetManager.logDebug(LOG_TAG, "balance! " + ByteUtils.bytesToHexString(balance));
				OtaNetManager.logDebug(LOG_TAG, "SUCCESS! BAL: [" + new String(balance) + "]");
				ret = 0;
			} else {
				ret = 9;
			}
		}
		return ret;
	}
	
	/**
	 * Opens a channel, selects oa(), and runs an unpatterned searchRecords to learn which of up to
	 * 100 slots hold records, then reads each one from SFI 2 (P2 0x14). It returns null only when
	 * the channel cannot be opened. A failed select or an exception returns the coupons collected
	 * so far, and the channel is closed in the finally block.
	 */
	public List getCouponList() {
		
		coupons = new ArrayList();
		couponIndexes = null;
		int recordNo = 0;
		couponIndexes = new byte[100];
		couponArray = new Coupon[100];
		try {
			if (openChannel() != 0) {
				return null;
			}

			if (selectApplet(dataDefine.oa())) {

				long searchResult = searchRecords((byte) 0x02, (byte) 0x00, null,
						couponIndexes);
				int foundIndex = 0;
				int index = 0;
				// If the search failed, every record number from 1 to 100 is read in turn instead
				// of only the listed ones.
				for (foundIndex = 0; foundIndex < 100; foundIndex++) {
					if (searchResult == 0) {
						if (couponIndexes[foundIndex] == -1) {
							continue;
						}
						recordNo = couponIndexes[foundIndex];
					} else {
						recordNo = foundIndex + 1;
					}
					if (readRecord(recordNo, (byte) 0x14, 0) == 0) {
						byte[] dataField = new byte[1];
						ByteUtils.copyAtOffset(responseBuffer, 0, dataField);
						System.arraycopy(responseBuffer, 0, dataField, 0, dataField.length);
						int _length = outLength[0];
						OtaNetManager.logDebug(LOG_TAG, ByteUtils.toHexString(responseBuffer, _length));
						// A record that starts with FF counts as empty; this is what
						// deleteCoupon's 69 FF bytes produce.
						if (dataField[0] != (byte) 0xFF) {
							couponArray[index] = new Coupon(responseBuffer, recordNo);
							coupons.add(couponArray[index]);
							index++;
						}
					}

				}

			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		} finally {
			if (channelOpen) {
				if (closeChannel() == 0) {
					OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
				}
			}
		}
		return coupons;
	}
	
	/**
	 * Finds the first BF0C tag and takes the byte three positions later: past the two tag bytes
	 * and one length byte, this is the first value byte. With no BF0C tag, cardId keeps its
	 * previous value.
	 */
	private static void parseCardId(final byte[] aData) {
		boolean found = false;
		int cardIdTagIndex = -1;
		for (int index = 0; index < aData.length; index++) {
			if (aData[index] == (byte) 0xBF && index + 1 < aData.length
					&& aData[index + 1] == 0x0C) {
				found = true;
				cardIdTagIndex = index;
				break;
			}
		}
		if (found) {
			cardId = new byte[1];
			int cardIdSizeIndex = cardIdTagIndex + 3;
			System.arraycopy(aData, cardIdSizeIndex, cardId, 0, cardId.length);
			OtaNetManager.logInfo(LOG_TAG, "[Usim.checkCardID()] CARD_ID_CODE = " + ByteUtils.bytesToHexString(cardId));
		} else {
			OtaNetManager.logInfo(LOG_TAG, "[Usim.CARD_ID_CODE()] CARD_ID_CODE not found");
		}
	}
	
	/**
	 * From the first BF0C tag onward, every byte equal to 0x4F is taken as an AID tag, with the
	 * next byte as the length and the following bytes as the AID. A 0x4F byte that occurs inside
	 * an AID value also counts. Returns false, leaving ppseAids unchanged, when there is no BF0C
	 * tag or no 0x4F byte after it.
	 */
	private static boolean parsePpseAids(final byte[] bResult) {

		boolean found = false;
		int cardIdTagIndex = -1;
		for (int index = 0; index < bResult.length; index++) {
			if (bResult[index] == (byte) 0xBF && index + 1 < bResult.length
					&& bResult[index + 1] == 0x0C) {
				found = true;
				cardIdTagIndex = index;
				break;
			}
		}
		if (found) {
			List<String> aidOffsets = new ArrayList<String>();
			int ix = 0;
			for (ix = cardIdTagIndex; ix < bResult.length; ix++) {
				if (bResult[ix] == 0x4F) {
					aidOffsets.add(Integer.toString(ix));
				}
			}
			if (aidOffsets.size() > 0) {
				ppseAids = new byte[aidOffsets.size()][];
				for (int index = 0; index < ppseAids.length; index++) {
					int currentAidOffset = Integer.parseInt(aidOffsets
							.get(index));
					// For example, 4F 07 followed by seven bytes yields a 7-byte entry copied from
					// the position right after the length byte.
					int aidSizeIndex = currentAidOffset + 1;
					byte aidSize = bResult[aidSizeIndex];
					OtaNetManager.logInfo(LOG_TAG, "[setPPSE_AID()] aidLen = " + aidSize);
					ppseAids[index] = new byte[aidSize];
					System.arraycopy(bResult, aidSizeIndex + 1, ppseAids[index],
							0, aidSize);
					OtaNetManager.logInfo(LOG_TAG, "[Usim.setPPSE_AID()] PPSE AID["
									+ index + "] = " + ByteUtils.bytesToHexString(ppseAids[index]));
				}
			} else {
				OtaNetManager.logError(LOG_TAG, "[Usim.setPPSE_AID()] PPSE AID not found");
				return false;
			}
		} else {
			OtaNetManager.logError(LOG_TAG, "[Usim.setPPSE_AID()] PPSE AID not found");
			return false;
		}
		return true;
	}
	
	/**
	 * For each S_LIST card other than ba(), it selects the AID on one shared channel, sends GET
	 * PROCESSING OPTIONS, and on 90 00 stores the AFL and adds a CreditCard. It returns true once
	 * the loop has run on an open channel, even when no card was added. It returns false when
	 * there is no stored list, the channel fails, or an exception occurs; an exception stops the
	 * whole loop.
	 */
	private boolean loadCards(List cards) {
		boolean success = false;
		String[][] cardList = cardDb.getCardList(null, S_LIST);
		if (cardList == null) {
			return false;
		}
		
		try {
		long ret = openChannel();
		if (ret == 0) {
			for (int index = 0; index < cardList.length; index++) {
				// A 14-hex-digit (7-byte) AID must also answer with 0x07 at index 3. In a select
				// answer laid out as 6F L 84 L, that is the DF-name length byte.
				if (!cardList[index][AID_IDX].trim().equalsIgnoreCase(dataDefine.ba()))
					if (selectApplet(cardList[index][AID_IDX].trim())
							&& (cardList[index][AID_IDX].length() != 14 || responseBuffer[3] == 0x07)) {
						// An AID shorter than 14 characters makes substring throw, which ends the
						// whole load through the catch.
						boolean isMainCard = cardList[index][AID_IDX]
								.substring(0, 14).equals(
										dataDefine.va());
						int anotherTagIndex = -1;
						boolean mainCardTag = false;
						// Takes the first A5 byte as the proprietary template tag, reads its
						// length, then looks inside that many bytes for tag 9F38 to decide whether
						// the command needs PDOL data.
						for (int ix = 0; ix < responseBuffer.length; ix++) {
							if (responseBuffer[ix] == (byte) 0xA5
									&& ix + 1 < responseBuffer.length) {
								anotherTagIndex = responseBuffer[ix + 1];
								ix += 2;
								byte[] cardInfoBytes = new byte[anotherTagIndex];
								System.arraycopy(responseBuffer, ix,
										cardInfoBytes, 0,
										cardInfoBytes.length);
								for (int iy = 0; iy < cardInfoBytes.length; iy++) {
									if (cardInfoBytes[iy] == (byte) 0x9F
											&& iy + 1 < cardInfoBytes.length
											&& cardInfoBytes[iy + 1] == 0x38) {
										mainCardTag = true;
										break;
									}
								}
								break;
							}
						}
						// GET PROCESSING OPTIONS, with PDOL data when the FCI lists tag 9F38
						byte[] readBuffer;
						if (mainCardTag) {
							readBuffer = new byte[] { (byte) 0x80, (byte) 0xA8,
									0x00, 0x00, 0x04, (byte) 0x83, 0x02,
									0x04, 0x10 };
						} else {
							readBuffer = new byte[] { (byte) 0x80, (byte) 0xA8,
									0x00, 0x00, 0x02, (byte) 0x83, 0x00 };
						}
						ByteUtils.fillRange(responseBuffer, 0, (byte) 0,
								responseBuffer.length);
						outLength[0] = 0;
						long retVal = sendChipCommand(readBuffer,
								readBuffer.length, responseBuffer, outLength);
						if (retVal == 8194) {
							if (lastSwOk) {
								byte[] afl = responseBuffer;
								int aflOffset = 0;
								int aflSize = 0;
								// A format-1 answer (tag 80) holds two AIP bytes and then the AFL,
								// so the AFL starts at offset 4 and is the 80 length minus 2.
								// Otherwise tag 94 is searched for. For example, 80 0A 1C 00
								// followed by eight bytes gives an 8-byte AFL, split below into
								// two 4-byte entries.
								if (afl[0] != (byte) 0x80) {
									for (int ix = 0; ix < afl.length; ix++) {
										if (afl[ix] == (byte) 0x94
												&& ix + 1 < afl.length) {
											aflOffset = ix + 2;
											aflSize = afl[ix + 1];
											break;
										}
									}
								} else {
									aflOffset = 4;
									aflSize = afl[1] - 2;
								}
								if (aflSize > 0) {
									byte[] aflInfo = new byte[aflSize];
									System.arraycopy(afl, aflOffset, aflInfo, 0,
											aflInfo.length);
									// Integer division drops any trailing bytes that do not fill a
									// complete 4-byte entry.
									aflRecords = new byte[aflInfo.length / 4][4];
									for (int ix = 0; ix < aflRecords.length; ix++) {
										System.arraycopy(aflInfo, ix * 4,
												aflRecords[ix], 0, 4);
									}
								} else {
									OtaNetManager.logInfo(LOG_TAG,
											"[Usim.setAFL()] setAFL not found");
								}
								retVal = 0;
							} else {
								if (responseBuffer[outLength[0] - 2] == 0x6A
										&& responseBuffer[outLength[0] - 1] == (byte) 0x83) {
									retVal = 9;
								} else {
									retVal = 9;
								}
							}
						}
						// Only cards whose GET PROCESSING OPTIONS answered 90 00 are added. The
						// slot and name arguments stay null for chip cards.
						if (retVal == 0) {
							cards.add(new CreditCard(null, null,
									cardList[index][AID_IDX].trim(),
									cardList[index][LABEL_IDX].trim(),
									cardList[index][CO_IDX].trim(),
									cardList[index][GOODID_IDX].trim(),
									cardList[index][CORP_IDX].trim(),
									isMainCard));
						}
					}

			}
			success = true;
		}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		} finally {
			if (channelOpen) {
				if (closeChannel() == 0) {
					OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
				}
			}
		}
		return success;
	}
	
	/**
	 * Hands WalletCallback a lock and the target list, opens a service instance, requests the
	 * default card directory, and waits up to 10 seconds for the callback to notify the lock
	 * before refreshing mainSlot. bcFrameOpen is raised at the start and not cleared in this
	 * method. It returns false when getNMInstance gives anything other than 0 or 101, or when an
	 * exception occurs.
	 */
	private boolean loadBcCards(List cards)
	{
		try{
			bcFrameOpen = true;
			Object lock = new Object();
			WalletCallback.setLockAndCards(bcCallback, lock, cards);

			if(BCService == null)
			{
				OtaNetManager.logError(LOG_TAG, "BCService null");
			}

			BCService.getNMInstance(bcTestMode, dataDefine.bfp(), dataDefine.bfa(), 1, bcResult);

			if (Integer.parseInt(new String(bcResult)) == 0 || Integer.parseInt(new String(bcResult)) == 101)
			{
				BCService.getNMCardDirDefault("0", bcResult);
				OtaNetManager.logError(LOG_TAG, "getNMCardDirDefault result= " +  new String(bcResult));
				synchronized(lock){
					lock.wait(10000);
				}
				
				mainSlot = findMainSlot();
			}
			else
			{
				OtaNetManager.logError(LOG_TAG, "getNMInstance result = " + new String(bcResult));
				return false;
			}

		}catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			return false;
		} finally{
			// The instance is released on every path, including a rejected getNMInstance and the
			// early false return.
			try {
				BCService.releaseNMInstance();
			} catch (RemoteException e) {
				OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			}
			OtaNetManager.logWarning(LOG_TAG, "BCframeEnd");
		}
		return true;
	}
	
	/**
	 * Gathers the service's cards (only when bcFrameworkEnabled and ba() appears among the stored
	 * AIDs) and the on-chip cards from loadCards into one list. That list becomes creditCards and
	 * feeds updatePpseList. Then exactly one message goes out: BC_FAIL -3107 when ba() is listed
	 * but the framework is off, BC_FAIL -3106 when bcEmpty or bcFrameOpen is set, and SUCCESS
	 * otherwise. On an exception it sends SUCCESS unless an error was already sent, and returns
	 * null.
	 */
	public List getCreditCardList() {
		boolean errorFlag = false;
		List cards;
		try{
		boolean ixdeDorInfo = false;

		String[] aid = cardDb.getAidArray(null, S_LIST, AID_IDX);

		if(aid != null && aid.length > 0) {
			for(int i=0;i<aid.length;i++) {
				// bcPresent is set when the first stored AID is ba(), and it is never reset in
				// this class.
				if(aid[0].trim().equalsIgnoreCase(dataDefine.ba())) {
					bcPresent=true;
				}
				OtaNetManager.logDebug(LOG_TAG, aid[i]);
				if(aid[i].trim().equals(dataDefine.ba())) {
					OtaNetManager.logDebug(LOG_TAG, "Find BC_MOBILE");
					ixdeDorInfo = true;
					break;
				}
			}
		}
		creditCards = null;
		cards = new ArrayList();
	
		// When bcPresent is set, the service's cards are placed ahead of the chip cards; otherwise
		// the chip cards come first.
		if(bcPresent) {
			if(bcFrameworkEnabled && ixdeDorInfo){
				loadBcCards(cards);
			}
			loadCards(cards);
		}  else {
			loadCards(cards);
			
			if(bcFrameworkEnabled && ixdeDorInfo){
				loadBcCards(cards);
			}
		}
		// creditCards is null while loading runs, so setMainCard called in that window cannot find
		// slots.
		creditCards = cards;
		long setPpseResult = updatePpseList(cards);
		if(setPpseResult == 0){
			OtaNetManager.logDebug(LOG_TAG, "setPPSE UPDATE SUCCESS");
		} else {
			if(setPpseResult == -2001){
				OtaNetManager.logDebug(LOG_TAG, "PPSE APPLET NOT FOUND");
			} else {
				OtaNetManager.logDebug(LOG_TAG, "setPPSE UPDATE FAIL");
			}
		}
		
		// Messages are sent after updatePpseList, so the UI hears about the result only once the
		// main-card marks are in place.
		if(ixdeDorInfo && !bcFrameworkEnabled) {
			errorFlag = true;
			AppContextHolder.getInstance();
			AppContextHolder.sendIntMessage(BC_FAIL, -3107);
		} else if(bcEmpty || bcFrameOpen) {
			errorFlag = true;
			AppContextHolder.getInstance();
			AppContextHolder.sendIntMessage(BC_FAIL, -3106);
		}
		OtaNetManager.logDebug(LOG_TAG, "SCMSBC: " + ixdeDorInfo + " BCframework: " + bcFrameworkEnabled);  
		OtaNetManager.logDebug(LOG_TAG, "BCempty: " + bcEmpty+ " BCframeopen: " + bcFrameOpen);
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			if(!errorFlag) {
				AppContextHolder.getInstance();
				AppContextHolder.sendStringMessage(SUCCESS,"");
			}
			return null;
		}
		if(!errorFlag) {
			AppContextHolder.getInstance();
			AppContextHolder.sendStringMessage(SUCCESS,"");
		}
		return cards;
	}
	
	/**
	 * Returns a two-row table: row 0 holds each loaded card's AID, and row 1 the LABEL_IDX value
	 * of the stored row with the same AID, or null when none matches. For example, cards X and Y
	 * with only X stored as "A" give {{X, Y}, {"A", null}}.
	 */
	public String[][] getCardInfo() {
		
		String[][] cardInfo = null;
		String[][] cardList = CardListManager.getInstance().getCardList(null, S_LIST);
		String creditCardArray[][] = null;
		// Reloading from the card here also sends getCreditCardList's UI message. The method
		// returns null when either list is missing.
		List creditCardList = getCreditCardList();
		
		if(creditCardList == null || cardList == null){
			return cardInfo;
		}
		
		String[] creditAids = new String[creditCardList.size()];
		String[] creditNames = new String[creditCardList.size()];
		
		for (int i=0; i<creditCardList.size(); i++) {
			creditAids[i] = ((CreditCard)creditCardList.get(i)).getCreditCardAid().trim();
		}

		for (int j=0; j<cardList.length; j++) {			
			for (int k=0; k<creditAids.length; k++) {				
				if (cardList[j][AID_IDX].trim().equals(creditAids[k]))
					creditNames[k] = cardList[j][LABEL_IDX];
			}
		}		
		creditCardArray = new String[2][creditAids.length];
		
		for (int m = 0; m < creditAids.length; m++) {
			creditCardArray[0][m] = creditAids[m];
			creditCardArray[1][m] = creditNames[m];
		}
		
		cardInfo = creditCardArray;
		return cardInfo;
	}
	
	public List getCardListPPSE(){
		return UsimCardManager.getInstance().listAids(keyBytes, keyId);
	}
	
	public List getPostPayTransListConfigDF(){
		return UsimCardManager.getInstance().getAidList(keyBytes, keyId);
	}
	
	/**
	 * On one channel, it selects up to three transport applets in order (ka(), cas(), then the one
	 * from dataDefine.toa()) and adds a TransportCard typed 1, 2 or 3 for each applet that
	 * selects. A failed balance read still adds the card with balance "0". It returns an empty
	 * list when the channel cannot open, and the cards gathered so far when an exception occurs.
	 */
	public List getTransportCardBalance() {
		List list = new ArrayList();
		try {
			if (openChannel() == 0) {
				if (selectApplet(dataDefine.ka())) {
					TransportCard card = new TransportCard();
					byte[] balance = new byte[8];
					if (readBalance(balance) == 0) {
						// The eight hex characters are parsed as a signed int, so a balance with
						// its top bit set throws, and the exception path returns the cards already
						// added.
						String value = String.valueOf(Integer.parseInt(new String(balance), 16));
						card.setType(1);
						card.setBalance(value);
						OtaNetManager.logDebug(LOG_TAG, card.getType() + " " + card.getBalance());
					} else {
						card.setType(1);
						card.setBalance("0");
					}
					list.add(card);
				}
				if (selectApplet(dataDefine.cas())) {
					TransportCard card = new TransportCard();
					byte[] balance = new byte[8];
					if (readBalance(balance) == 0) {
						String value = String.valueOf(Integer.parseInt(new String(balance), 16));
						card.setType(2);
						card.setBalance(value);
						OtaNetManager.logDebug(LOG_TAG, card.getType() + " " + card.getBalance());
					} else {
						card.setType(2);
						card.setBalance("0");
					}
					list.add(card);
				}
				// The third balance is read inline with instruction 53 instead of readBalance's
				// 4C, with the same '0' fill and hex conversion.
				if (selectApplet(ByteUtils.bytesToHexString(dataDefine.toa()))) {
					TransportCard card = new TransportCard();
					byte[] balance = new byte[8];
					byte[] header = { (byte) 0x90, 0x53, 0x00, 0x00, 0x04 };
					byte[] bResBuffer = new byte[255];
					int[] nResSize = new int[1];
					ByteUtils.fillRange(balance, 0, (byte) 48, balance.length);
					long ret = sendChipCommand(header, header.length, bResBuffer, nResSize);
					if (ret == 8194) {
						if (lastSwOk) {
							byte[] rawBalance = new byte[4];
							ByteUtils.copyRange(rawBalance, 0, bResBuffer, 0, rawBalance.length);
							byte[] hexBalance = ByteUtils.toHexString(rawBalance, rawBalance.length).getBytes();
							ByteUtils.copyRange(balance, 0, hexBalance, 0, hexBalance.length);
							OtaNetManager.logDebug(LOG_TAG, "balance! " + ByteUtils.bytesToHexString(balance));
							OtaNetManager.logDebug(LOG_TAG, "SUCCESS! BAL: [" + new String(balance) + "]");
							ret = 0;
						} else {
							ret = 9;
						}
					}
					if (ret == 0) {
						String value = String.valueOf(Integer.parseInt(new String(balance), 16));
						card.setType(3);
						card.setBalance(value);
						OtaNetManager.logDebug(LOG_TAG, card.getType() + " " + card.getBalance());
					} else {
						card.setType(3);
						card.setBalance("0");
					}
					list.add(card);
				}
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			return list;
		} finally {
			if (channelOpen) {
				if (closeChannel() == 0) {
					OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
				}
			}
		}
		return list;
	}
	
	/**
	 * Registers with UsimCardManager.selectApplication the stored S_LIST AIDs that match a loaded
	 * card, together with the AIDs from list selector 6. When the call returns 0 and a selectedAid
	 * is reported, the card with that AID is marked main. If the selected AID is ba(), the card
	 * whose slot equals mainSlot is marked instead, provided mainSlot is not negative.
	 */
	private long updatePpseList(List cards)
	{
		List arrCards = cardDb.getAidList(null, 6, AID_IDX);
		List ppseList = cardDb.getAidList(null, S_LIST, AID_IDX);

		List registeredList = new ArrayList();
		// Matching ignores case and surrounding spaces, and keeps the stored order. An empty card
		// list registers nothing, but selectApplication is still called.
		if (cards != null && cards.size() > 0 && ppseList != null && ppseList.size() > 0) {

			OtaNetManager.logDebug("UsimWallet", "credit: " + cards.size());
			
			for (Iterator i = ppseList.iterator(); i.hasNext();) {
				String aid = (String)i.next();
				
				for (int j = 0; j < cards.size(); j++) {					
					if (aid.trim().equalsIgnoreCase(
							((CreditCard) cards.get(j)).getCreditCardAid().trim())) {

						OtaNetManager.logDebug("UsimWallet", "credit.get(i).getCreditCardAid()): "
								+ ((CreditCard) cards.get(j)).getCreditCardAid().trim());
						registeredList.add(aid.trim());
						break;
					}
				}
			}
		}

		// The return code is passed back to getCreditCardList, which logs -2001 separately from
		// other failures.
		long retVal = UsimCardManager.getInstance().selectApplication(keyBytes, keyId, arrCards, registeredList);
		if(retVal == 0 && UsimCardManager.getInstance().selectedAid != null) {

			String aid = UsimCardManager.getInstance().selectedAid.trim();
			if (!aid.trim().equalsIgnoreCase(dataDefine.ba())) {
				for (int j = 0; j < cards.size(); j++) {					
					if (((CreditCard) cards.get(j)).getCreditCardAid().trim()
							.equalsIgnoreCase(aid)) {
						((CreditCard) cards.get(j)).markCreditMainCard(true);
					}
				}
			} else if(mainSlot >= 0) {

				// Only service cards carry a slot number, so this loop can only mark one of them.
				for (int j = 0; j < cards.size(); j++) {
					if(((CreditCard)cards.get(j)).getSlotNumber() == mainSlot){
						OtaNetManager.logError(LOG_TAG, String.valueOf(mainSlot));
						((CreditCard)cards.get(j)).markCreditMainCard(true);
					}
				}
			}
		}
		return retVal;
	}
	
	/**
	 * Overwrites each listed record of SFI 2 with 69 bytes of FF, the width of a writeCoupon
	 * record; getCouponList then skips those records as empty. It needs the channel to open, oa()
	 * to be selected and verifyPin to succeed. It stops at the first failing record, closes the
	 * channel and returns that code, and returns 0 once every record is cleared.
	 */
	public long deleteCoupon(byte[] record) {
		long result = -1;
		OtaNetManager.logDebug(LOG_TAG, "delete coupon start");
		try {
			result = openChannel();
			if (result == 0 && selectApplet(dataDefine.oa()) && verifyPin()) {
				StringBuffer filterBuffer = new StringBuffer();
				// 69 "FF" pairs give 69 bytes once deleteRecord parses the hex.
				for (int ix = 0; ix < 69; ix++) {
					filterBuffer.append("FF");
				}
				for (int ix = 0; ix < record.length; ix++) {
					result = deleteRecord(record[ix], (byte) 0x14,
							filterBuffer.toString());
					if (result != 0) {
						closeChannel();
						return result;
					}
				}
				if (result == 0) {
					if (channelOpen && closeChannel() == 0) {
						OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
					}
					return result;
				}
			}
		} catch (Exception e) {
			OtaNetManager.logDebug(LOG_TAG, e + "");
		}
		// On the remaining paths (failed select, failed PIN, exception) the method returns the
		// closeChannel result.
		if (channelOpen) {
			result = closeChannel();
			if (result == 0) {
				OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
			}
		}
		return result;
	}

	// UPDATE RECORD; reports 9 when the card answers without a 90 00 status word
	private long deleteRecord(byte recordNo, byte sfi,
			final String filter) {
		// Sends UPDATE RECORD (00 DC) with P1 as the record number and P2 as sfi passed raw; the
		// parsed filter bytes form the whole record body and set Lc. Codes other than 8194 are
		// passed through unchanged.
		byte[] bData = ByteUtils.parseHexBytes(filter);
		byte[] header = { (byte) 0x00, (byte) 0xDC, recordNo, sfi,
				(byte) bData.length };
		byte[] sBuffer = new byte[header.length + bData.length];
		byte[] rBuffer = new byte[255];
        int[] nSize = new int[1];
		ByteUtils.copyRange(sBuffer, 0, header, 0, header.length);
		ByteUtils.copyRange(sBuffer, header.length, bData, 0,bData.length);
        long ret = sendChipCommand(sBuffer, sBuffer.length, rBuffer, nSize);
        
        if (ret == 8194 && !lastSwOk) {
			return 9;
		}
		return ret == 8194 ? 0 : ret;
	}
	
	
	/**
	 * Runs the same search-then-read loop as getCouponList, but returns each record's raw data
	 * without the two status bytes. Unlike getCouponList, it returns an empty list rather than
	 * null when the channel cannot open.
	 */
	public List getBinaryCoupon() {
		binaryCoupons = new ArrayList();
		couponIndexes = null;
		int recordNo = 0;
		couponIndexes = new byte[100];
		couponArray = new Coupon[100];
		try {
			if (openChannel() != 0) {
				return binaryCoupons;
			}

			if (selectApplet(dataDefine.oa())) {

				long searchResult = searchRecords((byte) 0x02, (byte) 0x00, null, couponIndexes);
				int foundIndex = 0;
				for (foundIndex = 0; foundIndex < 100; foundIndex++) {
					if (searchResult == 0) {
						if (couponIndexes[foundIndex] == -1) {
							continue;
						}
						recordNo = couponIndexes[foundIndex];
					} else {
						recordNo = foundIndex + 1;
					}
					OtaNetManager.logDebug(LOG_TAG, new StringBuilder(String.valueOf(recordNo)).toString());
					if (readRecord(recordNo, (byte) 0x14, 0) == 0) {
						byte[] dataField = new byte[1];
						ByteUtils.copyAtOffset(responseBuffer, 0, dataField);
						System.arraycopy(responseBuffer, 0, dataField, 0, dataField.length);
						int _length = outLength[0];
						OtaNetManager.logDebug(LOG_TAG, ByteUtils.toHexString(responseBuffer, _length));
						if (dataField[0] != (byte) 0xFF) { 
							// A new array is made for each record, so each list entry keeps its
							// own bytes while couponBytes moves on to the next record.
							couponBytes = new byte[_length-2];
							System.arraycopy(responseBuffer, 0, couponBytes, 0, couponBytes.length);
							binaryCoupons.add(couponBytes);
						}
					}
				}
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		} finally {
			if (channelOpen) {
				if (closeChannel() == 0) {
					OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
				}
			}
		}
		return binaryCoupons;
	}
	
	/**
	 * Converts each coupon to the 69-byte record layout, then, on an open channel with oa()
	 * selected and the PIN verified, sends each one with A0 D2 00 14. Records of 69 bytes or more
	 * are sent as they are. A null list returns -1 without touching the card.
	 */
	public long writeCoupon(List _cpnList) {

		long commandResult = -1;

		List chipCpnList = new ArrayList();

		if(_cpnList != null) {
			try {
				for(int i=0;i<_cpnList.size();i++) {
					// records shorter than 69 bytes are padded with 0xFF to the 69-byte layout
					if(((byte[])_cpnList.get(i)).length < 69) {
						OtaNetManager.logDebug(LOG_TAG, "old ver.");
						// A short record is read as 20 + 33 + 2 + 2 bytes (coupon id, goods id,
						// version, confirm code). Each field is widened with FF to 22 + 40 + 5 + 2
						// = 69 bytes: 2, 7 and 3 pad bytes, with the confirm code kept as it is.
						byte[] couponID = new byte[20];
						byte[] goodsID = new byte[33];
						byte[] apiVer = new byte[2];
						byte[] cpnConfirmCode = new byte[2];

						byte[] newCouponId = new byte[22];
						byte[] newGoodsId = new byte[40];
						byte[] newApiVer = new byte[5];
						
						byte[] fillCoupon = new byte[69];
						byte[] fillb2 = {(byte)0xFF, (byte)0xFF};
						byte[] fillb7 = {(byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF};
						byte[] fillb3 = {(byte)0xFF, (byte)0xFF, (byte)0xFF};
						
						int offset = 0;
						offset = ByteUtils.copyAtOffset((byte[])_cpnList.get(i), offset , couponID);
						offset = ByteUtils.copyAtOffset((byte[])_cpnList.get(i), offset , goodsID);
						offset = ByteUtils.copyAtOffset((byte[])_cpnList.get(i), offset , apiVer);
						ByteUtils.copyAtOffset((byte[])_cpnList.get(i), offset , cpnConfirmCode);
						
						System.arraycopy(couponID, 0, newCouponId, 0, couponID.length);
						System.arraycopy(fillb2, 0, newCouponId, couponID.length, fillb2.length);
						System.arraycopy(goodsID, 0, newGoodsId, 0, goodsID.length);
						System.arraycopy(fillb7, 0, newGoodsId, goodsID.length, fillb7.length);
						System.arraycopy(apiVer, 0, newApiVer, 0, apiVer.length);
						System.arraycopy(fillb3, 0, newApiVer, apiVer.length, fillb3.length);
						System.arraycopy(newCouponId, 0, fillCoupon, 0, newCouponId.length);
						System.arraycopy(newGoodsId, 0, fillCoupon, newCouponId.length, newGoodsId.length);
						System.arraycopy(newApiVer, 0, fillCoupon, newCouponId.length + newGoodsId.length, newApiVer.length);
						System.arraycopy(cpnConfirmCode, 0, fillCoupon, newCouponId.length + newGoodsId.length + newApiVer.length, cpnConfirmCode.length);
						OtaNetManager.logDebug(LOG_TAG, ByteUtils.bytesToHexString(fillCoupon));
						
						chipCpnList.add(fillCoupon);
					} else {
						chipCpnList.add((byte[])_cpnList.get(i));
					}
				}

				commandResult = openChannel();  
				if (commandResult == 0 && selectApplet(dataDefine.oa()) && verifyPin()) {
					for (int i = 0; i < chipCpnList.size(); i++) {
						// Lc is the record length cast to a byte, so each record must fit in one
						// APDU.
						byte[]  _nRec  = { (byte) 0xA0, (byte) 0xD2, 0x00, 0x14, (byte) ((byte[])chipCpnList.get(i)).length};
						byte[] bSendBuffer = new byte[_nRec.length + ((byte[])chipCpnList.get(i)).length];
						ByteUtils.fillRange(responseBuffer, 0, (byte) 0x00,
								responseBuffer.length);
						outLength[0] = 0;
						ByteUtils.copyRange(bSendBuffer, 0, _nRec, 0, _nRec.length);
						ByteUtils.copyRange(bSendBuffer, _nRec.length, ((byte[])chipCpnList.get(i)), 0, ((byte[])chipCpnList.get(i)).length);
						commandResult = sendChipCommand(bSendBuffer, bSendBuffer.length, responseBuffer, outLength);

						// A failing record does not stop the loop; only the last record's result
						// decides whether 0 is returned. If it failed, control reaches the final
						// close and the close result is returned.
						if (commandResult == 8194) {
							if (lastSwOk)
								commandResult = 0;
							else
								commandResult = 9;
						}
						if (commandResult == 0) {
							byte[] temp = new byte[1];
							ByteUtils.copyAtOffset(responseBuffer, 0, temp);
							OtaNetManager.logDebug(LOG_TAG, ByteUtils.bytesToHexString(temp));
						}
					}
					if (commandResult == 0) {
						if (channelOpen) {
							if (closeChannel() == 0) {
								OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
							}
						}
						return 0;
					}
				}
			} catch (Exception e) {
				OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
				if (channelOpen) {
					commandResult = closeChannel();
					if (commandResult == 0) {
						OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
					}
				}
				return commandResult;
			}
		}
		if (channelOpen) {
			commandResult = closeChannel();
			if (commandResult == 0) {
				OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
			}
		}
		return commandResult;
	}

	
	
	/**
	 * Builds a 44-byte record and writes it with UPDATE RECORD to SFI 1 (P2 0x0C), at record
	 * number brandId. Layout: 1 byte brand id, 1 byte sub-brand id, 20 bytes of card-number data,
	 * a 00 byte, 20 bytes of name, and a final 00. A non-numeric brandId or subbrandId throws
	 * NumberFormatException before any try block.
	 */
	public long writeMembership(final String brandId, final String subbrandId,
			final String brandLabel, final String cardNumber) {
		
		byte[] mbshRecord = new byte[44];
		byte[] brandIdBuffer = {(byte) Integer.parseInt(brandId)};
		byte[] subbrandIdBuffer = {(byte) Integer.parseInt(subbrandId)};
				
		byte[] cardLabelBuffer = new byte[20];
		
		byte[] tempCardNumBuff = new byte[16];
		ByteUtils.fillBytes(tempCardNumBuff, (byte) 0);
		ByteUtils.copyRange(tempCardNumBuff, 0, cardNumber.getBytes(), 0, cardNumber.getBytes().length);
		
		ByteUtils.fillBytes(cardLabelBuffer, (byte) -1);
		// The first 16 characters of cardNumber are read as hex into 8 bytes, followed by D0 00 0F
		// and FF fill. For example, "1234567890123456" gives 12 34 56 78 90 12 34 56 D0 00 0F and
		// then nine FF bytes.
		ByteUtils.copyRange(cardLabelBuffer, 0, ByteUtils.parseHexBytes(new String(tempCardNumBuff)), 0, tempCardNumBuff.length/2);

		byte[] bcdIdByte = {(byte)0xD0, (byte) 0, (byte) 15};
		ByteUtils.copyRange(cardLabelBuffer, tempCardNumBuff.length/2, bcdIdByte, 0, bcdIdByte.length);

		byte[] mbshRecordSubByte = ByteUtils.parseHexBytes("00");

		byte[] cardNameBuffer = new byte[20];
		ByteUtils.fillBytes(cardNameBuffer, (byte) 0x20);
		
		long commandResult = -1;
		try {
			// The name is the EUC-KR encoding of brandLabel, padded with spaces (0x20) to 20
			// bytes. An encoding failure returns -1 before the card is touched.
			byte[] cardNameTemp = brandLabel.getBytes("EUC-KR");
			if(cardNameTemp != null) 
				ByteUtils.copyRange(cardNameBuffer, 0, cardNameTemp, 0, cardNameTemp.length);
		} catch (Exception e) {
			return commandResult;
		}
		
		int offset = 0;
		offset = ByteUtils.copyToOffset(brandIdBuffer, mbshRecord, offset);
		offset = ByteUtils.copyToOffset(subbrandIdBuffer, mbshRecord, offset);
		offset = ByteUtils.copyToOffset(cardLabelBuffer, mbshRecord, offset);
		offset = ByteUtils.copyToOffset(mbshRecordSubByte, mbshRecord, offset);
		offset = ByteUtils.copyToOffset(cardNameBuffer, mbshRecord, offset);
		ByteUtils.copyToOffset(ByteUtils.parseHexBytes("00"), mbshRecord, offset);
		
		try {
			commandResult = openChannel();
			if (commandResult == 0 && selectApplet(dataDefine.oa()) && verifyPin()) {
				int recNum = Integer.parseInt(brandId);
				// The record number is brandId cast to a byte, so brand ids above 255 wrap.
				byte[] header = { (byte) 0x00, (byte) 0xDC, (byte) recNum,
						(byte) 0x0C, (byte) 44 };
				byte[] bSendBuffer = new byte[header.length + mbshRecord.length];
				byte[] bResBuffer = new byte[255];
			    int[] nResSize = new int[1];

				ByteUtils.copyRange(bSendBuffer, 0, header, 0, header.length);
				ByteUtils.copyRange(bSendBuffer, header.length, mbshRecord, 0, mbshRecord.length);

			    commandResult = sendChipCommand(bSendBuffer, bSendBuffer.length, bResBuffer, nResSize);
			    if (commandResult == 8194) {
					if (lastSwOk)
						commandResult = 0;
					else
						commandResult = 9;
				}
			    if (channelOpen) {
					if (closeChannel() == 0) {
						OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
					}
				}
			    return commandResult;
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
		if (channelOpen) {
			commandResult = closeChannel();
			if (commandResult == 0) {
				OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
			}
		}
	    return commandResult;
	}
	
	/**
	 * Reads records 1 to 30 of SFI 1 (P2 0x0C) directly, without a search, and builds a Membership
	 * from each record that answers 90 00 and does not start with FF. It returns null only when
	 * the channel cannot open.
	 */
	public List getMembershipList() {
		int membershipCount = 0;
		memberships = new ArrayList();
		membershipArray = new Membership[30];
		long commandResult = -1;
		try {
			commandResult = openChannel();
			if (commandResult != 0) {
				return null;
			}

			if (selectApplet(dataDefine.oa())) {				
				byte[] _data = new byte[1];
				int recNo = 0;
				// A missing record (readRecord -2 or -3) is skipped and the loop continues; there
				// is no early exit at the first gap.
				for (recNo = 0; recNo < 30; recNo++) {
					commandResult = readRecord(recNo + 1, (byte) 0x0C, 0);
					if (commandResult == 0) {
						OtaNetManager.logDebug(LOG_TAG, "readRecordCmd suc");						
						_data = new byte[1];
						int _length = outLength[0];
						OtaNetManager.logDebug(LOG_TAG, ByteUtils.toHexString(responseBuffer, _length));
						System.arraycopy(responseBuffer, 0, _data, 0, _data.length);
						if (_data[0] != (byte) 0xFF) {
							membershipArray[membershipCount] = new Membership(responseBuffer);							
							memberships.add(membershipArray[membershipCount]);
							membershipCount++;
						}
					}
				}
			}
		} catch (Exception e) {
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		} finally {
			if (channelOpen) {
				if (closeChannel() == 0) {
					OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
				}
			}
		}
		return memberships;		
	}
	
	/**
	 * Works like deleteCoupon but on SFI 1. Each listed record is overwritten with 44 FF bytes,
	 * the size writeMembership writes, so getMembershipList skips it. The method stops at the
	 * first failure and returns that code.
	 */
	public long deleteMemberShip(byte[] indexArray)
	{
		long commandResult = -1;
		try
		{
			commandResult = openChannel();
	        if(commandResult == 0 && selectApplet(dataDefine.oa()) && verifyPin()){
	           	StringBuffer reSb = new StringBuffer();
	           	for(int j=0;j<44;j++){
	        		reSb.append("FF");
	        	}
	        	String re = reSb.toString();

		        for (int j = 0; j < indexArray.length; j++){
					commandResult = deleteRecord(indexArray[j], (byte)0x0C, re);
					if(commandResult != 0){
						closeChannel();
						return commandResult;
					}
		        }
		        if (commandResult == 0) {
		        	if (channelOpen && closeChannel() == 0) {
		        		OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
		        	}
		        	return commandResult;
		        }
	        }
		}
		catch(Exception e)
		{
			OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
		}
		if(channelOpen)
		{
			commandResult = closeChannel();
			if(commandResult == 0)
				OtaNetManager.logDebug(LOG_TAG, "CHANNEL CLOSE");
		}
		
		return commandResult;
		
	}
	
	/**
	 * Refreshes ppseNeedsUpdate, resets OtaManager and clears the network session, then looks up
	 * aid (trimmed, case-ignored) in the ABLE_LIST rows. The first matching row's columns 0 to 5
	 * go to cardManager.requestCardCheck. A null aid or no matching row sends UFin_FAIL 2. A null
	 * list sends nothing and starts no check.
	 */
	public void installCreditSD(final String aid, Handler handler) {
		
		AppContextHolder.getInstance().setHandler(handler);
		
		if(aid == null) {
			AppContextHolder.getInstance();
			AppContextHolder.sendIntMessage(UFin_FAIL, 2);
			return;
		}
		
		// These flags are set before the lookup, so they are already changed even when the aid
		// turns out to be unknown.
		ppseNeedsUpdate = false;
		creditSdFlag = true;
		ppseNeedsUpdate = UsimCardManager.getInstance().prepareAidList(keyBytes, keyId);
		OtaManager.reset();
		cardManager.net.transaction.clearSession();
		
		int index = -1; 
		String[][] source = cardDb.getCardList(null, ABLE_LIST);
		List arrCheckIndex = new ArrayList();

		if (source != null) {
			for(int i=0;i<source.length;i++) {
				if(source[i][AID_IDX].trim().equalsIgnoreCase(aid.trim())) {
					index = i;
					break;
				}
			}

			if(index < 0) {
				AppContextHolder.getInstance();
				AppContextHolder.sendIntMessage(UFin_FAIL, 2);
				return;
			}

			String[] checkList = new String[6];
			checkList[0] = source[index][0];
			checkList[1] = source[index][1];
			checkList[2] = source[index][2];
			checkList[3] = source[index][3];
			checkList[4] = source[index][4];
			checkList[5] = source[index][5];
			
			arrCheckIndex.add(checkList);
			
			cardManager.requestCardCheck(checkList);
		}
	}

	/**
	 * Stores the key material used by every later getHandle and UsimCardManager call. The bytes of
	 * tid come from the platform default charset.
	 */
	public void initKey(final String tid, final byte[] newKey, final String cplc, final boolean testMode,  Handler handler, Context context) {

		keyId = tid.getBytes();
		keyBytes = newKey;
		bcTestMode = testMode;
		
		AppContextHolder.getInstance().setHandler(handler);
		AppContextHolder.replaceContext(context);		
		bcBound = false;
		
		// The same keyId and keyBytes are also handed to UsimPinCipher.
		UsimPinCipher.getInstance().encryptAndStore(keyId, keyBytes);
	}
	
	/**
	 * Asks UsimCardManager whether its default AID is present, using the current keys.
	 */
	public boolean ppseAppletCheck(){
		return UsimCardManager.getInstance().hasDefaultAid(keyBytes, keyId);
	}

	/**
	 * Binds to IMobileCardService only when the ba() applet can be selected (initApplet returns
	 * 0). The intent action is the interface's class name and carries this process id as "myPid".
	 * The return value is whether bindService accepted, which also becomes bcFrameworkEnabled. A
	 * failed select leaves the previous value in place and returns it.
	 */
	public boolean initBCFramework(Context context, Handler handler) {
		
		if(initApplet(dataDefine.ba()) == 0) {
			
			AppContextHolder.getInstance().setHandler(handler);
			
			Intent intent = new Intent(IMobileCardService.class.getName());
			intent.putExtra("myPid", android.os.Process.myPid());
			
			bcBound = context.bindService(intent, bcConnection, Context.BIND_AUTO_CREATE);
			bcFrameworkEnabled = bcBound;
		}
		return bcFrameworkEnabled;
	}
	
	/**
	 * Acts only when the framework is enabled, bound and connected: it unregisters the callback
	 * before unbinding. bcFrameworkEnabled stays true afterwards, so getCreditCardList may still
	 * try loadBcCards.
	 */
	public void releaseBCFramework(Context context)
	{
		if(bcFrameworkEnabled && bcBound && BCService != null)
		{
			try {
				BCService.unregisterCB(bcCallback);
				
				if(bcConnection != null)
				{
					OtaNetManager.logError(LOG_TAG, context.toString());
					context.unbindService(bcConnection);
					bcBound = false;
				}
			} catch(Exception e) {
				OtaNetManager.logErrorWithCause(LOG_TAG, "", e);
			}
		}
	}

	/**
	 * A null response or one shorter than two bytes clears the flag and changes nothing else. Only
	 * a final 69 85 also clears creditSdFlag and ppseUpgrading.
	 */
	public final void checkConditionsStatus(byte[] response) {
		conditionsNotSatisfied = response != null && response.length >= 2
				&& response[response.length - 2] == 0x69 && response[response.length - 1] == (byte) 0x85;
		if (conditionsNotSatisfied) {
			creditSdFlag = false;
			ppseUpgrading = false;
		}
	}

}
