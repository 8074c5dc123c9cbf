package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.*;

import java.util.List;

/**
 * Calling side of IMobileCardService for a binder in another process (the mobile card service).
 * Each call writes its arguments in the order IMobileCardService$Stub.onTransact reads them and
 * reads the reply in the order the stub writes it; out buffers travel as a length and come back
 * filled.
 */
public class MobileCardServiceProxy implements IMobileCardService {

	private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.IMobileCardService";
	private final IBinder mRemote;

	public MobileCardServiceProxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	@Override
	public void requestPrepaidCardValid(PrepaidValidCardInfo pPrepaidValidCardInfo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (pPrepaidValidCardInfo != null) {
				_data.writeInt(1);
				pPrepaidValidCardInfo.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(103 /* requestPrepaidCardValid */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestPrepaidCardHistoryToTSM(String cardNo, String cardMangNo, String customName, String customPinNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeString(cardMangNo);
			_data.writeString(customName);
			_data.writeString(customPinNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(91 /* requestPrepaidCardHistoryToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestPrepaidCardBalanceInquiryToTSM(String cardNo, String cardMangNo, String customName, String customPinNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeString(cardMangNo);
			_data.writeString(customName);
			_data.writeString(customPinNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(90 /* requestPrepaidCardBalanceInquiryToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean isReadyService() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(71 /* isReadyService */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void requestMobileCardService(String regKeyValue) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(regKeyValue);
			mRemote.transact(115 /* requestMobileCardService */, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void updatePPSE(String cardNumber, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(17 /* updatePPSE */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void syncChipInfo() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(113 /* syncChipInfo */, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public List<PersoCardInfo> getPersoCardList(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List<PersoCardInfo> _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(37 /* getPersoCardList */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createTypedArrayList(PersoCardInfo.CREATOR);
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int persoNMSlotInfoToTSM(String cardType, String cardNo, String cardExprDt, int slot, String mngNo, String cardBrenCode, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardType);
			_data.writeString(cardNo);
			_data.writeString(cardExprDt);
			_data.writeInt(slot);
			_data.writeString(mngNo);
			_data.writeString(cardBrenCode);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(82 /* persoNMSlotInfoToTSM */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void getTotalCardList(String trId, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(trId);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(105 /* getTotalCardList */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestAuthUserToTSM(String trId, String SCAPrpsPinNo, String CIValue, String SCAName, String cardType, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(trId);
			_data.writeString(SCAPrpsPinNo);
			_data.writeString(CIValue);
			_data.writeString(SCAName);
			_data.writeString(cardType);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(31 /* requestAuthUserToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestOnlineInfo(String onlineDvsn, String ctgyCode, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(onlineDvsn);
			_data.writeString(ctgyCode);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(116 /* requestOnlineInfo */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestBRCardListToTSM(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(74 /* requestBRCardListToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestLGTFirstIssuance(String actnSourGbnc, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(actnSourGbnc);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(78 /* requestLGTFirstIssuance */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestBRIssueCardListToTSM(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(49 /* requestBRIssueCardListToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean requestLGTSecondIssuance(String cardNumber, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(79 /* requestLGTSecondIssuance */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void requestLGTSetMaincard(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(80 /* requestLGTSetMaincard */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean requestKTFFirstIssuance(String encryptCardNo, boolean isFord, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeInt(isFord ? 1 : 0);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(76 /* requestKTFFirstIssuance */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean requestSKTFirstIssuance(String encryptCardNo, boolean isFord, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeInt(isFord ? 1 : 0);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(77 /* requestSKTFirstIssuance */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void requestTotalWorkList(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(104 /* requestTotalWorkList */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public String requestNMPayOnline(CDOL1Data cDOL1Data, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (cDOL1Data != null) {
				_data.writeInt(1);
				cDOL1Data.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(46 /* requestNMPayOnline */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int selectNMSlotForPay(int slot, int cardMangNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeInt(cardMangNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(60 /* selectNMSlotForPay */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public List<MembershipInfo> getNMMembershipInfo(byte[] encData, byte[] Sec_IV) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List<MembershipInfo> _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			_data.writeInt(Sec_IV == null ? -1 : Sec_IV.length);
			mRemote.transact(14 /* getNMMembershipInfo */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createTypedArrayList(MembershipInfo.CREATOR);
			_reply.readByteArray(encData);
			_reply.readByteArray(Sec_IV);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int setNMMembershipInfo(String cardNumber, List<MembershipInfo> mMembershipInfoList, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeTypedList(mMembershipInfoList);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(15 /* setNMMembershipInfo */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int setNMMembershipInfoType(String cardNumber, List<MembershipInfo> mMembershipInfoList, String cardNo, String CounCode, int kTFrst, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeTypedList(mMembershipInfoList);
			_data.writeString(cardNo);
			_data.writeString(CounCode);
			_data.writeInt(kTFrst);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(96 /* setNMMembershipInfoType */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int setNMSignImage(String cardNumber, byte[] signImage, int kTFrst, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeByteArray(signImage);
			_data.writeInt(kTFrst);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(33 /* setNMSignImage */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte[] getNMDefaultCardImage(float width, float height, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte[] _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeFloat(width);
			_data.writeFloat(height);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(27 /* getNMDefaultCardImage */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createByteArray();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public UserData getNMUserData(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		UserData _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(13 /* getNMUserData */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0 ? UserData.CREATOR.createFromParcel(_reply) : null;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void getNMCardDirDefault(String cardNumber, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(58 /* getNMCardDirDefault */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void registerNMCustInfoFromCardInfo(String cardNumber, String cardType, String mngNo, String cardExprDt, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeString(cardType);
			_data.writeString(mngNo);
			_data.writeString(cardExprDt);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(118 /* registerNMCustInfoFromCardInfo */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void registerNMCustInfoToTSM(String cardNumber, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(29 /* registerNMCustInfoToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestNM2ndPersoToTSM(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(30 /* requestNM2ndPersoToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestNMConvertCardListToTSM(String cardType, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardType);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(42 /* requestNMConvertCardListToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public List<DirEntry> readPPSE(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List<DirEntry> _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(55 /* readPPSE */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createTypedArrayList(DirEntry.CREATOR);
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void setBRLPIN(String encryptCardNo, String encryptOldLinkPwd, String encryptNewLinkPwd, String encryptToTalCnt, byte[] pin) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(encryptOldLinkPwd);
			_data.writeString(encryptNewLinkPwd);
			_data.writeString(encryptToTalCnt);
			_data.writeInt(pin == null ? -1 : pin.length);
			mRemote.transact(99 /* setBRLPIN */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(pin);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void persoBRCardInfo(String custCardNo, String stmtBillSeym, String sstmtBillSeym, String billRetr, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(custCardNo);
			_data.writeString(stmtBillSeym);
			_data.writeString(sstmtBillSeym);
			_data.writeString(billRetr);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(50 /* persoBRCardInfo */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void getBenefitInfo(String scanType, String conId, String crdNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(scanType);
			_data.writeString(conId);
			_data.writeString(crdNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(61 /* getBenefitInfo */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestBRIssueCardListMbToTSM(String mobileNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(mobileNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(73 /* requestBRIssueCardListMbToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestReissueCardListToTSM(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(35 /* requestReissueCardListToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestNMConvertReissueCardListToTSM(String cardNo, String cardType, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeString(cardType);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(108 /* requestNMConvertReissueCardListToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestNMConvertCardAffiFirmNoListToTSM(String cardNo, String cardBrenCode, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeString(cardBrenCode);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(89 /* requestNMConvertCardAffiFirmNoListToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public UsimInfo getUsimInfo(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		UsimInfo _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(2 /* getUsimInfo */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0 ? UsimInfo.CREATOR.createFromParcel(_reply) : null;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public CardProductInfo getBrCardProductInfoToTSM(String encryptCardNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		CardProductInfo _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(56 /* getBrCardProductInfoToTSM */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0 ? CardProductInfo.CREATOR.createFromParcel(_reply) : null;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void updatePPSEEx(boolean isDirectCall, String cardNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(isDirectCall ? 1 : 0);
			_data.writeString(cardNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(97 /* updatePPSEEx */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int persoNMSlotInfoToTSMAuth(PersoNMSlotInfo persoNMSlotInfo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (persoNMSlotInfo != null) {
				_data.writeInt(1);
				persoNMSlotInfo.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(112 /* persoNMSlotInfoToTSMAuth */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte applicateNMConvertCardToTSM(String encryptCardNo, String authFg, String custCortNo, String customName, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(authFg);
			_data.writeString(custCortNo);
			_data.writeString(customName);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(43 /* applicateNMConvertCardToTSM */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte applicateNMConvertCardToTSMAgree(String encryptCardNo, String authFg, String custCortNo, String customName, String chrdWrthPgno, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(authFg);
			_data.writeString(custCortNo);
			_data.writeString(customName);
			_data.writeString(chrdWrthPgno);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(65 /* applicateNMConvertCardToTSMAgree */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte applicateNMConvertCardToTSMAgreeMobileBrndClss(String encryptCardNo, String authFg, String custCortNo, String customName, String chrdWrthPgno, String mobileBrndClss, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(authFg);
			_data.writeString(custCortNo);
			_data.writeString(customName);
			_data.writeString(chrdWrthPgno);
			_data.writeString(mobileBrndClss);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(83 /* applicateNMConvertCardToTSMAgreeMobileBrndClss */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte applicateNMNewCardToTSM(String encryptCardNo, String authFg, String custCortNo, String customName, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(authFg);
			_data.writeString(custCortNo);
			_data.writeString(customName);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(44 /* applicateNMNewCardToTSM */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte applicateNMNewCardToTSMAgree(String encryptCardNo, String authFg, String custCortNo, String customName, String chrdWrthPgno, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(authFg);
			_data.writeString(custCortNo);
			_data.writeString(customName);
			_data.writeString(chrdWrthPgno);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(66 /* applicateNMNewCardToTSMAgree */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte applicateNMNewCardToTSMAgreeMobileBrndClss(String encryptCardNo, String authFg, String custCortNo, String customName, String chrdWrthPgno, String mobileBrndClss, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(authFg);
			_data.writeString(custCortNo);
			_data.writeString(customName);
			_data.writeString(chrdWrthPgno);
			_data.writeString(mobileBrndClss);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(84 /* applicateNMNewCardToTSMAgreeMobileBrndClss */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte applicateNMConvertNewCardToTSM(String encryptCardNo, String authFg, String custCortNo, String customName, String mobleTellNo, String custAddr, String custEMailAddr, String cardType, String custNoIddgClss, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(encryptCardNo);
			_data.writeString(authFg);
			_data.writeString(custCortNo);
			_data.writeString(customName);
			_data.writeString(mobleTellNo);
			_data.writeString(custAddr);
			_data.writeString(custEMailAddr);
			_data.writeString(cardType);
			_data.writeString(custNoIddgClss);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(88 /* applicateNMConvertNewCardToTSM */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void applicateNMReissueCardToTSM(String cardNo, int isTSMOriginCard, List<CardProductInfo> cardProdList, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeInt(isTSMOriginCard);
			_data.writeTypedList(cardProdList);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(34 /* applicateNMReissueCardToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void applicateNMReissueCardToTSMAgree(String cardNo, int isTSMOriginCard, List<CardProductInfo> cardProdList, String chrdWrthPgno, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeInt(isTSMOriginCard);
			_data.writeTypedList(cardProdList);
			_data.writeString(chrdWrthPgno);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(86 /* applicateNMReissueCardToTSMAgree */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void applicateNMReissueCardToTSMAgreeMobileBrndClss(String cardNo, int isTSMOriginCard, List<CardProductInfo> cardProdList, String chrdWrthPgno, String mobileBrndClss, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeInt(isTSMOriginCard);
			_data.writeTypedList(cardProdList);
			_data.writeString(chrdWrthPgno);
			_data.writeString(mobileBrndClss);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(87 /* applicateNMReissueCardToTSMAgreeMobileBrndClss */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestSaveAuthResultToTSM(String appId, int scaAuthOutr, String strReserved, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(appId);
			_data.writeInt(scaAuthOutr);
			_data.writeString(strReserved);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(36 /* requestSaveAuthResultToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestMemberShipIssueStateToTSM(int cardCount, List<MemberShipIssueStateInfo> memberShipIssueStateList, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(cardCount);
			_data.writeTypedList(memberShipIssueStateList);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(100 /* requestMemberShipIssueStateToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestMemberShipPointsInquiryToTSM(String cardNo, String memberShipCode, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeString(memberShipCode);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(95 /* requestMemberShipPointsInquiryToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestMobilesMemberShipIssueStateToTSM(String cardNo, String memberShipCode, String memberShipCardNumber, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNo);
			_data.writeString(memberShipCode);
			_data.writeString(memberShipCardNumber);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(94 /* requestMobilesMemberShipIssueStateToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestSignImageRegisterToTSM(int signRegIdent, byte[] signImage, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(signRegIdent);
			_data.writeByteArray(signImage);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(93 /* requestSignImageRegisterToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestResidentID(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(62 /* requestResidentID */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestSyncChangeHistory(SyncChangeHistory syncChangeHistory, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (syncChangeHistory != null) {
				_data.writeInt(1);
				syncChangeHistory.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(106 /* requestSyncChangeHistory */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getNMSignImage(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte[] _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(11 /* getNMSignImage */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createByteArray();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public List<DirInfo> getNMCardDir(int writePageforSign, String fillBit, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List<DirInfo> _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(writePageforSign);
			_data.writeString(fillBit);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(26 /* getNMCardDir */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createTypedArrayList(DirInfo.CREATOR);
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String getAPIVersion() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(3 /* getAPIVersion */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int deleteBRCardBasicDir() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(98 /* deleteBRCardBasicDir */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getSyncDataBaseInfo(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(107 /* getSyncDataBaseInfo */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getNMSlotCount(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(10 /* getNMSlotCount */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public SlotCardInfo getNMSlotCardInfo(int slot, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		SlotCardInfo _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(28 /* getNMSlotCardInfo */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0 ? SlotCardInfo.CREATOR.createFromParcel(_reply) : null;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getNMATC(int slot, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(9 /* getNMATC */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String getNMCardAppletVersion(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(6 /* getNMCardAppletVersion */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getNMCardLifeCycle(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(12 /* getNMCardLifeCycle */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String requestBRPayOnline(CDOL1Data cDOL1Data, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (cDOL1Data != null) {
				_data.writeInt(1);
				cDOL1Data.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(102 /* requestBRPayOnline */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public List<DirEntry> readPPSEMb(String li1NmRkey, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List<DirEntry> _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(li1NmRkey);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(67 /* readPPSEMb */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createTypedArrayList(DirEntry.CREATOR);
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void selectMainPPSE(String cardNumber, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(70 /* selectMainPPSE */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public String initNMCardInfoForPayOnline(int cardMangNo, PDOLData pDOLData, byte isForceMangmCard, byte[] encData, byte[] Sec_IV) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(cardMangNo);
			if (pDOLData != null) {
				_data.writeInt(1);
				pDOLData.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeByte(isForceMangmCard);
			_data.writeInt(encData == null ? -1 : encData.length);
			_data.writeInt(Sec_IV == null ? -1 : Sec_IV.length);
			mRemote.transact(45 /* initNMCardInfoForPayOnline */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
			_reply.readByteArray(encData);
			_reply.readByteArray(Sec_IV);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String initBRCardInfoForPayOnline(String cardNumber, PDOLData pDOLData, byte isForceMangmCard, byte[] encData, byte[] Sec_IV) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			if (pDOLData != null) {
				_data.writeInt(1);
				pDOLData.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeByte(isForceMangmCard);
			_data.writeInt(encData == null ? -1 : encData.length);
			_data.writeInt(Sec_IV == null ? -1 : Sec_IV.length);
			mRemote.transact(101 /* initBRCardInfoForPayOnline */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
			_reply.readByteArray(encData);
			_reply.readByteArray(Sec_IV);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String getNMFinalAuthFromCard(CDOL2Data cDOL2Data, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (cDOL2Data != null) {
				_data.writeInt(1);
				cDOL2Data.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(47 /* getNMFinalAuthFromCard */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean initializeDB() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(111 /* initializeDB */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public String getMnoFlag() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(72 /* getMnoFlag */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public byte requestApplicateCardToTSM(APIApplicateCardInfo applicateCardInfo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		byte _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (applicateCardInfo != null) {
				_data.writeInt(1);
				applicateCardInfo.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(114 /* requestApplicateCardToTSM */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readByte();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean registerCB(IServiceCallback cb) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeStrongBinder(cb != null ? cb.asBinder() : null);
			mRemote.transact(63 /* registerCB */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean unregisterCB(IServiceCallback cb) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeStrongBinder(cb != null ? cb.asBinder() : null);
			mRemote.transact(64 /* unregisterCB */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean getInstance(boolean isPPSE, String cardNumber, String cardMngNo, String cardPin, int sTATE, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(isPPSE ? 1 : 0);
			_data.writeString(cardNumber);
			_data.writeString(cardMngNo);
			_data.writeString(cardPin);
			_data.writeInt(sTATE);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(109 /* getInstance */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void releaseInstance() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(110 /* releaseInstance */, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void getBrInstance(boolean isPPSE, String cardNumber, String cardMngNo, int sTATE, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(isPPSE ? 1 : 0);
			_data.writeString(cardNumber);
			_data.writeString(cardMngNo);
			_data.writeInt(sTATE);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(53 /* getBrInstance */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void releaseBrInstance() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(54 /* releaseBrInstance */, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void getNMInstanceMb(boolean isPPSE, String liNmRkey, String li1NmRkey, int sTATE, String apluVr, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(isPPSE ? 1 : 0);
			_data.writeString(liNmRkey);
			_data.writeString(li1NmRkey);
			_data.writeInt(sTATE);
			_data.writeString(apluVr);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(69 /* getNMInstanceMb */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void getNMInstance(boolean isPPSE, String liNmRkey, String li1NmRkey, int sTATE, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(isPPSE ? 1 : 0);
			_data.writeString(liNmRkey);
			_data.writeString(li1NmRkey);
			_data.writeInt(sTATE);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(1 /* getNMInstance */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void releaseNMInstance() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(5 /* releaseNMInstance */, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestSMSAuthToTSM(String custCortNo, String custNo, String mobileNo, String SCAFlteNo, String CIValue, String mngNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(custCortNo);
			_data.writeString(custNo);
			_data.writeString(mobileNo);
			_data.writeString(SCAFlteNo);
			_data.writeString(CIValue);
			_data.writeString(mngNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(92 /* requestSMSAuthToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestPrivateCardListToTSM(String certData, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(certData);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(48 /* requestPrivateCardListToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public List<BrCardInfo> getBrCreditInfo(List<String> userInfo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List<BrCardInfo> _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeStringList(userInfo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(57 /* getBrCreditInfo */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.createTypedArrayList(BrCardInfo.CREATOR);
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void getBRCardInfoToTSM(List<String> reIssueUserInfo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeStringList(reIssueUserInfo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(51 /* getBRCardInfoToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void getCardImage(String mngNo, String address, String address1, float width, float height, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(mngNo);
			_data.writeString(address);
			_data.writeString(address1);
			_data.writeFloat(width);
			_data.writeFloat(height);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(40 /* getCardImage */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void getCardImages(List<CardImageInfo> cardImageDatas, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeTypedList(cardImageDatas);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(52 /* getCardImages */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void updateNMPPSE(int mngNmCard, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(mngNmCard);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(16 /* updateNMPPSE */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int setNMMainCard(int mngmCrdtCardNo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(mngmCrdtCardNo);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(25 /* setNMMainCard */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getNMLPINretryCount(int slot, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(8 /* getNMLPINretryCount */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int verifyNMGPIN(String gPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(gPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(18 /* verifyNMGPIN */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public GPINHash verifyNMGPINForHash(String gPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		GPINHash _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(gPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(38 /* verifyNMGPINForHash */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0 ? GPINHash.CREATOR.createFromParcel(_reply) : null;
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getNMGPINretryCount(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(7 /* getNMGPINretryCount */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int verifyNMLPIN(String lPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(lPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(19 /* verifyNMLPIN */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int blockNMSlot(int slot, String gPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeString(gPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(22 /* blockNMSlot */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int unblockNMSlot(int slot, String ulPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeString(ulPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(23 /* unblockNMSlot */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int deleteNMSlot(int slot, String gPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeString(gPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(24 /* deleteNMSlot */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int changeNMLPIN(int slot, String nLPIN, String oLPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(slot);
			_data.writeString(nLPIN);
			_data.writeString(oLPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(21 /* changeNMLPIN */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int changeNMGPIN(String nGPIN, String oGPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(nGPIN);
			_data.writeString(oGPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(20 /* changeNMGPIN */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void setNMLPIN(GPINHash key, int slot, String lPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			if (key != null) {
				_data.writeInt(1);
				key.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeInt(slot);
			_data.writeString(lPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(41 /* setNMLPIN */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setNMGPIN(int gPINRetryCnt, String gPIN, String nGPIN, byte[] IV_Data) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(gPINRetryCnt);
			_data.writeString(gPIN);
			_data.writeString(nGPIN);
			_data.writeInt(IV_Data == null ? -1 : IV_Data.length);
			mRemote.transact(32 /* setNMGPIN */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(IV_Data);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void resetSecureChannel() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(68 /* resetSecureChannel */, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void releaseNMMainCard(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(59 /* releaseNMMainCard */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestSKTauth(byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(117 /* requestSKTauth */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int persoNMSlotInfo(String liNmRkey, String expireDate, String mngNo, int sTATE2, String lPIN, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(liNmRkey);
			_data.writeString(expireDate);
			_data.writeString(mngNo);
			_data.writeInt(sTATE2);
			_data.writeString(lPIN);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(39 /* persoNMSlotInfo */, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public void requestUserAgreeSeqInfoToTSM(String cardNumber, String providerPseudo, String providerName, String providerGroup, String agreeSeq, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(cardNumber);
			_data.writeString(providerPseudo);
			_data.writeString(providerName);
			_data.writeString(providerGroup);
			_data.writeString(agreeSeq);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(85 /* requestUserAgreeSeqInfoToTSM */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void requestFirstIssuance(String motivCode, boolean isTsmTwo, byte[] encData) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(motivCode);
			_data.writeInt(isTsmTwo ? 1 : 0);
			_data.writeInt(encData == null ? -1 : encData.length);
			mRemote.transact(75 /* requestFirstIssuance */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(encData);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setLogLevel(int CurrentLevel) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeInt(CurrentLevel);
			mRemote.transact(4 /* setLogLevel */, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setSecurityKeyboard(String type, byte[] data) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(type);
			_data.writeInt(data == null ? -1 : data.length);
			mRemote.transact(81 /* setSecurityKeyboard */, _data, _reply, 0);
			_reply.readException();
			_reply.readByteArray(data);
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
