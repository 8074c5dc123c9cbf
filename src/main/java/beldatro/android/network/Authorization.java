/*
 * Checks a user key against a remote authorization page and turns the numeric result into a
 * user-facing message. Each getMapAuthorization builds a GET URL and opens it through CommonUtils.
 * It pull-parses the XML reply as EUC-KR and takes the code attribute of a Result element.
 * getErrorMessage then maps that code to text. One lazily created instance is shared through
 * getInstance.
 */
package beldatro.android.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import beldatro.android.utils.Base64Encoder;
import beldatro.android.utils.CommonUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Authorization {

	private static Authorization instance;

	/**
	 * Creates the shared instance on the first call and returns that same object on later calls.
	 */
	public static Authorization getInstance() {
		if (instance == null) {
			instance = new Authorization();
		}
		return instance;
	}

	/**
	 * Codes 0 to 3 are the values getErrorMessage expects from the reply's Result code attribute.
	 * -1 is the default returned when no code was read.
	 */
	public static final int RESULT_CODE_SUCCESS = 0;
	public static final int RESULT_CODE_USERKEY_NOT_FOUND = 1;
	public static final int RESULT_CODE_AUTHORIZATION_FAIL = 2;
	public static final int RESULT_CODE_UNKNOWN_ERROR = 3;
	public static final int RESULT_CODE_NETWORK_FAIL = -1;

	public final String RESULT_MESSAGE_NETWORK_FAIL = "네트워크 상태가 좋지 않습니다. 잠시후 다시 시도해 주세요";
	public final String RESULT_MESSAGE_USERKEY_NOT_FOUND = "UserKey를 입력해 주세요";
	public final String RESULT_MESSAGE_AUTHORIZATION_FAIL = "인증에 실패하였습니다. UserKey를 확인해 주세요";
	public final String RESULT_MESSAGE_UNKNOWN_ERROR = "알수 없는 오류가 발생하였습니다. 잠시후 다시 시도해 주세요";

	/*
	 * 지도 API 인증 여부
	 */
	public int getMapAuthorization(String userId, String userKey) {
		// The id and key are joined as "id:key" before Base64 encoding, so id "a" and key "b" send
		// the encoding of "a:b".
		String inUserKey = userId + ":" + userKey;
		String base64UserKey = Base64Encoder.toEncode(inUserKey.getBytes());

		StringBuilder request = new StringBuilder("http://giop.mapvendor.example/TileResource/AuthSDK.jsp");
		request.append("?").append("userKey=").append(base64UserKey).append("&")
				.append("osType=").append("2");

		// Starting at NETWORK_FAIL means any failure before a Result tag is read, including a
		// failed connection, yields -1.
		int result = RESULT_CODE_NETWORK_FAIL;
		InputStream stream = null;
		HttpURLConnection conn = null;
		String code = null;
		try {
			conn = CommonUtils.getInputStream(request.toString());
			XmlPullParserFactory parserCreator = XmlPullParserFactory
					.newInstance();

			XmlPullParser parser = parserCreator.newPullParser();

			stream = new BufferedInputStream(conn.getInputStream());
			parser.setInput(stream, "euc-kr");

			int eventType = parser.getEventType();
			String tag = null;
			// Every event is visited until the end of the document, so when several Result tags
			// appear, the last one's code is kept. A Result tag without a code attribute sets code
			// back to null, because getAttributeValue returns null for a missing attribute.
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:

					tag = parser.getName();
					if (tag.equalsIgnoreCase("Result")) {
						code = parser.getAttributeValue(null, "code");
					}

					break;
				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// 이미 읽은 code가 있으면 그대로 사용
		} catch (IOException e) {
			// 이미 읽은 code가 있으면 그대로 사용
		} catch (Exception e) {
			// 이미 읽은 code가 있으면 그대로 사용
		} finally {
			// The connection is disconnected whether parsing finished or failed.
			if (conn != null) {
				conn.disconnect();
			}
		}

		// A code read before a parse or I/O error is still used. parseInt runs outside the try, so
		// a non-numeric code throws NumberFormatException to the caller. An unlisted number such
		// as "4" is returned as 4.
		if (code != null) {
			result = Integer.parseInt(code);
		}
		return result;
	}

	/*
	 * 지도 API 인증 여부
	 */
	public int getMapAuthorization(String userKey) {
		// Logs only whether a key was given, writing *** in place of its value.
		Log.d("hts", "userKey -------------------------------- : " + (userKey == null ? "null" : "***"));

		// Unlike the two-argument form, the key is sent as given to a different page, with no id
		// prefix and no Base64 encoding.
		StringBuilder request = new StringBuilder("http://map.mapvendor.example/TileResource/Auth.jsp");
		request.append("?").append("userKey=").append(userKey).append("&")
				.append("osType=").append("2");

		int result = RESULT_CODE_NETWORK_FAIL;
		InputStream stream = null;
		HttpURLConnection conn = null;
		String code = null;
		try {
			conn = CommonUtils.getInputStream(request.toString());
			XmlPullParserFactory parserCreator = XmlPullParserFactory
					.newInstance();

			XmlPullParser parser = parserCreator.newPullParser();

			stream = new BufferedInputStream(conn.getInputStream());
			parser.setInput(stream, "euc-kr");

			int eventType = parser.getEventType();
			String tag = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:

					tag = parser.getName();
					if (tag.equalsIgnoreCase("Result")) {
						code = parser.getAttributeValue(null, "code");
					}

					break;
				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// 이미 읽은 code가 있으면 그대로 사용
		} catch (IOException e) {
			// 이미 읽은 code가 있으면 그대로 사용
		} catch (Exception e) {
			// 이미 읽은 code가 있으면 그대로 사용
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		if (code != null) {
			result = Integer.parseInt(code);
		}
		return result;
	}

	/**
	 * Returns null both for success and for any code without a constant, such as 7 or 4, so
	 * callers must handle null.
	 */
	public String getErrorMessage(int resultCode) {
		String message = null;
		switch (resultCode) {
		case RESULT_CODE_SUCCESS:

			break;
		case RESULT_CODE_USERKEY_NOT_FOUND:
			message = RESULT_MESSAGE_USERKEY_NOT_FOUND;
			break;
		case RESULT_CODE_AUTHORIZATION_FAIL:
			message = RESULT_MESSAGE_AUTHORIZATION_FAIL;
			break;
		case RESULT_CODE_UNKNOWN_ERROR:
			message = RESULT_MESSAGE_UNKNOWN_ERROR;
			break;
		case RESULT_CODE_NETWORK_FAIL:
			message = RESULT_MESSAGE_NETWORK_FAIL;
			break;
		default:
			break;
		}

		return message;

	}
}
