/*
 * Declares the remote API of a card service reached through Android Binder, so every call can fail
 * with RemoteException as well as through its own result. Most calls pass plain arguments plus a
 * trailing byte array named encData, and a few also take a second array such as Sec_IV or IV_Data.
 * Many request methods return void, while the rest return an int, byte, boolean, String, byte
 * array, parcelable object or list. registerCB and unregisterCB accept an IServiceCallback, whose
 * callback method takes a Bundle and answers with a boolean.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Extending IInterface obliges an implementation to supply asBinder, which is how an object is
 * handed to the Binder framework.
 */
public interface IMobileCardService extends IInterface
{
	/**
	 * Takes the card details as one PrepaidValidCardInfo object, whereas the two prepaid calls
	 * below pass card number, management number, name and PIN as separate strings.
	 */
	void requestPrepaidCardValid(PrepaidValidCardInfo pPrepaidValidCardInfo, byte[] encData) throws RemoteException;
	void requestPrepaidCardHistoryToTSM(String cardNo, String cardMangNo, String customName,
			String customPinNo, byte[] encData) throws RemoteException;
	void requestPrepaidCardBalanceInquiryToTSM(String cardNo, String cardMangNo, String customName,
			String customPinNo, byte[] encData) throws RemoteException;
	
	/**
	 * Takes no encData, like the other parameterless calls here.
	 */
	boolean isReadyService() throws RemoteException;
	void requestMobileCardService(String regKeyValue) throws RemoteException;
	void updatePPSE(String cardNumber, byte[] encData) throws RemoteException;
	void syncChipInfo() throws RemoteException;
	/**
	 * Returns a List, so the caller gets the result directly rather than through a void request.
	 */
	List<PersoCardInfo> getPersoCardList(byte[] encData) throws RemoteException;
	/**
	 * Returns an int and takes the slot data as seven loose arguments; persoNMSlotInfoToTSMAuth
	 * takes the same kind of data bundled as a PersoNMSlotInfo.
	 */
	int persoNMSlotInfoToTSM(String cardType, String cardNo, String cardExprDt,
			int slot, String mngNo, String cardBrenCode, byte[] encData)
			throws RemoteException;
	void getTotalCardList(String trId, byte[] encData) throws RemoteException;
	void requestAuthUserToTSM(String trId, String SCAPrpsPinNo, String CIValue,
			String SCAName, String cardType, byte[] encData)
			throws RemoteException;
	void requestOnlineInfo(String onlineDvsn, String ctgyCode, byte[] encData)
			throws RemoteException;
	void requestBRCardListToTSM(byte[] encData) throws RemoteException;
	void requestLGTFirstIssuance(String actnSourGbnc, byte[] encData)
			throws RemoteException;
	void requestBRIssueCardListToTSM(byte[] encData) throws RemoteException;
	boolean requestLGTSecondIssuance(String cardNumber, byte[] encData) throws RemoteException;
	void requestLGTSetMaincard(byte[] encData) throws RemoteException;
	/**
	 * Returns a boolean and adds an isFord flag; the SKT variant below has the same signature.
	 */
	boolean requestKTFFirstIssuance(String encryptCardNo, boolean isFord, byte[] encData) throws RemoteException;
	boolean requestSKTFirstIssuance(String encryptCardNo, boolean isFord, byte[] encData) throws RemoteException;
	void requestTotalWorkList(byte[] encData) throws RemoteException;
	String requestNMPayOnline(CDOL1Data cDOL1Data, byte[] encData) throws RemoteException;
	int selectNMSlotForPay(int slot, int cardMangNo, byte[] encData) throws RemoteException;
	/**
	 * Takes a second array, Sec_IV, besides encData, unlike the setter calls below that write
	 * membership data.
	 */
	List<MembershipInfo> getNMMembershipInfo(byte[] encData, byte[] Sec_IV) throws RemoteException;
	int setNMMembershipInfo(String cardNumber, List<MembershipInfo> mMembershipInfoList, byte[] encData) throws RemoteException;
	/**
	 * Receives both cardNumber and cardNo as separate strings, plus an int kTFrst also passed to
	 * setNMSignImage.
	 */
	int setNMMembershipInfoType(String cardNumber,
			List<MembershipInfo> mMembershipInfoList, String cardNo, String CounCode, int kTFrst, byte[] encData) throws RemoteException;
	int setNMSignImage(String cardNumber, byte[] signImage, int kTFrst, byte[] encData) throws RemoteException;
	/**
	 * The requested width and height are floats, and the image comes back as a raw byte array.
	 */
	byte[] getNMDefaultCardImage(float width, float height, byte[] encData) throws RemoteException;
	UserData getNMUserData(byte[] encData) throws RemoteException;
	void getNMCardDirDefault(String cardNumber,byte[] encData) throws RemoteException;
	void registerNMCustInfoFromCardInfo(String cardNumber, String cardType,
			String mngNo, String cardExprDt, byte[] encData) throws RemoteException;
	void registerNMCustInfoToTSM(String cardNumber, byte[] encData) throws RemoteException;
	void requestNM2ndPersoToTSM(byte[] encData) throws RemoteException;
	void requestNMConvertCardListToTSM(String cardType, byte[] encData) throws RemoteException;
	/**
	 * Returns the entries as a list; readPPSEMb has the same return type but also takes a key
	 * string.
	 */
	List<DirEntry> readPPSE(byte[] encData) throws RemoteException;
	/**
	 * The final byte array here is named pin, not encData, and all card and password values travel
	 * as strings.
	 */
	void setBRLPIN(String encryptCardNo, String encryptOldLinkPwd, String encryptNewLinkPwd,
			String encryptToTalCnt, byte[] pin) throws RemoteException;
	void persoBRCardInfo(String custCardNo,
			String stmtBillSeym, String sstmtBillSeym, String billRetr, byte[] encData) throws RemoteException;
	void getBenefitInfo(String scanType, String conId, String crdNo, byte[] encData) throws RemoteException;
	void requestBRIssueCardListMbToTSM(String mobileNo, byte[] encData) throws RemoteException;
	void requestReissueCardListToTSM(byte[] encData) throws RemoteException;
	void requestNMConvertReissueCardListToTSM(String cardNo, String cardType, byte[] encData)
			throws RemoteException;
	void requestNMConvertCardAffiFirmNoListToTSM(String cardNo, String cardBrenCode, byte[] encData)
			throws RemoteException;
	UsimInfo getUsimInfo(byte[] encData) throws RemoteException;
	CardProductInfo getBrCardProductInfoToTSM(String encryptCardNo, byte[] encData) throws RemoteException;
	void updatePPSEEx(boolean isDirectCall, String cardNo, byte[] encData) throws RemoteException;
	/**
	 * Same int result as persoNMSlotInfoToTSM, with the slot fields packed into one parcelable
	 * argument.
	 */
	int persoNMSlotInfoToTSMAuth(PersoNMSlotInfo persoNMSlotInfo,
			byte[] encData) throws RemoteException;
	/**
	 * Each applicate call returns a single byte. The Agree variants add chrdWrthPgno, and the
	 * MobileBrndClss variants add mobileBrndClss after it.
	 */
	byte applicateNMConvertCardToTSM(String encryptCardNo, String authFg, String custCortNo,
			String customName, byte[] encData) throws RemoteException;
	byte applicateNMConvertCardToTSMAgree(String encryptCardNo, String authFg, String custCortNo, String customName,
			String chrdWrthPgno, byte[] encData) throws RemoteException;
	byte applicateNMConvertCardToTSMAgreeMobileBrndClss(String encryptCardNo, String authFg, String custCortNo,
			String customName, String chrdWrthPgno, String mobileBrndClss, byte[] encData) throws RemoteException;
	byte applicateNMNewCardToTSM(String encryptCardNo, String authFg, String custCortNo,
			String customName, byte[] encData) throws RemoteException;
	byte applicateNMNewCardToTSMAgree(String encryptCardNo, String authFg, String custCortNo, String customName,
			String chrdWrthPgno, byte[] encData) throws RemoteException;
	byte applicateNMNewCardToTSMAgreeMobileBrndClss(String encryptCardNo, String authFg, String custCortNo,
			String customName, String chrdWrthPgno, String mobileBrndClss, byte[] encData) throws RemoteException;
	/**
	 * The widest applicate call, adding phone, address, e-mail, card type and an identity class
	 * string to the common arguments.
	 */
	byte applicateNMConvertNewCardToTSM(String encryptCardNo, String authFg, String custCortNo, String customName,
			String mobleTellNo, String custAddr, String custEMailAddr, String cardType, String custNoIddgClss,
			byte[] encData) throws RemoteException;
	/**
	 * Reissue calls return void and take a list of CardProductInfo; as with the byte-returning
	 * calls above, the Agree and MobileBrndClss variants each add one string.
	 */
	void applicateNMReissueCardToTSM(String cardNo, int isTSMOriginCard,
			List<CardProductInfo> cardProdList, byte[] encData) throws RemoteException;
	void applicateNMReissueCardToTSMAgree(String cardNo, int isTSMOriginCard,
			List<CardProductInfo> cardProdList, String chrdWrthPgno, byte[] encData)
			throws RemoteException;
	void applicateNMReissueCardToTSMAgreeMobileBrndClss(String cardNo, int isTSMOriginCard,
			List<CardProductInfo> cardProdList, String chrdWrthPgno, String mobileBrndClss, byte[] encData)
			throws RemoteException;
	void requestSaveAuthResultToTSM(String appId, int scaAuthOutr,
			String strReserved, byte[] encData) throws RemoteException;
	/**
	 * The count and the list travel as separate arguments, and this interface does not tie one to
	 * the other.
	 */
	void requestMemberShipIssueStateToTSM(int cardCount,
			List<MemberShipIssueStateInfo> memberShipIssueStateList, byte[] encData)
			throws RemoteException;
	void requestMemberShipPointsInquiryToTSM(String cardNo, String memberShipCode, byte[] encData)
			throws RemoteException;
	void requestMobilesMemberShipIssueStateToTSM(String cardNo, String memberShipCode,
			String memberShipCardNumber, byte[] encData) throws RemoteException;
	void requestSignImageRegisterToTSM(int signRegIdent, byte[] signImage,
			byte[] encData) throws RemoteException;
	void requestResidentID(byte[] encData) throws RemoteException;
	void requestSyncChangeHistory(SyncChangeHistory syncChangeHistory, byte[] encData) throws RemoteException;
	
