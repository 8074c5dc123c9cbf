/*
 * Keeps the caller's token and expiry strings current, passed in one-element arrays, and saves any
 * new pair to DRPreferences. With no token it fetches one at once; with a token it parses the
 * stored expiry and fetches a new pair when ComUtils.DateDiffMinute reports 5 minutes or less.
 * Fetching reads DRPreferences.getCustIdResult, whose text is split on "|" as status, token,
 * expiry and message. finishedBox is set true as the last step.
 */
package unnamed;

import android.util.Log;

import com.fendaro.ktclip.DRPreferences;
import com.fendaro.ktclip.common.ComUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TokenRefreshTask implements Runnable {
    final DRPreferences preferences;
    /**
     * One-element holders shared with the caller; run may overwrite slot 0 of both string arrays
     * and then sets finishedBox[0].
     */
    private final String[] tokenValueBox;
    private final String[] tokenExpiredBox;
    private final Boolean[] finishedBox;

    public TokenRefreshTask(DRPreferences preferences, String[] tokenValueBox, String[] tokenExpiredBox, Boolean[] finishedBox) {
        this.preferences = preferences;
        this.tokenValueBox = tokenValueBox;
        this.tokenExpiredBox = tokenExpiredBox;
        this.finishedBox = finishedBox;
    }

    @Override
    public void run() {
        // A blank token skips the expiry check and fetches a new pair straight away.
        if(tokenValueBox[0].trim().equals("")) {
            String mCustIdStr = DRPreferences.getCustIdResult(preferences);
            // split drops trailing empty fields, so "FAIL|||" becomes one element; the length
            // check in the log call then logs the whole string instead of a message at index 3.
            String[] arrCustId = mCustIdStr.split("\\|");
            if (arrCustId[0].trim().toUpperCase().equals("OK")) {
                tokenValueBox[0] = arrCustId[1];
                tokenExpiredBox[0] = arrCustId[2];

                // The new pair is saved to preferences as well as returned through the holders.
                preferences.setTokenValue(tokenValueBox[0]);
                preferences.setTokenExpired(tokenExpiredBox[0]);
            } else {
                // On a non-OK status both holders are emptied, so the next run starts with a fetch
                // again.
                tokenValueBox[0] = "";
                tokenExpiredBox[0] = "";

                Log.e("토큰발급오류", arrCustId.length > 3 ? arrCustId[3] : mCustIdStr);
            }
        }
        else {
            Date cDate = new Date(System.currentTimeMillis());
            Date eDate = null;
            try {
                // The expiry must be in the "yyyy-MM-dd HH:mm:ss" pattern, for example "2000-01-01
                // 12:30:00".
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                eDate = dateFormat.parse(tokenExpiredBox[0]);
            } catch (ParseException e) {
                Log.e("전자영수증 토큰처리", "토큰만료일자 체크오류");
                // An unparsable expiry is treated as the current moment.
                eDate = new Date(System.currentTimeMillis());
            }

            long mMinute = ComUtils.DateDiffMinute(cDate, eDate);
            // The 5-minute threshold comes from comparing the value returned by DateDiffMinute for
            // now and the expiry.
            if (mMinute <= 5) {
                //앞으로 5분내에 토큰 만료이므로 신규 확인
                String mCustIdStr = DRPreferences.getCustIdResult(preferences);
                String[] arrCustId = mCustIdStr.split("\\|");
                // Same OK parsing as the blank-token branch: index 1 becomes the token and index 2
                // the expiry.
                if (arrCustId[0].trim().toUpperCase().equals("OK")) {
                    tokenValueBox[0] = arrCustId[1];
                    tokenExpiredBox[0] = arrCustId[2];

                    preferences.setTokenValue(tokenValueBox[0]);
                    preferences.setTokenExpired(tokenExpiredBox[0]);
                } else {
                    // Clears both holders on failure, so the next run takes the blank-token path.
                    tokenValueBox[0] = "";
                    tokenExpiredBox[0] = "";

                    Log.e("토큰발급오류", arrCustId.length > 3 ? arrCustId[3] : mCustIdStr);
                }
            }
        }

        // Set only after every holder update above; it is outside any finally block.
        finishedBox[0] = true;
    }
}
