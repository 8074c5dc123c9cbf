/*
 * Fetches a token for a customer id and writes a pipe-separated result into the caller's
 * one-element array, then raises a one-element done flag. It looks up the token API address
 * through DRInterfaceService, posts custId to it with retries until a non-blank body arrives, and
 * parses the JSON reply. The result always has four fields: "OK|tokenId|expirationDate|retmsg" on
 * success, or "FAIL|||message" for a missing address, a non-OK code, a JSON error or any other
 * exception.
 */
package unnamed;

import com.dhinosys.receiptlinklib.DRInterfaceService;
import com.fendaro.ktclip.DRPreferences;
import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.common.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetchTask implements Runnable {
    final DRPreferences preferences;
    /**
     * One-element arrays shared with the caller; run writes slot 0 of each and sets finishedFlag
     * only after resultHolder has been written.
     */
    private final boolean[] finishedFlag;
    private final String custId;
    private final String[] resultHolder;

    public TokenFetchTask(DRPreferences preferences, boolean[] finishedFlag, String custId, String[] resultHolder) {
        this.preferences = preferences;
        this.finishedFlag = finishedFlag;
        this.custId = custId;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run() {
        try {
            String mRetUrl = "";
            try {
                // A lookup failure is printed and leaves mRetUrl as "", which takes the "Token Api
                // Url" FAIL branch below.
                mRetUrl = new DRInterfaceService().GetUiPageInfo("TOKEN_API_URL", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!mRetUrl.trim().equals("")) {
                String mRetData = "";
                HttpUtils mHttpUtils = new HttpUtils(preferences.mContext);
                // 응답이 올 때까지 최대 101회 재시도
                for (int intLoop = 0; intLoop <= 100; intLoop++) {
                    // custId is URL-encoded as UTF-8 before being posted as the custId form field;
                    // each attempt replaces mRetData.
                    mRetData = mHttpUtils.httpPostData(mRetUrl, new String[]{"custId=" + ComUtils.UrlEncoding(custId, "utf-8")});
                    if (!mRetData.trim().equals(""))
                        break;

                    try {
                        // Pauses 50 ms after every empty reply, so 101 empty replies wait about
                        // 5050 ms in total plus the request time.
                        Thread.sleep(50);
                    } catch (Exception ex) {
                    }
                }

                // Wraps the body in brackets so a single JSON object parses as a one-element
                // array; if every attempt came back empty, "[]" has no element 0 and getJSONObject
                // throws a JSONException, handled below.
                mRetData = "[" + mRetData + "]";
                try {
                    JSONArray jaryresult = new JSONArray(mRetData);
                    JSONObject jobjresult = jaryresult.getJSONObject(0);
                    String mretCode = jobjresult.getString("retcode");
                    String mretmsg = jobjresult.getString("retmsg");
                    // The return code is compared case-insensitively after trimming, so " ok "
                    // counts as success.
                    if (mretCode.trim().toUpperCase().equals("OK")) {
                        String tokenData = jobjresult.getString("data");
                        String tokenId = "";
                        String expirationDate = "";
                        // A blank data field skips token parsing and gives "OK|||retmsg", with
                        // empty token and expiry fields.
                        if (!tokenData.trim().equals("")) {
                            tokenData = "[" + tokenData + "]";
                            jaryresult = new JSONArray(tokenData);
                            jobjresult = jaryresult.getJSONObject(0);
                            tokenId = jobjresult.getString("tokenId");
                            expirationDate = jobjresult.getString("expirationDate");
                        }

                        resultHolder[0] = "OK|" + tokenId + "|" + expirationDate + "|" + mretmsg;
                    } else {
                        resultHolder[0] = "FAIL|||" + mretmsg;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // A malformed reply or a missing retcode, retmsg, data, tokenId or
                    // expirationDate key ends here, with the parser's message as the fourth field.
                    resultHolder[0] = "FAIL|||" + ex.getMessage();
                }
            } else {
                resultHolder[0] = "FAIL|||Token Api Url호출 오류.";
            }

        } catch (Exception exception) {
            // Any other exception, for example a null address from the lookup reaching trim, gets
            // this fixed FAIL message.
            resultHolder[0] = "FAIL|||Wallet Token 값이 없습니다.";
        } finally {
            // In finally, so the flag is raised after resultHolder has been written on every
            // handled path.
            finishedFlag[0] = true;
        }
    }
}