	byte[] getNMSignImage(byte[] encData) throws RemoteException;
	/**
	 * Takes an int page value and a fillBit string before encData and returns a list of DirInfo.
	 */
	List<DirInfo> getNMCardDir(int writePageforSign, String fillBit,
			byte[] encData)throws RemoteException;
	
	
	/**
	 * These calls take no encData.
	 */
	String getAPIVersion() throws RemoteException;
	int deleteBRCardBasicDir() throws RemoteException;
	/**
	 * From this call on, the slot and card queries return plain ints or Strings, each with
	 * encData.
	 */
	int getSyncDataBaseInfo(byte[] encData) throws RemoteException;
	int getNMSlotCount(byte[] encData) throws RemoteException;
	SlotCardInfo getNMSlotCardInfo(int slot, byte[] encData) throws RemoteException;
	int getNMATC(int slot,byte[] encData) throws RemoteException;
	String getNMCardAppletVersion(byte[] encData) throws RemoteException;
	int getNMCardLifeCycle(byte[] encData) throws RemoteException;
	
	String requestBRPayOnline(CDOL1Data cDOL1Data, byte[] encData) throws RemoteException;
	List<DirEntry> readPPSEMb(String li1NmRkey, byte[] encData) throws RemoteException;
	void selectMainPPSE(String cardNumber, byte[] encData) throws RemoteException;
	/**
	 * The two init calls share a shape. The NM one selects the card by an int management number
	 * and the BR one by a String card number, and both take a byte flag and a Sec_IV array.
	 */
	String initNMCardInfoForPayOnline(int cardMangNo, PDOLData pDOLData,
			byte isForceMangmCard, byte[] encData, byte[] Sec_IV)
			throws RemoteException;
	String initBRCardInfoForPayOnline(String cardNumber, PDOLData pDOLData,
			byte isForceMangmCard, byte[] encData, byte[] Sec_IV)
			throws RemoteException;
	/**
	 * Takes CDOL2Data, where requestNMPayOnline and requestBRPayOnline take CDOL1Data, and all
	 * three return a String.
	 */
	String getNMFinalAuthFromCard(CDOL2Data cDOL2Data, byte[] encData) throws RemoteException;
	
