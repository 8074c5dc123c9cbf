/*
 * Receives incoming Binder calls for IMobileCardService and turns each one into a call on the
 * abstract interface methods that a concrete subclass supplies. asInterface gives a client either
 * the local object, when the binder lives in the same process, or a MobileCardServiceProxy wrapped
 * around the binder. onTransact switches on the transaction code, checks the interface token,
 * reads the arguments in a fixed order, calls the matching method, then writes a no-exception
 * status followed by the result and any out buffers. The stub and its callers share nothing but
 * the two parcels of each call. For every code, the order in which this stub reads and writes must
 * therefore match, field for field, the order the other side writes and reads.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import unnamed.MobileCardServiceProxy;

/**
 * Abstract server side of the interface: a subclass implements the IMobileCardService methods, and
 * this class supplies the Binder plumbing that unpacks parcels into those calls and packs results
 * back. Because it is both a Binder and the interface, one instance serves as the published binder
 * and can also be called directly by code in the same process, with no parcel involved.
 */
public abstract class IMobileCardService$Stub extends Binder implements IMobileCardService
{
    /**
     * Interface token that each numbered transaction must begin with and that the interface query
     * returns. The same text is written out as a literal at every use below, so a change to the
     * token has to be made in every copy at once, or enforceInterface will start rejecting calls.
     */
    private static final String DESCRIPTOR = "com.ixdedor.mobilecard.aidl.IMobileCardService";
    /**
     * Transaction codes, listed alphabetically by method name rather than by value. Their values
     * run from 1 to 118 with each used exactly once, and the switch in onTransact handles them in
     * numeric order. The code is the only thing telling the stub which method a parcel is for, so
     * each value here must equal the one the sending side uses; changing or reusing a value
     * silently routes calls to the wrong method with misread arguments.
     */
    static final int TRANSACTION_applicateNMConvertCardToTSM = 43;
    static final int TRANSACTION_applicateNMConvertCardToTSMAgree = 65;
    static final int TRANSACTION_applicateNMConvertCardToTSMAgreeMobileBrndClss = 83;
    static final int TRANSACTION_applicateNMConvertNewCardToTSM = 88;
    static final int TRANSACTION_applicateNMNewCardToTSM = 44;
    static final int TRANSACTION_applicateNMNewCardToTSMAgree = 66;
    static final int TRANSACTION_applicateNMNewCardToTSMAgreeMobileBrndClss = 84;
    static final int TRANSACTION_applicateNMReissueCardToTSM = 34;
    static final int TRANSACTION_applicateNMReissueCardToTSMAgree = 86;
    static final int TRANSACTION_applicateNMReissueCardToTSMAgreeMobileBrndClss = 87;
    static final int TRANSACTION_blockNMSlot = 22;
    static final int TRANSACTION_changeNMGPIN = 20;
    static final int TRANSACTION_changeNMLPIN = 21;
    static final int TRANSACTION_deleteBRCardBasicDir = 98;
    static final int TRANSACTION_deleteNMSlot = 24;
    static final int TRANSACTION_getAPIVersion = 3;
    static final int TRANSACTION_getBRCardInfoToTSM = 51;
    static final int TRANSACTION_getBenefitInfo = 61;
    static final int TRANSACTION_getBrCardProductInfoToTSM = 56;
    static final int TRANSACTION_getBrCreditInfo = 57;
    static final int TRANSACTION_getBrInstance = 53;
    static final int TRANSACTION_getCardImage = 40;
    static final int TRANSACTION_getCardImages = 52;
    static final int TRANSACTION_getInstance = 109;
    static final int TRANSACTION_getMnoFlag = 72;
    static final int TRANSACTION_getNMATC = 9;
    static final int TRANSACTION_getNMCardAppletVersion = 6;
    static final int TRANSACTION_getNMCardDir = 26;
    static final int TRANSACTION_getNMCardDirDefault = 58;
    static final int TRANSACTION_getNMCardLifeCycle = 12;
    static final int TRANSACTION_getNMDefaultCardImage = 27;
    static final int TRANSACTION_getNMFinalAuthFromCard = 47;
    static final int TRANSACTION_getNMGPINretryCount = 7;
    static final int TRANSACTION_getNMInstance = 1;
    static final int TRANSACTION_getNMInstanceMb = 69;
    static final int TRANSACTION_getNMLPINretryCount = 8;
    static final int TRANSACTION_getNMMembershipInfo = 14;
    static final int TRANSACTION_getNMSignImage = 11;
    static final int TRANSACTION_getNMSlotCardInfo = 28;
    static final int TRANSACTION_getNMSlotCount = 10;
    static final int TRANSACTION_getNMUserData = 13;
    static final int TRANSACTION_getPersoCardList = 37;
    static final int TRANSACTION_getSyncDataBaseInfo = 107;
    static final int TRANSACTION_getTotalCardList = 105;
    static final int TRANSACTION_getUsimInfo = 2;
    static final int TRANSACTION_initBRCardInfoForPayOnline = 101;
    static final int TRANSACTION_initNMCardInfoForPayOnline = 45;
    static final int TRANSACTION_initializeDB = 111;
    static final int TRANSACTION_isReadyService = 71;
    static final int TRANSACTION_persoBRCardInfo = 50;
    static final int TRANSACTION_persoNMSlotInfo = 39;
    static final int TRANSACTION_persoNMSlotInfoToTSM = 82;
    static final int TRANSACTION_persoNMSlotInfoToTSMAuth = 112;
    static final int TRANSACTION_readPPSE = 55;
    static final int TRANSACTION_readPPSEMb = 67;
    static final int TRANSACTION_registerCB = 63;
    static final int TRANSACTION_registerNMCustInfoFromCardInfo = 118;
    static final int TRANSACTION_registerNMCustInfoToTSM = 29;
    static final int TRANSACTION_releaseBrInstance = 54;
    static final int TRANSACTION_releaseInstance = 110;
    static final int TRANSACTION_releaseNMInstance = 5;
    static final int TRANSACTION_releaseNMMainCard = 59;
    static final int TRANSACTION_requestApplicateCardToTSM = 114;
    static final int TRANSACTION_requestAuthUserToTSM = 31;
    static final int TRANSACTION_requestBRCardListToTSM = 74;
    static final int TRANSACTION_requestBRIssueCardListMbToTSM = 73;
    static final int TRANSACTION_requestBRIssueCardListToTSM = 49;
    static final int TRANSACTION_requestBRPayOnline = 102;
    static final int TRANSACTION_requestFirstIssuance = 75;
    static final int TRANSACTION_requestKTFFirstIssuance = 76;
    static final int TRANSACTION_requestLGTFirstIssuance = 78;
    static final int TRANSACTION_requestLGTSecondIssuance = 79;
    static final int TRANSACTION_requestLGTSetMaincard = 80;
    static final int TRANSACTION_requestMemberShipIssueStateToTSM = 100;
    static final int TRANSACTION_requestMemberShipPointsInquiryToTSM = 95;
    static final int TRANSACTION_requestMobileCardService = 115;
    static final int TRANSACTION_requestMobilesMemberShipIssueStateToTSM = 94;
    static final int TRANSACTION_requestNM2ndPersoToTSM = 30;
    static final int TRANSACTION_requestNMConvertCardAffiFirmNoListToTSM = 89;
    static final int TRANSACTION_requestNMConvertCardListToTSM = 42;
    static final int TRANSACTION_requestNMConvertReissueCardListToTSM = 108;
    static final int TRANSACTION_requestNMPayOnline = 46;
    static final int TRANSACTION_requestOnlineInfo = 116;
    static final int TRANSACTION_requestPrepaidCardBalanceInquiryToTSM = 90;
    static final int TRANSACTION_requestPrepaidCardHistoryToTSM = 91;
    static final int TRANSACTION_requestPrepaidCardValid = 103;
    static final int TRANSACTION_requestPrivateCardListToTSM = 48;
    static final int TRANSACTION_requestReissueCardListToTSM = 35;
    static final int TRANSACTION_requestResidentID = 62;
    static final int TRANSACTION_requestSKTFirstIssuance = 77;
    static final int TRANSACTION_requestSKTauth = 117;
    static final int TRANSACTION_requestSMSAuthToTSM = 92;
    static final int TRANSACTION_requestSaveAuthResultToTSM = 36;
    static final int TRANSACTION_requestSignImageRegisterToTSM = 93;
    static final int TRANSACTION_requestSyncChangeHistory = 106;
    static final int TRANSACTION_requestTotalWorkList = 104;
    static final int TRANSACTION_requestUserAgreeSeqInfoToTSM = 85;
    static final int TRANSACTION_resetSecureChannel = 68;
    static final int TRANSACTION_selectMainPPSE = 70;
    static final int TRANSACTION_selectNMSlotForPay = 60;
    static final int TRANSACTION_setBRLPIN = 99;
    static final int TRANSACTION_setLogLevel = 4;
    static final int TRANSACTION_setNMGPIN = 32;
    static final int TRANSACTION_setNMLPIN = 41;
    static final int TRANSACTION_setNMMainCard = 25;
    static final int TRANSACTION_setNMMembershipInfo = 15;
    static final int TRANSACTION_setNMMembershipInfoType = 96;
    static final int TRANSACTION_setNMSignImage = 33;
    static final int TRANSACTION_setSecurityKeyboard = 81;
    static final int TRANSACTION_syncChipInfo = 113;
    static final int TRANSACTION_unblockNMSlot = 23;
    static final int TRANSACTION_unregisterCB = 64;
    static final int TRANSACTION_updateNMPPSE = 16;
    static final int TRANSACTION_updatePPSE = 17;
    static final int TRANSACTION_updatePPSEEx = 97;
    static final int TRANSACTION_verifyNMGPIN = 18;
    static final int TRANSACTION_verifyNMGPINForHash = 38;
    static final int TRANSACTION_verifyNMLPIN = 19;
    
