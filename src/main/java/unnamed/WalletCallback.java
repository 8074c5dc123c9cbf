/*
 * Receives result bundles from a card service through its AIDL callback and sends each one, by its
 * APINAME string, to one of three handlers. Brand sync results are only logged. Card directory
 * results rebuild the wallet's CardImageInfo list and add CreditCard entries to a list supplied by
 * the caller. Card image results are sent on, one card at a time, as app messages. A caller that
 * waits for directory or image results first sets a monitor with setLock or setLockAndCards, and
 * the handler wakes it with notifyAll in a finally block.
 */
package unnamed;

import android.os.Bundle;

import com.ixdedor.mobilecard.aidl.CardImageInfo;
import com.ixdedor.mobilecard.aidl.IServiceCallback;
import com.kt.wallet.CreditCard;
import com.kt.wallet.UsimWallet;

import java.util.ArrayList;
import java.util.List;

public final class WalletCallback extends com.ixdedor.mobilecard.aidl.IServiceCallback$Stub {

    /**
     * Its card list and flags are changed only through UsimWallet's static setters.
     */
    private UsimWallet wallet;
    /**
     * 동기화를 위한 변수
     */
    private Object lock;
    /**
     * 가지고 있는 신용카드의 목록
     */
    private List cards;

    public WalletCallback(UsimWallet wallet) {
        this.wallet = wallet;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    public WalletCallback(UsimWallet wallet, byte marker) {
        this(wallet);
    }

    /**
     * Each handler sets lock to null after notifying, so a new monitor must be set before every
     * request whose reply is waited on.
     */
    public static void setLock(WalletCallback callback, Object lock) {
        callback.lock = lock;
    }

    /**
     * This also sets the list that directory results add CreditCard entries to; setLock alone
     * leaves cards as it was.
     */
    public static void setLockAndCards(WalletCallback callback, Object lock, List cards) {
        callback.lock = lock;
        callback.cards = cards;
    }

    /**
     * getBRInstance 콜백 데이터를 로그로 남긴다.
     */
    private static void handleBrandSync(Bundle data) {
        String[] asBrndDiv = data.getStringArray("BRANDDIV"); // 브랜드 구분
        String[] asCardNo = data.getStringArray("CARDNO");
        String[] asProductNm = data.getStringArray("PRODUCTNAME"); //제품명
        String[] asAid = data.getStringArray("AID"); // AID
        String[] asProductNo = data.getStringArray("PRODUCTNO");
        String[] asBankDiv = data.getStringArray("BANKDIV"); // 은행구분 코드
        int ii;
        // Only BRANDDIV is null-checked. The loop indexes the other five arrays by its length, so
        // they must have at least as many entries.
        if (asBrndDiv != null) {
            OtaNetManager.logDebug("UsimWallet", "SYNCEND_BR DATA LOG START!");
            for (ii = 0; ii < asBrndDiv.length; ++ii) {
                OtaNetManager.logDebug("UsimWallet", "BRANDDIV=" + asBrndDiv[ii]);
                OtaNetManager.logDebug("UsimWallet", "CARDNO=" + asCardNo[ii]);
                OtaNetManager.logDebug("UsimWallet", "PRODUCTNAME=" + asProductNm[ii]);
                OtaNetManager.logDebug("UsimWallet", "AID=" + asAid[ii]);
                OtaNetManager.logDebug("UsimWallet", "PRODUCTNO=" + asProductNo[ii]);
                OtaNetManager.logDebug("UsimWallet", "BANKDIV=" + asBankDiv[ii]);
            }
            OtaNetManager.logDebug("UsimWallet", "SYNCEND_BR DATA LOG END!");
        }
    }

    /**
     * getNMCardDirDefault 콜백 데이터로 카드 목록을 만든다.<br>
     * 처리가 끝나면 대기 중인 스레드를 깨운다.<br>
     */
    private void handleCardDirDefault(Bundle data) {
        // The finally block wakes waiting threads even when parsing throws, for example when
        // Integer.parseInt gets a non-numeric SLOTNUMBER.
        try {
            // 이전 데이터를 지우기 위하여 리스트를 새로 만든다.
            UsimWallet.setCardList(wallet, new ArrayList<CardImageInfo>());
            String[] asSlotNumber = data.getStringArray("SLOTNUMBER"); // slot번호
            String[] asCardId = data.getStringArray("CARDID"); // card 아이디
            String[] asCardName = data.getStringArray("CARDNAME"); // 카드 이름
            String[] asDesc = data.getStringArray("DESCRIPTION"); // 카드 설명
            String[] asLifeCycle = data.getStringArray("SLOTLIFECYCLE"); // life cycle
            String[] asBrndClss = data.getStringArray("BRNDCLSS"); // brand class
            String[] asBankDiv = data.getStringArray("BANKDIV"); // 은행구분 코드
            String[] asBankName = data.getStringArray("BANKNAME"); // 은행이름 코드
            String[] aysSimpleCardNo = data.getStringArray("CARDSIMPLENO"); // 간편카드 번호
            // If any of the nine arrays is missing, the new card list stays empty, the wallet is
            // marked empty and nothing is added to cards.
            if ((asSlotNumber == null) || (asCardId == null) || (asCardName == null) || (asDesc == null)
                    || (asLifeCycle == null) || (asBrndClss == null) || (asBankDiv == null)
                    || (asBankName == null) || (aysSimpleCardNo == null)) {
                OtaNetManager.logDebug("UsimWallet", "getNMCardDirDefault data null!");
                UsimWallet.setBcEmpty(wallet, true);
            } else {
                OtaNetManager.logDebug("UsimWallet", "getNMCardDirDefault DATA LOG START!");
                int Len;
                if (asSlotNumber.length == 0) {//카드 비었을때
                    UsimWallet.setBcEmpty(wallet, true);
                } else {
                    // Each slot adds one CardImageInfo carrying its id, brand class and bank code.
                    // The indexing assumes all nine arrays are as long as asSlotNumber.
                    for (Len = 0; Len < asSlotNumber.length; ++Len) {//등록된 카드 수 만큼 loop
                        CardImageInfo cardInfo = new CardImageInfo();

                        OtaNetManager.logDebug("UsimWallet", "SLOTNUMBER:" + asSlotNumber[Len]);
                        OtaNetManager.logDebug("UsimWallet", "CARDID:" + asCardId[Len]);
                        OtaNetManager.logDebug("UsimWallet", "CARDNAME:" + asCardName[Len]);
                        OtaNetManager.logDebug("UsimWallet", "DESCRIPTION:" + asDesc[Len]);
                        OtaNetManager.logDebug("UsimWallet", "SLOTLIFECYCLE:" + asLifeCycle[Len]);
                        OtaNetManager.logDebug("UsimWallet", "BRNDCLSS:" + asBrndClss[Len]);
                        OtaNetManager.logDebug("UsimWallet", "BANKDIV:" + asBankDiv[Len]);
                        OtaNetManager.logDebug("UsimWallet", "BANKNAME:" + asBankName[Len]);
                        OtaNetManager.logDebug("UsimWallet", "CARDNUM:" + aysSimpleCardNo[Len]);

                        cardInfo.setmCardId(asCardId[Len]);
                        cardInfo.setmBrndClss(asBrndClss[Len]);
                        cardInfo.setmBankDiv(asBankDiv[Len]);
                        UsimWallet.getCardList(wallet).add(cardInfo);
                        // A CreditCard is added only when id, simple number, name and slot are all
                        // present. Otherwise the empty flag is set even if other cards were added:
                        // slots ["1","2"] with a null id at index 1 give one CreditCard, slot 1,
                        // and the empty flag true.
                        if (asCardId[Len] != null && aysSimpleCardNo[Len] != null && asCardName[Len] != null && asSlotNumber[Len] != null) {
                            cards.add(new CreditCard(asCardId[Len], aysSimpleCardNo[Len],
                                    asCardName[Len], Integer.parseInt(asSlotNumber[Len])));
                        } else {
                            UsimWallet.setBcEmpty(wallet, true);
                        }
                    }
                }

                OtaNetManager.logDebug("UsimWallet", "getNMCardDirDefault DATA LOG END!");

            }
        } finally {
            // Holding the monitor, the frame-open flag is cleared before notifyAll so that woken
            // threads see false. Setting lock to null means a later callback with no new setLock
            // notifies nobody.
            if (lock != null) {
                synchronized (lock) {
                    UsimWallet.setBcFrameOpen(wallet, false);
                    lock.notifyAll(); // 동기화 release
                    lock = null;
                }
            }
        }
    }

    /**
     * getCardImages 콜백 데이터를 처리하고 카드 이미지를 전달한다.
     */
    private void handleCardImages(Bundle data) {
        try {
            // SIZE is the card count and each card's keys end in its index, such as CARDID0 and
            // CARDIMAGE0; a missing SIZE reads as 0, so no card is handled.
            int ResultSize = data.getInt("SIZE");
            List<CardImageInfo> cardInfos = new ArrayList<CardImageInfo>();

            for (int ii = 0; ii < ResultSize; ii++) {
                String[] asGrpId, asGrpNm, asBenefitNa, asBenefit;
                byte[] smallimg;
                byte[] bigimg;
                smallimg = data.getByteArray("CARDIMAGE" + ii);
                // One array serves as both the big and the small image, so both slots of temp
                // point to the same bytes.
                bigimg = smallimg;

                byte[][] temp = new byte[2][];

                OtaNetManager.logDebug("UsimWallet", "callback CARDID=" + data.getString("CARDID" + ii));
                OtaNetManager.logDebug("UsimWallet", "callback BRNDCLSS=" + data.getString("BRNDCLSS" + ii));
                OtaNetManager.logDebug("UsimWallet", "callback BANKDIV=" + data.getString("BANKDIV" + ii));
                OtaNetManager.logDebug("UsimWallet", "callback CARDNAME=" + data.getString("CARDNAME" + ii));
                OtaNetManager.logDebug("UsimWallet", "callback CARDDESCRIPTION=" + data.getString("CARDDESCRIPTION" + ii));
                OtaNetManager.logDebug("UsimWallet", "callback CARDIMAGEURL=" + data.getString("CARDIMAGEURL" + ii));
                OtaNetManager.logDebug("UsimWallet", "callback CARDIMAGE=" + smallimg);
                OtaNetManager.logDebug("UsimWallet", "callback CARDBENEFITURL=" + data.getString("CARDBENEFITURL" + ii));
                asGrpId = data.getStringArray("CARDBENEFITINFO_GROUPID" + ii);
                asGrpNm = data.getStringArray("CARDBENEFITINFO_GROUPNAME" + ii);
                asBenefitNa = data.getStringArray("CARDBENEFITINFO_SERVICENO" + ii);
                asBenefit = data.getStringArray("CARDBENEFITINFO_DESC" + ii);
                // Benefit details are logged only when all four arrays are present, and they are
                // indexed by asGrpId's length.
                if (asGrpId != null && asGrpNm != null && asBenefitNa != null && asBenefit != null) {
                    OtaNetManager.logDebug("UsimWallet", "CARDBENEFITINFO DATA LOG START!");
                    for (int sameNum = 0; sameNum < asGrpId.length; sameNum++) {
                        OtaNetManager.logDebug("UsimWallet", "CARDBENEFITINFO_GROUPID:" + asGrpId[sameNum]);
                        OtaNetManager.logDebug("UsimWallet", "CARDBENEFITINFO_GROUPNAME:" + asGrpNm[sameNum]);
                        OtaNetManager.logDebug("UsimWallet", "CARDBENEFITINFO_SERVICENO:" + asBenefitNa[sameNum]);
                        OtaNetManager.logDebug("UsimWallet", "CARDBENEFITINFO_DESC:" + asBenefit[sameNum]);
                    }
                    OtaNetManager.logDebug("UsimWallet", "CARDBENEFITINFO DATA LOG END!");
                }

                // A card without CARDIMAGE is skipped. Otherwise the payload is the image pair
                // followed by the card id's bytes, sent with message code 14.
                if (bigimg != null) {
                    temp[0] = bigimg;
                    temp[1] = smallimg;
                    Object[] imageParam = new Object[2];
                    imageParam[0] = temp;
                    imageParam[1] = data.getString("CARDID" + ii).getBytes();

                    AppContextHolder.getInstance();
                    AppContextHolder.sendArrayMessage(14, imageParam);
                }
            }
        } finally {
            // This release, unlike the directory handler's, leaves the frame-open flag alone.
            if (lock != null) {
                synchronized (lock) {
                    lock.notifyAll(); // 동기화 release
                    lock = null;
                }
            }
        }
    }

    /**
     * 서비스에서 전달된 콜백 메시지를 APINAME에 따라 처리한다.
     */
    @Override
    public final boolean callback(Bundle data) {

        OtaNetManager.logDebug("UsimWallet", "callback thread=" + Thread.currentThread().getId());

        OtaNetManager.logDebug("UsimWallet", "client ::::::::::::::::::::::: callback message receive!!!!!!");
        try {
            // A null bundle does nothing; an APINAME matching none of the three handlers is only
            // logged.
            if (data != null) {
                OtaNetManager.logDebug("UsimWallet", "callback msg rev, APINAME = " + data.getString("APINAME") + " RESULT=" + new String(data.getByteArray("RESULT")));

                // getBRInstance SYNCEND callback
                if ("getBRInstance".equals(data.getString("APINAME"))) {
                    handleBrandSync(data);
                    // getNMCardDirDefault 콜백.
                } else if ("getNMCardDirDefault".equals(data.getString("APINAME"))) {
                    handleCardDirDefault(data);
                    // getCardImages 콜백.
                } else if ("getCardImages".equals(data.getString("APINAME"))) {
                    handleCardImages(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is false in every case.
        return false;
    }
}
