/*
 * Replaces the web page's JavaScript alert and confirm dialogs on the list screen with
 * DialogActivity, started for a result. Each handler stores the JsResult as the WebView's tag so
 * it can be completed when the dialog returns. It then picks a title and icon code from the
 * message text and returns true, so the WebView shows no dialog of its own.
 */
package unnamed;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fendaro.ktclip.atcReceiptList;
import com.fendaro.ktclip.ui.dialog.DialogActivity;

public class ReceiptListChromeClient extends WebChromeClient 
{
	final atcReceiptList list;

	public ReceiptListChromeClient(atcReceiptList secondListener)
	{
		list = secondListener;
	}

	public void onProgressChanged(WebView view, int newProgress)
	{
	}

	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The tag holds only the latest pending result; a second dialog opened before the first
		// returns replaces it.
		atcReceiptList.getWebView(list).setTag(result);
		Intent intent = new Intent(list.getApplicationContext(), DialogActivity.class);
		intent.putExtra("STR_MSG", message);
		intent.putExtra("WIDTH", "-1");
		intent.putExtra("HIGHT", "-1");

		// Uses the delete title with icon code 1 in two cases: the message has the first keyword
		// together with either of the next two endings, or it has the last ending on its own.
		// Otherwise it uses the notice title with code 0.
		if(
			(
				message.indexOf("삭제") != -1 && 
				(message.indexOf("하겠습니까") != -1 
					|| message.indexOf("하시겠습니까") != -1)
			)
			|| message.indexOf("할까요") != -1
		)
		{				
			intent.putExtra("STR_TITLE", "삭제");
			intent.putExtra("TITLE_IMG_CODE", "1");
		}else{
			intent.putExtra("STR_TITLE", "알림");
			intent.putExtra("TITLE_IMG_CODE", "0");
		}

		intent.putExtra("DIALOG_TYPE", "0"); // Alert Dialog
		intent.putExtra("FINISHD_YN", "N"); // Finish Activity YN

		// Request code 400 is for alerts; onJsConfirm uses 500 and DIALOG_TYPE 1 but is otherwise
		// the same.
		list.startActivityForResult(intent, 400);

		return true;
	}

	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {				
		atcReceiptList.getWebView(list).setTag(result);
		Intent intent = new Intent(list.getApplicationContext(), DialogActivity.class);
		intent.putExtra("STR_MSG", message);
		intent.putExtra("WIDTH", "-1");
		intent.putExtra("HIGHT", "-1");

		if(
			(
				message.indexOf("삭제") != -1 && 
				(message.indexOf("하겠습니까") != -1 
					|| message.indexOf("하시겠습니까") != -1)
			)
			|| message.indexOf("할까요") != -1
		)
		{
			intent.putExtra("STR_TITLE", "삭제");
			intent.putExtra("TITLE_IMG_CODE", "1");
		}else{
			intent.putExtra("STR_TITLE", "알림");
			intent.putExtra("TITLE_IMG_CODE", "0");
		}

		intent.putExtra("DIALOG_TYPE", "1"); // Confirm Dialog
		intent.putExtra("FINISHD_YN", "N"); // Finish Activity YN

		list.startActivityForResult(intent, 500);

		return true;
	}
}
