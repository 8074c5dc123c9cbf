/*
 * Static entry point to the USIM wallet: methods work on the shared UsimWallet instance and on
 * lists cached in UsimStateInfo. Membership and coupon reads fill those caches. Delete and write
 * calls change the card first, then patch or reload the cache only when the wallet returns 0. The
 * membership and coupon methods act only when MocaConstants reports USIM_YN as "Y"; otherwise they
 * do nothing, return false, or return -1. setMainCard looks a card id up in UsimStateInfo.aids and
 * takes one of two paths, and imageDownload guards card image fetches with a static flag.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.handler.SetMaincardInBCHandler;
import com.kt.android.showtouch.usim.handler.TransAndCreditImageDownHandler;
import com.kt.android.showtouch.usim.util.UsimUtil;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.wallet.Coupon;
import com.kt.wallet.CreditCard;
import com.kt.wallet.Membership;
import com.kt.wallet.UsimWallet;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardImageRequest;
import unnamed.MembershipListThread;
import unnamed.MembershipProgressCallback;

public class UsimManager {
    /**
     * 인터페이스를 생성합니다.
     */
    public static UsimWallet usim = UsimWallet.getInstance();

    /**
     * Stays null until getUsimUtil is called.
     */
    public static UsimUtil usimutil = null;

    public static final String PACKAGE_NAME = "com.kt.android.showtouch";

    static public void usimInit(String usimData, boolean initFlag, Handler handler, Context context) {
        UsimInitManager im = new UsimInitManager(context, usimData, initFlag, handler);
        im.start();
    }

    /**
     * Creates the UsimUtil only on the first call; later calls keep the existing one, although the
     * log line prints every time.
     */
    public static void getUsimUtil() {
        Log.d("usim", "usimutil 객체를 생성합니다.");
        if (usimutil == null) {
            usimutil = new UsimUtil();
        }
    }

    public static void getUsimMembership(final Context context) {
        getUsimMembership(context, null);
    }

    /**
     * On a cache miss it opens a progress dialog and loads the list on MembershipListThread, with
     * a callback holding context and handler. On a hit it logs the cached list and messages
     * handler at once.
     */
    static public void getUsimMembership(final Context context, Handler handler) {
        Log.d("MOCA_Wallet UsimManager", "getUsimMembership");
        // With USIM off nothing runs and handler is never messaged.
        if ("Y".equals(MocaConstants.getInstance(null).USIM_YN)) {
            if (UsimStateInfo.membershipList == null) {
                Log.d("MOCA_Wallet UsimManager", "UsimStateInfo.membershipList == null");
                Handler.Callback h1 = new MembershipProgressCallback(context, handler);
                DialogUtil.openProgress(context);
                // new Handler(h1) binds to the calling thread's Looper, so this path needs a
                // thread that has one, such as the main thread.
                new MembershipListThread(new Handler(h1)).start();
            } else {
                showMembershipList();
                if (handler != null) {
                    // The cached path signals the caller right away with what 0; a null handler
                    // just skips the signal.
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * With USIM off this returns false without looking. With USIM on and the cache null it throws
     * instead of answering, so getUsimMembership must have filled the cache first.
     */
    static public boolean isOnUsimMembership(String memberId) throws Exception {
        boolean rtn = false;
        if ("Y".equals(MocaConstants.getInstance(null).USIM_YN)) {
            if (UsimStateInfo.membershipList == null) {
                throw new Exception("getUsimMembership을 먼저 호출 후 사용 해 주세요.");
            }

            int sizeMembership = UsimStateInfo.membershipList.size();
            for (int i = 0; i < sizeMembership; i++) {
                Membership member = (Membership) UsimStateInfo.membershipList.get(i);
                // The card's brand id is the receiver of equals, so a null memberId never matches
                // and the result stays false.
                if (member.getBrandId().equals(memberId)) {
                    rtn = true;
                    break;
                }
            }
        }
        return rtn;
    }

    public static void printMembershipList() {
        showMembershipList();
    }

    static private void showMembershipList() {
        int sizeMembership;
        Membership member;

        if (UsimStateInfo.membershipList != null) {
            sizeMembership = UsimStateInfo.membershipList.size();

            for (int i = 0; i < sizeMembership; i++) {

                member = (Membership) UsimStateInfo.membershipList.get(i);
                Log.d("MOCA_Wallet UsimManager",
                        "getBrandId: " + member.getBrandId());
                Log.d("MOCA_Wallet UsimManager",
                        "getCardAva: " + member.getCardAva());
                Log.d("MOCA_Wallet UsimManager",
                        "getCardName: " + member.getCardName());
                // 카드번호는 로그에 남기지 않습니다.
                Log.d("MOCA_Wallet UsimManager",
                        "getCardNum: " + (member.getCardNum() != null ? "****" : null));
                Log.d("MOCA_Wallet UsimManager",
                        "getCardStatus: " + member.getCardStatus());
                Log.d("MOCA_Wallet UsimManager",
                        "getSubbrandId: " + member.getSubbrandId());
            }
        }
    }

    /**
     * 해당 멤버쉽을 삭제합니다. 삭제에 성공하면 멤버쉽 리스트에서 해당 멤버쉽을 지웁니다.
     * USIM을 사용하지 않으면 -1을 리턴합니다.
     */
    static public int deleteMembership(Context context, String memberId) {
        // Stays -1 when USIM is off; otherwise it holds the wallet result, where 0 means the
        // delete succeeded.
        int rtn = -1;
        if ("Y".equals(MocaConstants.getInstance(null).USIM_YN)) {
            // memberId is read as hex and only its low byte is sent: "1A" gives 26 and byte 0x1A,
            // while "11A" gives 282, which narrows to 0x1A as well. A non-hex id throws
            // NumberFormatException to the caller.
            int hexMembId = Integer.parseInt(memberId, 16);
            Log.d("MOCA_Wallet UsimManager", "hexMembId: " + hexMembId);
            byte[] byteMembId = {(byte) hexMembId};
            // toHexString works on the sign-extended int, so a byte of 0xF0 logs as fffffff0.
            Log.d("MOCA_Wallet UsimManager", "byteMembId" + Integer.toHexString(byteMembId[0]));
            rtn = (int) usim.deleteMemberShip(byteMembId);
            if (rtn == 0) {
                if (UsimStateInfo.membershipList != null) {
                    int sizeMembership = UsimStateInfo.membershipList.size();
                    for (int i = 0; i < sizeMembership; i++) {
                        // The cache is matched on the original memberId text against getBrandId,
                        // so an entry is removed only if the strings are exactly equal, letter
                        // case included.
                        if (UsimStateInfo.membershipList.get(i).getBrandId()
                                .equals(memberId)) {
                            UsimStateInfo.membershipList.remove(i);
                            // The loop ends right after the first removal, so the size taken
                            // before the loop is never used to index the shortened list.
                            i = sizeMembership;
                            break;
                        }
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * Set to true after a successful writeMembership; only setMembershipChanged clears it.
     */
    private static boolean membershipChanged = false;

    public static void setMembershipChanged(boolean status) {
        membershipChanged = status;
    }

    public static boolean isMembershipChanged() {
        return membershipChanged;
    }

    /**
     * 멤버쉽을 USIM에 추가합니다. 추가에 성공하면 멤버쉽 리스트를 비우고 다시 읽어옵니다.
     * USIM을 사용하지 않으면 -1을 리턴합니다.
     */
    static public long writeMembership(Context context, String memberId,
                                       String cardNum, String cardAva) {
        long rtn = -1;
        if ("Y".equals(MocaConstants.getInstance(null).USIM_YN)) {
            int hexMembId = Integer.parseInt(memberId, 16);
            // The hex id is passed on as decimal text: "1A" becomes "26".
            String hexMembIdStr = String.valueOf(hexMembId);
            rtn = usim.writeMembership(hexMembIdStr, "0", cardNum, cardAva);
            Log.d("MOCA_Wallet UsimManager", "result : " + rtn);
            if (rtn == 0L) {
                // Dropping the cache makes the next call take its loading path. That path opens a
                // progress dialog on context and builds a Handler, so writeMembership must run on
                // a thread with a Looper.
                UsimStateInfo.membershipList = null;
                membershipChanged = true;
                UsimManager.getUsimMembership(context);
            }

        }
        return rtn;
    }

    /**
     * Each call replaces the coupon cache with a fresh read from the card and logs the fields of
     * every coupon; nothing is returned.
     */
    static public void getUsimCoupon() {
        Log.d("MOCA_Wallet UsimManager", "getUsimCoupon");
        if ("Y".equals(MocaConstants.getInstance(null).USIM_YN)) {
            Coupon coupon;
            if (usim != null) {
                Log.d("MOCA_Wallet UsimManager", "getUsimCoupon list");
                // Overwrites any previous cache, so a null from the wallet leaves the cache null.
                UsimStateInfo.couponList = usim.getCouponList();
                int sizeCoupon;
                if (UsimStateInfo.couponList != null) {
                    sizeCoupon = UsimStateInfo.couponList.size();
                    for (int i = 0; i < sizeCoupon; i++) {

                        coupon = (Coupon) UsimStateInfo.couponList.get(i);

                        Log.d("MOCA_Wallet UsimManager",
                                "getBrandId: " + coupon.getBrandId());
                        Log.d("MOCA_Wallet UsimManager",
                                "getSubCoId: " + coupon.getSubCoId());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponName: " + coupon.getCouponName());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponId: " + coupon.getCouponId());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponCoId: " + coupon.getCouponCoId());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponInfo: " + coupon.getCouponInfo());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponAva: " + coupon.getCouponAva());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponCount: " + coupon.getCouponCount());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponStatus: " + coupon.getCouponStatus());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponRecNum: " + coupon.getCouponRecNum());
                        Log.d("MOCA_Wallet UsimManager",
                                "getCouponDiscount: " + coupon.getCouponDiscount());
                        Log.d("MOCA_Wallet UsimManager",
                                "getUseID: " + coupon.getUseID());
                        Log.d("MOCA_Wallet UsimManager",
                                "getPayment: " + coupon.getPayment());
                        Log.d("MOCA_Wallet UsimManager",
                                "getPayment: " + coupon.getCpConfirm());
                    }
                }

            }
        }
    }

    /**
     * 쿠폰 레코드 번호를 이용해 해당 쿠폰을 삭제합니다. 삭제에 성공하면 쿠폰 리스트에서 해당 쿠폰을 지웁니다.
     * USIM을 사용하지 않으면 -1을 리턴합니다.
     */
    static public int deleteCoupon(String couponRecnum) {
        int rtn = -1;
        if ("Y".equals(MocaConstants.getInstance(null).USIM_YN)) {
            // Same one-byte narrowing as deleteMembership: "0A" sends 0x0A, and a record number
            // above "FF" keeps only its low byte.
            int hexCouponId = Integer.parseInt(couponRecnum, 16);
            Log.d("MOCA_Wallet UsimManager", "hexCpnId: " + hexCouponId);
            byte[] byteCoupon = {(byte) hexCouponId};
            Log.d("MOCA_Wallet UsimManager",
                    "byteCpnId" + Integer.toHexString(byteCoupon[0]));

            rtn = (int) usim.deleteCoupon(byteCoupon);
            if (rtn == 0) {
                if (UsimStateInfo.couponList != null) {
                    int sizeCoupon = UsimStateInfo.couponList.size();
                    for (int i = 0; i < sizeCoupon; i++) {
                        // Matched on the original couponRecnum text, so a cached record number
                        // must be written exactly the same way for its entry to be removed.
                        if (UsimStateInfo.couponList.get(i).getCouponRecNum()
                                .equals(couponRecnum)) {
                            UsimStateInfo.couponList.remove(i);
                            i = sizeCoupon;
                            break;
                        }
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * 16진수 문자열로 된 쿠폰 데이터를 byte[]로 변환해 USIM에 추가합니다. 추가에 성공하면 쿠폰 리스트를
     * 다시 읽어옵니다. USIM을 사용하지 않으면 -1을 리턴합니다.
     */
    static public long writeCoupon(String String) {
        if (!"Y".equals(MocaConstants.getInstance(null).USIM_YN)) {
            return -1;
        }
        List<byte[]> binaryCoupon = new ArrayList<byte[]>();
        // Each pair of hex digits becomes one byte: "0AFF" yields 2 bytes, 0x0A and 0xFF (stored
        // as -1). An empty string yields an empty array. An odd-length string throws
        // StringIndexOutOfBoundsException on its last substring.
        byte[] bcouponkeyon = new byte[String.length() / 2];
        int ii = 0;
        for (int i = 0; i < String.length(); i = i + 2) {
            bcouponkeyon[ii] = (byte) Integer.parseInt(String.substring(i, i + 2), 16);
            ii++;
        }
        binaryCoupon.add(bcouponkeyon);
        // The whole coupon goes to the wallet as a single-element list.
        long rtn = usim.writeCoupon(binaryCoupon);
        Log.d("MOCA_Wallet UsimManager", "result : " + rtn);
        if (rtn == 0L) {
            // The coupon cache is reloaded only when the wallet reports 0.
            UsimManager.getUsimCoupon();
        }
        return rtn;
    }

    /**
     * Finds the first exact match of cardId in UsimStateInfo.aids. Ids with the matched prefix are
     * handed to SetMaincardInBCHandler and the wallet's framework init. Any other id is set
     * directly, with handler1 or handler2 receiving what 1 on success or failure. When aids is
     * null or has no match, neither handler is messaged.
     */
    static public void setMainCard(Context context, String cardId, Handler handler1, Handler handler2) {
        Log.v("MOCA_Wallet UsimManager", "setMainCard[" + cardId + "]");

        if (UsimStateInfo.aids != null) {
            // mainCardIndex is a static shared across calls, so it is reset to -1 here to detect a
            // miss.
            mainCardIndex = -1;

            Log.v("MOCA_Wallet UsimManager", "cardId: " + cardId);
            for (int i = 0; i < UsimStateInfo.aids.length; i++) {
                Log.v("MOCA_Wallet UsimManager",
                        "aids[" + i + "]: " + UsimStateInfo.aids[i] + "["
                                + UsimStateInfo.aids[i].equals(cardId) + "]");
                if (UsimStateInfo.aids[i].equals(cardId)) {
                    mainCardIndex = i;
                    // The first match wins: with duplicate ids, the lowest index is used.
                    break;
                }
            }

            if (mainCardIndex == -1) {
                Log.v("MOCA_Wallet UsimManager", "Card ID not found! Skip setting!");
            } else {
                Log.v("MOCA_Wallet UsimManager",
                        "aids[" + mainCardIndex + "]: " + UsimStateInfo.aids[mainCardIndex]);
                // matches with a trailing .* accepts any id that begins with this prefix; every
                // other id goes to the direct setMainCard branch.
                if (UsimStateInfo.aids[mainCardIndex].matches("D41000000140103000.*")) {
                    // BC Card
                    Log.v("MOCA_Wallet UsimManager", "This is BC Card!");

                    // Handler 정의
                    bcHandler = new SetMaincardInBCHandler(context, mainCardIndex, handler1, handler2, Looper.getMainLooper());

                    Log.v("MOCA_Wallet UsimManager", "Call init bc framework!");
                    // The outcome arrives later through bcHandler, which was given the index, both
                    // handlers and the main Looper; this method returns without waiting.
                    usim.initBCFramework(context, bcHandler);

                } else {
                    // Not BC Card
                    Log.v("MOCA_Wallet UsimManager", "This is not BC card !");
                    // The log line in each branch calls usim.setMainCard again, so the card
                    // receives the request twice on every direct-path call.
                    if (usim.setMainCard(UsimStateInfo.aids, mainCardIndex,
                            UsimStateInfo.cardNames) == 0L) {

                        Log.d("MOCA_Wallet UsimManager", "Success result : "
                                + usim.setMainCard(UsimStateInfo.aids, mainCardIndex,
                                UsimStateInfo.cardNames));

                        handler1.sendEmptyMessage(1);
                    } else {
                        Log.d("MOCA_Wallet UsimManager", "Fail result : "
                                + usim.setMainCard(UsimStateInfo.aids, mainCardIndex,
                                UsimStateInfo.cardNames));
                        handler2.sendEmptyMessage(1);
                    }
                }
            }
        } else {
            Log.v("MOCA_Wallet UsimManager", "aids is null! Skip setting!");
        }
    }

    /**
     * Static, so each framework-path call replaces the handler stored by an earlier one.
     */
    static private Handler bcHandler;
    /**
     * Holds the index chosen by the latest setMainCard call, or -1 after a call that found no
     * match.
     */
    static private int mainCardIndex;

    static private boolean imageDownloading = false;

    /**
     * The image handler clears the flag when the download has ended, in success or failure.
     */
    public static void setImageDownloading(boolean status) {
        imageDownloading = status;
    }

    /**
     * While a download that this started is running, a call only logs and returns.
     */
    static public void imageDownload(Context context, Handler handler, Handler handler2) {

        if (imageDownloading == false) {

            Log.d("MOCA_Wallet UsimManager",
                    "imageDownload: creditCardList=" + UsimStateInfo.creditCardList);
            // A null card list leaves the flag clear and starts nothing.
            if (UsimStateInfo.creditCardList != null) {
                // With no cards nothing reports back, so the flag is left clear.
                imageDownloading = UsimStateInfo.creditCardList.size() > 0;
                // coId and goodId are parallel arrays: index i of each comes from card i. Both are
                // stored in UsimStateInfo before the download thread starts.
                String[] coId = new String[UsimStateInfo.creditCardList.size()];
                String[] goodId = new String[UsimStateInfo.creditCardList.size()];
                CreditCard myCard = null;
                for (int i = 0; i < UsimStateInfo.creditCardList.size(); i++) {
                    myCard = UsimStateInfo.creditCardList.get(i);
                    coId[i] = myCard.getCreitCardCoid();
                    goodId[i] = myCard.getCreditCardGoodid();
                    Log.d("MOCA_Wallet UsimManager", i + " - coId: " + coId[i]
                            + ", goodId: " + goodId[i]);
                }
                UsimStateInfo.coid = coId;
                UsimStateInfo.goodid = goodId;

                // The handler receives the card count, so three cards give 3. With an empty list
                // the thread still starts, with a count of 0.
                TransAndCreditImageDownHandler imageHandler = new TransAndCreditImageDownHandler(context, handler, handler2, coId.length);
                Thread imageDownThread = new Thread(new CardImageRequest(context, imageHandler));
                imageDownThread.start();
            }
        } else {
            Log.d("MOCA_Wallet UsimManager", "imageDownload return");
        }
    }

}