	boolean initializeDB() throws RemoteException;
	String getMnoFlag() throws RemoteException;
	
	 byte requestApplicateCardToTSM(APIApplicateCardInfo applicateCardInfo, byte[] encData) throws RemoteException;
	 /**
	  * Both callback calls answer with a boolean and take the same IServiceCallback type.
	  */
	 boolean registerCB(IServiceCallback cb) throws RemoteException;
	 boolean unregisterCB(IServiceCallback cb) throws RemoteException;
	
	 /**
	  * Only getInstance returns a value; the BR and NM variants return void, and each release call
	  * takes no arguments.
	  */
	 boolean getInstance(boolean isPPSE, String cardNumber,String cardMngNo,String cardPin,int sTATE, byte[] encData) throws RemoteException;
	 void releaseInstance() throws RemoteException;
	 void getBrInstance(boolean isPPSE, String cardNumber,String cardMngNo,int sTATE, byte[] encData) throws RemoteException;
	 void releaseBrInstance() throws RemoteException;
	 void getNMInstanceMb(boolean isPPSE, String liNmRkey,String li1NmRkey,int sTATE, String apluVr, byte[] encData) throws RemoteException;
	 void getNMInstance(boolean isPPSE, String liNmRkey,String li1NmRkey,int sTATE, byte[] encData) throws RemoteException;
	 void releaseNMInstance() throws RemoteException;
	 void requestSMSAuthToTSM(String custCortNo, String custNo,
			String mobileNo, String SCAFlteNo, String CIValue,
			String mngNo,byte[] encData) throws RemoteException;
	 void requestPrivateCardListToTSM(String certData, byte[] encData) throws RemoteException;
	 List<BrCardInfo> getBrCreditInfo(List<String> userInfo, byte[] encData) throws RemoteException;
	 void getBRCardInfoToTSM(List<String> reIssueUserInfo, byte[] encData) throws RemoteException;
	 void getCardImage(String mngNo, String address,String address1, float width, float height,byte[] encData) throws RemoteException;
	 void getCardImages(List<CardImageInfo> cardImageDatas,byte[] encData) throws RemoteException;
	 void updateNMPPSE(int mngNmCard,byte[] encData) throws RemoteException;
	 int setNMMainCard(int mngmCrdtCardNo,byte[] encData) throws RemoteException;
	 