    /**
     * attachInterface records this object under the interface token, so queryLocalInterface on
     * this binder returns the object itself. asInterface depends on that to skip parcels entirely
     * when caller and service share a process.
     */
    public IMobileCardService$Stub() {
        this.attachInterface(this, "com.ixdedor.mobilecard.aidl.IMobileCardService");
    }
    
    /**
     * Turns a raw binder, such as one received when binding to the service, into the interface
     * type. A null binder gives null rather than a wrapper, so callers must check the result
     * before use.
     */
    public static IMobileCardService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface answers only for a binder whose object attached this exact token in
        // the current process; for a binder owned by another process it gives null, which sends
        // control to the proxy path below.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
        // The instanceof test covers a local object registered under the same token that does not
        // implement this interface; such an object is not cast but falls through to be wrapped
        // like a remote binder.
        if (queryLocalInterface != null && queryLocalInterface instanceof IMobileCardService) {
            return (IMobileCardService)queryLocalInterface;
        }
        // Remote or unrecognised binder: wrap it in a MobileCardServiceProxy built on the same
        // binder. A new wrapper is created on every call to asInterface, so two results for the
        // same binder are distinct objects and should not be compared by identity.
        return new MobileCardServiceProxy(binder);
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    /*
     * Each out buffer is sent by the caller as a length only; a negative length
     * means no buffer. The buffer is filled by the call and written back to the reply.
     */
    @Override
    public boolean onTransact(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
        // Set by every case; true means the code was recognised and the reply now holds a complete
        // answer. Only the default branch can yield false, through the Binder superclass.
        boolean handled;
        // Dispatch on the transaction code. Each numbered case follows one shape: enforceInterface
        // checks the token, arguments are read strictly in the order they were written, the
        // implementation method runs, and the reply gets writeNoException followed by the result
        // and any out buffers. If the implementation throws, writeNoException and every later
        // write are skipped, so the reply carries no result.
        switch (code) {
            // Framework query for the interface token. It is answered without enforceInterface
            // because the request carries no token; only the reply does.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.ixdedor.mobilecard.aidl.IMobileCardService");
                handled = true;
                break;
            // Reads a boolean sent as an int, where any nonzero value, for example 2, counts as
            // true, then two strings, an int and the out-buffer length, in that order. The method
            // returns nothing, so after the status the reply holds only the buffer.
            case TRANSACTION_getNMInstance: {
                // Reads the token the caller wrote at the head of the parcel and throws
                // SecurityException if it differs, so a parcel built for another interface is
                // rejected before any argument is read or any method runs.
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean arg0 = parcel.readInt() != 0;
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int arg3 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                // A length of 0 still produces an empty array, not null: the method sees a
                // zero-length buffer and the reply carries length 0. Only a negative length, for
                // example -1, leaves the buffer null.
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getNMInstance(arg0, arg1, arg2, arg3, outBuffer);
                // Status comes before any payload. The receiving side reads this header first to
                // learn whether an exception was reported, and only then reads the remaining
                // fields.
                reply.writeNoException();
                // writeByteArray writes -1 for a null array, so a caller that sent no buffer gets
                // the same negative-length marker back. Otherwise it writes the length and the
                // bytes as the method left them: a 16-byte buffer goes back as 16 followed by
                // those 16 bytes.
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Only an out buffer is read. The UsimInfo result is a nullable parcelable, sent after
            // the status as a presence flag plus, when present, its fields; the buffer follows it.
            case TRANSACTION_getUsimInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final UsimInfo usimInfo = this.getUsimInfo(outBuffer);
                reply.writeNoException();
                // Presence flag: 1 followed by the object's own fields, or a lone 0 for null. The
                // reader must take the flag before deciding whether to rebuild the object, or
                // every later field, including the buffer, would be misread.
                if (usimInfo != null) {
                    reply.writeInt(1);
                    // Flag value 1 is PARCELABLE_WRITE_RETURN_VALUE, telling writeToParcel that
                    // the object is being returned from a call, so a parcelable that holds
                    // resources may release them as it writes.
                    usimInfo.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // No arguments after the token and no buffer; the reply is the status and one string,
            // which may be null since writeString accepts null.
            case TRANSACTION_getAPIVersion: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String apiVersion = this.getAPIVersion();
                reply.writeNoException();
                reply.writeString(apiVersion);
                handled = true;
                break;
            }
            // Single int argument, read inline as the call is made; the reply holds only the
            // status, so the caller learns nothing back except whether the method threw.
            case TRANSACTION_setLogLevel: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                this.setLogLevel(parcel.readInt());
                reply.writeNoException();
                handled = true;
                break;
            }
            // No arguments and no result; the reply is just the status header.
            case TRANSACTION_releaseNMInstance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                this.releaseNMInstance();
                reply.writeNoException();
                handled = true;
                break;
            }
            // The string result is written before the buffer, so the reader must take the string
            // first; swapping the two writes would make the receiver read the buffer length as
            // string data.
            case TRANSACTION_getNMCardAppletVersion: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final String nmCardAppletVersion = this.getNMCardAppletVersion(outBuffer);
                reply.writeNoException();
                reply.writeString(nmCardAppletVersion);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer-only input; the reply is the status, the int result, then the buffer.
            case TRANSACTION_getNMGPINretryCount: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int ngipiNretryCount = this.getNMGPINretryCount(outBuffer);
                reply.writeNoException();
                reply.writeInt(ngipiNretryCount);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One int argument precedes the buffer length and must be read first, because the
            // parcel is positional and carries no field names or tags.
            case TRANSACTION_getNMLPINretryCount: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int nmlpiNretryCount = this.getNMLPINretryCount(arg0, outBuffer);
                reply.writeNoException();
                reply.writeInt(nmlpiNretryCount);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same layout as getNMLPINretryCount: one int in, and an int result followed by the
            // buffer out.
            case TRANSACTION_getNMATC: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int natc = this.getNMATC(arg0, outBuffer);
                reply.writeNoException();
                reply.writeInt(natc);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer-only input; int result then buffer in the reply.
            case TRANSACTION_getNMSlotCount: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int nmSlotCount = this.getNMSlotCount(outBuffer);
                reply.writeNoException();
                reply.writeInt(nmSlotCount);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two byte arrays go back in sequence, first the returned image and then the out
            // buffer. Each has its own length prefix, and a null image is sent as -1, so the
            // reader can tell an absent image from an empty one of length 0.
            case TRANSACTION_getNMSignImage: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte[] nmSignImage = this.getNMSignImage(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(nmSignImage);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same shape as getNMSlotCount: the buffer is the only argument and an int comes back
            // ahead of it.
            case TRANSACTION_getNMCardLifeCycle: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int nmCardLifeCycle = this.getNMCardLifeCycle(outBuffer);
                reply.writeNoException();
                reply.writeInt(nmCardLifeCycle);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Returns a nullable UserData with the same 1 or 0 presence flag as getUsimInfo,
            // followed by the buffer.
            case TRANSACTION_getNMUserData: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final UserData nmUserData = this.getNMUserData(outBuffer);
                reply.writeNoException();
                if (nmUserData != null) {
                    reply.writeInt(1);
                    nmUserData.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two independent out buffers. Their lengths are read in order, the first sizing
            // outBuffer and the second outBuffer2, and each may be null or empty on its own:
            // lengths 8 and -1 give an 8-byte array and null.
            case TRANSACTION_getNMMembershipInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int outLength2 = parcel.readInt();
                byte[] outBuffer2;
                if (outLength2 < 0) {
                    outBuffer2 = null;
                }
                else {
                    outBuffer2 = new byte[outLength2];
                }
                // The returned List is raw-typed. writeTypedList sends its size and then each
                // element's fields, or -1 for a null list, so every element has to be a
                // parcelable.
                final List nmMembershipInfo = this.getNMMembershipInfo(outBuffer, outBuffer2);
                reply.writeNoException();
                reply.writeTypedList(nmMembershipInfo);
                // The buffers go back in the same order their lengths arrived, so the reader can
                // match each to the array it supplied.
                reply.writeByteArray(outBuffer);
                reply.writeByteArray(outBuffer2);
                handled = true;
                break;
            }
            // Input is a string followed by a list of MembershipInfo objects, then the buffer
            // length; the int result precedes the buffer in the reply.
            case TRANSACTION_setNMMembershipInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                // createTypedArrayList reads a count and builds that many objects through
                // MembershipInfo.CREATOR. A negative count yields null rather than an empty list,
                // so the method can receive either.
                final ArrayList typedArrayList = parcel.createTypedArrayList(MembershipInfo.CREATOR);
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int result = this.setNMMembershipInfo(arg0, typedArrayList, outBuffer);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Int argument and no result; only the buffer comes back after the status.
            case TRANSACTION_updateNMPPSE: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.updateNMPPSE(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // String counterpart of updateNMPPSE: a string argument instead of an int, and again
            // only the buffer comes back.
            case TRANSACTION_updatePPSE: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.updatePPSE(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string argument, which can arrive as null since readString allows it; the reply
            // is the int result and then the buffer.
            case TRANSACTION_verifyNMGPIN: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int verifyNMGPIN = this.verifyNMGPIN(arg0, outBuffer);
                reply.writeNoException();
                reply.writeInt(verifyNMGPIN);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same layout as verifyNMGPIN: one string in, and an int result followed by the buffer
            // out.
            case TRANSACTION_verifyNMLPIN: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int verifyNMLPIN = this.verifyNMLPIN(arg0, outBuffer);
                reply.writeNoException();
                reply.writeInt(verifyNMLPIN);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two strings read in turn. Only their positions tell them apart, so the sending
            // side's write order defines which is which.
            case TRANSACTION_changeNMGPIN: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int changeNMGPIN = this.changeNMGPIN(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(changeNMGPIN);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // An int comes before the two strings here, unlike changeNMGPIN; mixing up the two
            // layouts would shift every later field by one.
            case TRANSACTION_changeNMLPIN: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int changeNMLPIN = this.changeNMLPIN(arg0, arg1, arg2, outBuffer);
                reply.writeNoException();
                reply.writeInt(changeNMLPIN);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // An int then a string; the int result precedes the buffer in the reply.
            case TRANSACTION_blockNMSlot: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int blockNMSlot = this.blockNMSlot(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(blockNMSlot);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same argument and reply layout as blockNMSlot: int, string, buffer in; int and
            // buffer out.
            case TRANSACTION_unblockNMSlot: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int unblockNMSlot = this.unblockNMSlot(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(unblockNMSlot);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same layout again as blockNMSlot and unblockNMSlot, so the three codes differ only
            // in which method they reach.
            case TRANSACTION_deleteNMSlot: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int deleteNMSlot = this.deleteNMSlot(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(deleteNMSlot);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One int argument; the int result and the buffer are returned.
            case TRANSACTION_setNMMainCard: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int nmMainCard = this.setNMMainCard(arg0, outBuffer);
                reply.writeNoException();
                reply.writeInt(nmMainCard);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // An int and a string in; the reply is a typed list, written as a count of -1 when the
            // method returns null, then the buffer.
            case TRANSACTION_getNMCardDir: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final List nmCardDir = this.getNMCardDir(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeTypedList(nmCardDir);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two floats are read as 32-bit values in order; the returned byte array goes back
            // ahead of the buffer, each with its own length prefix.
            case TRANSACTION_getNMDefaultCardImage: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final float arg0 = parcel.readFloat();
                final float arg1 = parcel.readFloat();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte[] nmDefaultCardImage = this.getNMDefaultCardImage(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(nmDefaultCardImage);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One int in; the result is a nullable SlotCardInfo sent with a 1 or 0 presence flag,
            // then the buffer.
            case TRANSACTION_getNMSlotCardInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final SlotCardInfo nmSlotCardInfo = this.getNMSlotCardInfo(arg0, outBuffer);
                reply.writeNoException();
                if (nmSlotCardInfo != null) {
                    reply.writeInt(1);
                    nmSlotCardInfo.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in and no result; only the buffer returns.
            case TRANSACTION_registerNMCustInfoToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.registerNMCustInfoToTSM(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestNM2ndPersoToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestNM2ndPersoToTSM(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Five strings read in fixed order, then the buffer length; the method returns
            // nothing, so the buffer is the whole payload of the reply.
            case TRANSACTION_requestAuthUserToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestAuthUserToTSM(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // An int and two strings in; no result, only the buffer.
            case TRANSACTION_setNMGPIN: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.setNMGPIN(arg0, arg1, arg2, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Reads a string, an inbound byte array, an int and then the buffer length; the int
            // result precedes the buffer in the reply.
            case TRANSACTION_setNMSignImage: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                // This array carries data into the call and, unlike the out buffer, is not written
                // back. createByteArray gives null for a negative length, so an absent image
                // reaches the method as null.
                final byte[] byteArray = parcel.createByteArray();
                final int arg1 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int nmSignImage = this.setNMSignImage(arg0, byteArray, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(nmSignImage);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A string, an int and a list of CardProductInfo are read in that order; no result,
            // only the buffer.
            case TRANSACTION_applicateNMReissueCardToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int arg1 = parcel.readInt();
                // Built through CardProductInfo.CREATOR; a negative count on the wire gives null
                // instead of a list.
                final ArrayList typedArrayList = parcel.createTypedArrayList(CardProductInfo.CREATOR);
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.applicateNMReissueCardToTSM(arg0, arg1, typedArrayList, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestReissueCardListToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestReissueCardListToTSM(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // String, int, string, then the buffer length; no result.
            case TRANSACTION_requestSaveAuthResultToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int arg1 = parcel.readInt();
                final String arg2 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestSaveAuthResultToTSM(arg0, arg1, arg2, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only in; the reply is a typed list, or -1 for null, followed by the buffer.
            case TRANSACTION_getPersoCardList: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final List persoCardList = this.getPersoCardList(outBuffer);
                reply.writeNoException();
                reply.writeTypedList(persoCardList);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Returns a nullable GPINHash with a presence flag. setNMLPIN reads a GPINHash with
            // the same flag convention, so an object returned here can be passed back there
            // unchanged.
            case TRANSACTION_verifyNMGPINForHash: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final GPINHash verifyNMGPINForHash = this.verifyNMGPINForHash(arg0, outBuffer);
                reply.writeNoException();
                if (verifyNMGPINForHash != null) {
                    reply.writeInt(1);
                    verifyNMGPINForHash.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Three strings, an int and a string, then the buffer length; the int result precedes
            // the buffer.
            case TRANSACTION_persoNMSlotInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int arg3 = parcel.readInt();
                final String arg4 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int persoNMSlotInfo = this.persoNMSlotInfo(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeInt(persoNMSlotInfo);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Three strings and two floats in; no result, so only the buffer returns.
            case TRANSACTION_getCardImage: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final float arg3 = parcel.readFloat();
                final float arg4 = parcel.readFloat();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getCardImage(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // The first field is a nullable GPINHash, then an int, a string and the buffer length;
            // no result.
            case TRANSACTION_setNMLPIN: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                GPINHash gpinHash;
                // A nonzero flag means a GPINHash follows and is rebuilt through its CREATOR; zero
                // means null was sent and no further fields belong to it, so the next int read is
                // the following argument.
                if (parcel.readInt() != 0) {
                    gpinHash = GPINHash.CREATOR.createFromParcel(parcel);
                }
                else {
                    gpinHash = null;
                }
                final int arg0 = parcel.readInt();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.setNMLPIN(gpinHash, arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_requestNMConvertCardListToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestNMConvertCardListToTSM(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Four strings in; the result is a single byte, written before the buffer.
            case TRANSACTION_applicateNMConvertCardToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte applicateNMConvertCardToTSM = this.applicateNMConvertCardToTSM(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                // writeByte stores the byte in a full int slot of the parcel, so the reader has to
                // use readByte to recover it and keep the following fields aligned.
                reply.writeByte(applicateNMConvertCardToTSM);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same four-string layout and byte result as applicateNMConvertCardToTSM; only the
            // target method differs.
            case TRANSACTION_applicateNMNewCardToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte applicateNMNewCardToTSM = this.applicateNMNewCardToTSM(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByte(applicateNMNewCardToTSM);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Reads an int, a nullable PDOLData, a byte and then two buffer lengths. The string
            // result is followed by both buffers in the order their lengths arrived.
            case TRANSACTION_initNMCardInfoForPayOnline: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                PDOLData pdolData;
                // The PDOLData presence flag decides whether its fields are read, so the position
                // of the byte below depends on this flag.
                if (parcel.readInt() != 0) {
                    pdolData = PDOLData.CREATOR.createFromParcel(parcel);
                }
                else {
                    pdolData = null;
                }
                // Read only after the optional PDOLData is fully consumed; with a null PDOLData
                // this byte sits straight after the flag.
                final byte arg1 = parcel.readByte();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int outLength2 = parcel.readInt();
                byte[] outBuffer2;
                if (outLength2 < 0) {
                    outBuffer2 = null;
                }
                else {
                    outBuffer2 = new byte[outLength2];
                }
                final String initNMCardInfoForPayOnline = this.initNMCardInfoForPayOnline(arg0, pdolData, arg1, outBuffer, outBuffer2);
                reply.writeNoException();
                reply.writeString(initNMCardInfoForPayOnline);
                reply.writeByteArray(outBuffer);
                reply.writeByteArray(outBuffer2);
                handled = true;
                break;
            }
            // One nullable CDOL1Data in; the string result then the buffer out.
            case TRANSACTION_requestNMPayOnline: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                CDOL1Data cdol1Data;
                if (parcel.readInt() != 0) {
                    cdol1Data = CDOL1Data.CREATOR.createFromParcel(parcel);
                }
                else {
                    cdol1Data = null;
                }
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final String requestNMPayOnline = this.requestNMPayOnline(cdol1Data, outBuffer);
                reply.writeNoException();
                reply.writeString(requestNMPayOnline);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One nullable CDOL2Data in, with the same presence-flag handling as CDOL1Data; the
            // string result then the buffer out.
            case TRANSACTION_getNMFinalAuthFromCard: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                CDOL2Data cdol2Data;
                if (parcel.readInt() != 0) {
                    cdol2Data = CDOL2Data.CREATOR.createFromParcel(parcel);
                }
                else {
                    cdol2Data = null;
                }
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final String nmFinalAuthFromCard = this.getNMFinalAuthFromCard(cdol2Data, outBuffer);
                reply.writeNoException();
                reply.writeString(nmFinalAuthFromCard);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_requestPrivateCardListToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestPrivateCardListToTSM(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestBRIssueCardListToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestBRIssueCardListToTSM(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Four strings in; no result, only the buffer.
            case TRANSACTION_persoBRCardInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.persoBRCardInfo(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A list of strings in; no result, only the buffer.
            case TRANSACTION_getBRCardInfoToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                // createStringArrayList reads a count and that many strings; a negative count
                // gives null instead of a list.
                final ArrayList<String> stringArrayList = parcel.createStringArrayList();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getBRCardInfoToTSM(stringArrayList, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A list of CardImageInfo in, built through its CREATOR; no result, only the buffer.
            case TRANSACTION_getCardImages: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final ArrayList typedArrayList = parcel.createTypedArrayList(CardImageInfo.CREATOR);
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getCardImages(typedArrayList, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same argument layout as getNMInstance: boolean as int, two strings, an int, then the
            // buffer length; no result.
            case TRANSACTION_getBrInstance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean arg0 = parcel.readInt() != 0;
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int arg3 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getBrInstance(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // No arguments and no result; the reply is only the status.
            case TRANSACTION_releaseBrInstance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                this.releaseBrInstance();
                reply.writeNoException();
                handled = true;
                break;
            }
            // Buffer only in; the reply is a typed list, written as -1 for null, then the buffer.
            case TRANSACTION_readPPSE: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final List list = this.readPPSE(outBuffer);
                reply.writeNoException();
                reply.writeTypedList(list);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; the result is a nullable CardProductInfo with a presence flag,
            // followed by the buffer.
            case TRANSACTION_getBrCardProductInfoToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final CardProductInfo brCardProductInfoToTSM = this.getBrCardProductInfoToTSM(arg0, outBuffer);
                reply.writeNoException();
                if (brCardProductInfoToTSM != null) {
                    reply.writeInt(1);
                    brCardProductInfoToTSM.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A list of strings in; the reply is a typed list then the buffer.
            case TRANSACTION_getBrCreditInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final ArrayList<String> stringArrayList = parcel.createStringArrayList();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final List brCreditInfo = this.getBrCreditInfo(stringArrayList, outBuffer);
                reply.writeNoException();
                reply.writeTypedList(brCreditInfo);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_getNMCardDirDefault: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getNMCardDirDefault(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Unlike the other release calls, this one takes and returns an out buffer.
            case TRANSACTION_releaseNMMainCard: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.releaseNMMainCard(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two ints in; the int result precedes the buffer.
            case TRANSACTION_selectNMSlotForPay: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final int arg1 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int selectNMSlotForPay = this.selectNMSlotForPay(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(selectNMSlotForPay);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Three strings in; no result, only the buffer.
            case TRANSACTION_getBenefitInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getBenefitInfo(arg0, arg1, arg2, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestResidentID: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestResidentID(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Reads a binder rather than data; the boolean result is sent as 1 or 0 and no buffer
            // is involved.
            case TRANSACTION_registerCB: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                // readStrongBinder returns the binder the caller placed in the parcel, and
                // IServiceCallback$Stub.asInterface turns it into the callback type the method
                // takes.
                final boolean registerCB = this.registerCB(IServiceCallback$Stub.asInterface(parcel.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(registerCB ? 1 : 0);
                handled = true;
                break;
            }
            // Mirror of registerCB: the callback binder is read and converted the same way, and
            // the boolean result goes back as 1 or 0.
            case TRANSACTION_unregisterCB: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean unregisterCB = this.unregisterCB(IServiceCallback$Stub.asInterface(parcel.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(unregisterCB ? 1 : 0);
                handled = true;
                break;
            }
            // Five strings in; a single byte result, written before the buffer.
            case TRANSACTION_applicateNMConvertCardToTSMAgree: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte applicateNMConvertCardToTSMAgree = this.applicateNMConvertCardToTSMAgree(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeByte(applicateNMConvertCardToTSMAgree);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same five-string layout and byte result as applicateNMConvertCardToTSMAgree.
            case TRANSACTION_applicateNMNewCardToTSMAgree: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte applicateNMNewCardToTSMAgree = this.applicateNMNewCardToTSMAgree(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeByte(applicateNMNewCardToTSMAgree);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; the reply is a typed list then the buffer.
            case TRANSACTION_readPPSEMb: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final List list = this.readPPSEMb(arg0, outBuffer);
                reply.writeNoException();
                reply.writeTypedList(list);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // No arguments and no result; the reply is only the status.
            case TRANSACTION_resetSecureChannel: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                this.resetSecureChannel();
                reply.writeNoException();
                handled = true;
                break;
            }
            // Like getNMInstance but with one more string after the int: boolean, two strings,
            // int, string, then the buffer length.
            case TRANSACTION_getNMInstanceMb: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean arg0 = parcel.readInt() != 0;
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int arg3 = parcel.readInt();
                final String arg4 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getNMInstanceMb(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_selectMainPPSE: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.selectMainPPSE(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // No arguments; the boolean result is sent as 1 or 0 with no buffer.
            case TRANSACTION_isReadyService: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean readyService = this.isReadyService();
                reply.writeNoException();
                reply.writeInt(readyService ? 1 : 0);
                handled = true;
                break;
            }
            // No arguments; the string result, possibly null, is the whole payload.
            case TRANSACTION_getMnoFlag: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String mnoFlag = this.getMnoFlag();
                reply.writeNoException();
                reply.writeString(mnoFlag);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_requestBRIssueCardListMbToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestBRIssueCardListMbToTSM(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestBRCardListToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestBRCardListToTSM(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A string and a boolean sent as an int, where any nonzero value is true; no result,
            // only the buffer.
            case TRANSACTION_requestFirstIssuance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final boolean arg1 = parcel.readInt() != 0;
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestFirstIssuance(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same inputs as requestFirstIssuance, but the boolean result goes back as 1 or 0
            // ahead of the buffer.
            case TRANSACTION_requestKTFFirstIssuance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final boolean arg1 = parcel.readInt() != 0;
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final boolean requestKTFFirstIssuance = this.requestKTFFirstIssuance(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(requestKTFFirstIssuance ? 1 : 0);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same layout as requestKTFFirstIssuance: string and boolean in, boolean result and
            // buffer out.
            case TRANSACTION_requestSKTFirstIssuance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final boolean arg1 = parcel.readInt() != 0;
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final boolean requestSKTFirstIssuance = this.requestSKTFirstIssuance(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeInt(requestSKTFirstIssuance ? 1 : 0);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_requestLGTFirstIssuance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestLGTFirstIssuance(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; the boolean result is sent as 1 or 0 before the buffer.
            case TRANSACTION_requestLGTSecondIssuance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final boolean requestLGTSecondIssuance = this.requestLGTSecondIssuance(arg0, outBuffer);
                reply.writeNoException();
                reply.writeInt(requestLGTSecondIssuance ? 1 : 0);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestLGTSetMaincard: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestLGTSetMaincard(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_setSecurityKeyboard: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.setSecurityKeyboard(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Three strings, an int and two strings, then the buffer length; the int result
            // precedes the buffer.
            case TRANSACTION_persoNMSlotInfoToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int arg3 = parcel.readInt();
                final String arg4 = parcel.readString();
                final String arg5 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int persoNMSlotInfoToTSM = this.persoNMSlotInfoToTSM(arg0, arg1, arg2, arg3, arg4, arg5, outBuffer);
                reply.writeNoException();
                reply.writeInt(persoNMSlotInfoToTSM);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Six strings in; a single byte result, written before the buffer.
            case TRANSACTION_applicateNMConvertCardToTSMAgreeMobileBrndClss: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final String arg5 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte applicateNMConvertCardToTSMAgreeMobileBrndClss = this.applicateNMConvertCardToTSMAgreeMobileBrndClss(arg0, arg1, arg2, arg3, arg4, arg5, outBuffer);
                reply.writeNoException();
                reply.writeByte(applicateNMConvertCardToTSMAgreeMobileBrndClss);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same six-string layout and byte result as
            // applicateNMConvertCardToTSMAgreeMobileBrndClss.
            case TRANSACTION_applicateNMNewCardToTSMAgreeMobileBrndClss: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final String arg5 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte applicateNMNewCardToTSMAgreeMobileBrndClss = this.applicateNMNewCardToTSMAgreeMobileBrndClss(arg0, arg1, arg2, arg3, arg4, arg5, outBuffer);
                reply.writeNoException();
                reply.writeByte(applicateNMNewCardToTSMAgreeMobileBrndClss);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Five strings in; no result, only the buffer.
            case TRANSACTION_requestUserAgreeSeqInfoToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestUserAgreeSeqInfoToTSM(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A string, an int, a CardProductInfo list and one more string; the list must be fully
            // consumed before that string can be read.
            case TRANSACTION_applicateNMReissueCardToTSMAgree: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int arg1 = parcel.readInt();
                final ArrayList typedArrayList = parcel.createTypedArrayList(CardProductInfo.CREATOR);
                final String arg2 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.applicateNMReissueCardToTSMAgree(arg0, arg1, typedArrayList, arg2, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same as applicateNMReissueCardToTSMAgree with a second trailing string after the
            // list; no result.
            case TRANSACTION_applicateNMReissueCardToTSMAgreeMobileBrndClss: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int arg1 = parcel.readInt();
                final ArrayList typedArrayList = parcel.createTypedArrayList(CardProductInfo.CREATOR);
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.applicateNMReissueCardToTSMAgreeMobileBrndClss(arg0, arg1, typedArrayList, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Nine strings read strictly in order, then the buffer length; the byte result
            // precedes the buffer.
            case TRANSACTION_applicateNMConvertNewCardToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final String arg5 = parcel.readString();
                final String arg6 = parcel.readString();
                final String arg7 = parcel.readString();
                final String arg8 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte applicateNMConvertNewCardToTSM = this.applicateNMConvertNewCardToTSM(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, outBuffer);
                reply.writeNoException();
                reply.writeByte(applicateNMConvertNewCardToTSM);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two strings in; no result, only the buffer.
            case TRANSACTION_requestNMConvertCardAffiFirmNoListToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestNMConvertCardAffiFirmNoListToTSM(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Four strings in; no result, only the buffer.
            case TRANSACTION_requestPrepaidCardBalanceInquiryToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestPrepaidCardBalanceInquiryToTSM(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Same four-string layout as requestPrepaidCardBalanceInquiryToTSM; only the target
            // method differs.
            case TRANSACTION_requestPrepaidCardHistoryToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestPrepaidCardHistoryToTSM(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Six strings in; no result, only the buffer.
            case TRANSACTION_requestSMSAuthToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final String arg4 = parcel.readString();
                final String arg5 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestSMSAuthToTSM(arg0, arg1, arg2, arg3, arg4, arg5, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // An int and an inbound byte array, which is null when its length is negative and is
            // not written back; no result.
            case TRANSACTION_requestSignImageRegisterToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final byte[] byteArray = parcel.createByteArray();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestSignImageRegisterToTSM(arg0, byteArray, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Three strings in; no result, only the buffer.
            case TRANSACTION_requestMobilesMemberShipIssueStateToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestMobilesMemberShipIssueStateToTSM(arg0, arg1, arg2, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two strings in; no result, only the buffer.
            case TRANSACTION_requestMemberShipPointsInquiryToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestMemberShipPointsInquiryToTSM(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A string, a MembershipInfo list, two strings and an int, then the buffer length; the
            // int result precedes the buffer.
            case TRANSACTION_setNMMembershipInfoType: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final ArrayList typedArrayList = parcel.createTypedArrayList(MembershipInfo.CREATOR);
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final int arg3 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int nmMembershipInfoType = this.setNMMembershipInfoType(arg0, typedArrayList, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeInt(nmMembershipInfoType);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // A boolean sent as an int, then a string; no result, only the buffer.
            case TRANSACTION_updatePPSEEx: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean arg0 = parcel.readInt() != 0;
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.updatePPSEEx(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // No arguments and no buffer; the int result is the whole payload.
            case TRANSACTION_deleteBRCardBasicDir: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int deleteBRCardBasicDir = this.deleteBRCardBasicDir();
                reply.writeNoException();
                reply.writeInt(deleteBRCardBasicDir);
                handled = true;
                break;
            }
            // Four strings in; no result, only the buffer.
            case TRANSACTION_setBRLPIN: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.setBRLPIN(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // An int and a list of MemberShipIssueStateInfo built through its CREATOR; no result,
            // only the buffer.
            case TRANSACTION_requestMemberShipIssueStateToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int arg0 = parcel.readInt();
                final ArrayList typedArrayList = parcel.createTypedArrayList(MemberShipIssueStateInfo.CREATOR);
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestMemberShipIssueStateToTSM(arg0, typedArrayList, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Like initNMCardInfoForPayOnline but the first argument is a string, not an int:
            // string, nullable PDOLData, byte, then two buffer lengths.
            case TRANSACTION_initBRCardInfoForPayOnline: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                PDOLData pdolData;
                if (parcel.readInt() != 0) {
                    pdolData = PDOLData.CREATOR.createFromParcel(parcel);
                }
                else {
                    pdolData = null;
                }
                final byte arg1 = parcel.readByte();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int outLength2 = parcel.readInt();
                byte[] outBuffer2;
                if (outLength2 < 0) {
                    outBuffer2 = null;
                }
                else {
                    outBuffer2 = new byte[outLength2];
                }
                // The string result is written first, then the two buffers in the order their
                // lengths were read.
                final String initBRCardInfoForPayOnline = this.initBRCardInfoForPayOnline(arg0, pdolData, arg1, outBuffer, outBuffer2);
                reply.writeNoException();
                reply.writeString(initBRCardInfoForPayOnline);
                reply.writeByteArray(outBuffer);
                reply.writeByteArray(outBuffer2);
                handled = true;
                break;
            }
            // One nullable CDOL1Data in, as in requestNMPayOnline; the string result then the
            // buffer out.
            case TRANSACTION_requestBRPayOnline: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                CDOL1Data cdol1Data;
                if (parcel.readInt() != 0) {
                    cdol1Data = CDOL1Data.CREATOR.createFromParcel(parcel);
                }
                else {
                    cdol1Data = null;
                }
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final String requestBRPayOnline = this.requestBRPayOnline(cdol1Data, outBuffer);
                reply.writeNoException();
                reply.writeString(requestBRPayOnline);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One nullable PrepaidValidCardInfo in, with a presence flag; no result, only the
            // buffer.
            case TRANSACTION_requestPrepaidCardValid: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                PrepaidValidCardInfo prepaidValidCardInfo;
                if (parcel.readInt() != 0) {
                    prepaidValidCardInfo = PrepaidValidCardInfo.CREATOR.createFromParcel(parcel);
                }
                else {
                    prepaidValidCardInfo = null;
                }
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestPrepaidCardValid(prepaidValidCardInfo, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestTotalWorkList: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestTotalWorkList(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in; no result, only the buffer.
            case TRANSACTION_getTotalCardList: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.getTotalCardList(arg0, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One nullable SyncChangeHistory in, with a presence flag; no result, only the buffer.
            case TRANSACTION_requestSyncChangeHistory: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                SyncChangeHistory syncChangeHistory;
                if (parcel.readInt() != 0) {
                    syncChangeHistory = SyncChangeHistory.CREATOR.createFromParcel(parcel);
                }
                else {
                    syncChangeHistory = null;
                }
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestSyncChangeHistory(syncChangeHistory, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only in; the int result precedes the buffer.
            case TRANSACTION_getSyncDataBaseInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int syncDataBaseInfo = this.getSyncDataBaseInfo(outBuffer);
                reply.writeNoException();
                reply.writeInt(syncDataBaseInfo);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Two strings in; no result, only the buffer.
            case TRANSACTION_requestNMConvertReissueCardListToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestNMConvertReissueCardListToTSM(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Boolean as int, three strings and an int, then the buffer length; the boolean result
            // goes back as 1 or 0 before the buffer.
            case TRANSACTION_getInstance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean arg0 = parcel.readInt() != 0;
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int arg4 = parcel.readInt();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final boolean instance = this.getInstance(arg0, arg1, arg2, arg3, arg4, outBuffer);
                reply.writeNoException();
                reply.writeInt(instance ? 1 : 0);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // No arguments and no result; the reply is only the status.
            case TRANSACTION_releaseInstance: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                this.releaseInstance();
                reply.writeNoException();
                handled = true;
                break;
            }
            // No arguments; the boolean result is sent as 1 or 0 with no buffer.
            case TRANSACTION_initializeDB: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final boolean initializeDB = this.initializeDB();
                reply.writeNoException();
                reply.writeInt(initializeDB ? 1 : 0);
                handled = true;
                break;
            }
            // One nullable PersoNMSlotInfo in, with a presence flag; the int result precedes the
            // buffer.
            case TRANSACTION_persoNMSlotInfoToTSMAuth: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                PersoNMSlotInfo persoNMSlotInfo;
                if (parcel.readInt() != 0) {
                    persoNMSlotInfo = PersoNMSlotInfo.CREATOR.createFromParcel(parcel);
                }
                else {
                    persoNMSlotInfo = null;
                }
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final int persoNMSlotInfoToTSMAuth = this.persoNMSlotInfoToTSMAuth(persoNMSlotInfo, outBuffer);
                reply.writeNoException();
                reply.writeInt(persoNMSlotInfoToTSMAuth);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // No arguments and no result; the reply is only the status.
            case TRANSACTION_syncChipInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                this.syncChipInfo();
                reply.writeNoException();
                handled = true;
                break;
            }
            // One nullable APIApplicateCardInfo in, with a presence flag; a single byte result
            // precedes the buffer.
            case TRANSACTION_requestApplicateCardToTSM: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                APIApplicateCardInfo apiApplicateCardInfo;
                if (parcel.readInt() != 0) {
                    apiApplicateCardInfo = APIApplicateCardInfo.CREATOR.createFromParcel(parcel);
                }
                else {
                    apiApplicateCardInfo = null;
                }
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                final byte requestApplicateCardToTSM = this.requestApplicateCardToTSM(apiApplicateCardInfo, outBuffer);
                reply.writeNoException();
                reply.writeByte(requestApplicateCardToTSM);
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // One string in, with no buffer and no result; the reply is only the status.
            case TRANSACTION_requestMobileCardService: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                this.requestMobileCardService(arg0);
                reply.writeNoException();
                handled = true;
                break;
            }
            // Two strings in; no result, only the buffer.
            case TRANSACTION_requestOnlineInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestOnlineInfo(arg0, arg1, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Buffer only, with no other argument and no result.
            case TRANSACTION_requestSKTauth: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.requestSKTauth(outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Four strings in; no result, only the buffer.
            case TRANSACTION_registerNMCustInfoFromCardInfo: {
                parcel.enforceInterface("com.ixdedor.mobilecard.aidl.IMobileCardService");
                final String arg0 = parcel.readString();
                final String arg1 = parcel.readString();
                final String arg2 = parcel.readString();
                final String arg3 = parcel.readString();
                final int outLength = parcel.readInt();
                byte[] outBuffer;
                if (outLength < 0) {
                    outBuffer = null;
                }
                else {
                    outBuffer = new byte[outLength];
                }
                this.registerNMCustInfoFromCardInfo(arg0, arg1, arg2, arg3, outBuffer);
                reply.writeNoException();
                reply.writeByteArray(outBuffer);
                handled = true;
                break;
            }
            // Codes outside 1 to 118 and the interface query go to Binder.onTransact, which
            // returns false for codes it does not recognise; that is the only way this method
            // reports a call as unhandled.
            default:
                handled = super.onTransact(code, parcel, reply, flags);
                break;
        }
        // True for every numbered code; for others, whatever the superclass decided.
        return handled;
    }
}