	 /**
	  * The PIN and slot calls here return int codes, while the two setters at the end return void.
	  */
	 int getNMLPINretryCount(int slot,byte[] encData) throws RemoteException;
	 int verifyNMGPIN(String gPIN, byte[] encData) throws RemoteException;
	 /**
	  * Returns a GPINHash, the same type that setNMLPIN takes as its key argument.
	  */
	 GPINHash verifyNMGPINForHash(String gPIN, byte[] encData) throws RemoteException;
	 int getNMGPINretryCount(byte[] encData) throws RemoteException;
	 int verifyNMLPIN(String lPIN,byte[] encData) throws RemoteException;
	 int blockNMSlot(int slot,String gPIN, byte[] encData) throws RemoteException;
	 int unblockNMSlot(int slot,String ulPIN, byte[] encData) throws RemoteException;
	 int deleteNMSlot(int slot, String gPIN, byte[] encData) throws RemoteException;
	 int changeNMLPIN(int slot,String nLPIN, String oLPIN, byte[] encData) throws RemoteException;
	 int changeNMGPIN(String nGPIN, String oGPIN, byte[] encData) throws RemoteException;
	 void setNMLPIN(GPINHash key, int slot, String lPIN, byte[] encData) throws RemoteException;
	 /**
	  * Its last array is named IV_Data and it takes a retry count first.
	  */
	 void setNMGPIN(int gPINRetryCnt, String gPIN,String nGPIN, byte[] IV_Data) throws RemoteException;
	 
	 /**
	  * Takes no arguments and returns nothing.
	  */
	 void resetSecureChannel() throws RemoteException;
	 void releaseNMMainCard(byte[] encData) throws RemoteException;
	 void requestSKTauth(byte[] encData) throws RemoteException;
	 
	 int persoNMSlotInfo(String liNmRkey, String expireDate, String mngNo, int sTATE2, String lPIN, byte[] encData) throws RemoteException;
	 
	 void requestUserAgreeSeqInfoToTSM(String cardNumber, String providerPseudo, String providerName, String providerGroup, String agreeSeq, byte[] encData) throws RemoteException;
	 void requestFirstIssuance(String motivCode, boolean isTsmTwo, byte[] encData) throws RemoteException;
	 /**
	  * Takes only an int level and no encData.
	  */
	 void setLogLevel(int CurrentLevel)throws RemoteException;
	 /**
	  * Takes a type string and a raw byte array named data.
	  */
	 void setSecurityKeyboard(String type, byte[] data) throws RemoteException;
}
