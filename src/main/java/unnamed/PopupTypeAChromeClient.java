/*
 * Replaces the web view's built-in JavaScript alert and confirm dialogs for the type A popup with
 * DialogActivity, started for a result from the popup. Each handler stores the pending JsResult as
 * the web view's tag, fills the intent extras and picks a title from the message. It returns true
 * so that WebView waits on that JsResult and shows no dialog of its own. Alerts use request code
 * 400 and DIALOG_TYPE "0"; confirms use 500 and "1".
 */
package unnamed;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fendaro.ktclip.ui.dialog.DialogActivity;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;

public class PopupTypeAChromeClient extends WebChromeClient {
	final PopupWebDialogTypeA dialog;

	public PopupTypeAChromeClient(final PopupWebDialogTypeA parent) {
		super();
		dialog = parent;
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		// do nothing
	}

	@Override
	public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
		PopupWebDialogTypeA.getWebView(dialog).setTag(result);

		final Intent intent = new Intent(dialog.getApplicationContext(), DialogActivity.class);

		intent.putExtra("STR_MSG", message);
		intent.putExtra("WIDTH", "-1");
		intent.putExtra("HIGHT", "-1");
		// The "삭제" title with image code "1" is chosen when the message contains "할까요", or
		// contains "삭제" together with "하겠습니까" or "하시겠습니까". A message with "삭제" alone gets "알림" and
		// code "0".
		if ((message.indexOf("삭제") == -1 || (message.indexOf("하겠습니까") == -1 && message.indexOf("하시겠습니까") == -1))
				&& message.indexOf("할까요") == -1) {
			intent.putExtra("STR_TITLE", "알림");
			intent.putExtra("TITLE_IMG_CODE", "0");
		} else {
			intent.putExtra("STR_TITLE", "삭제");
			intent.putExtra("TITLE_IMG_CODE", "1");
		}
		intent.putExtra("DIALOG_TYPE", "0");
		intent.putExtra("FINISHD_YN", "N");

		dialog.startActivityForResult(intent, 400);
		return true;
	}

	@Override
	public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
		PopupWebDialogTypeA.getWebView(dialog).setTag(result);

		final Intent intent = new Intent(dialog.getApplicationContext(), DialogActivity.class);

		intent.putExtra("STR_MSG", message);
		intent.putExtra("WIDTH", "-1");
		intent.putExtra("HIGHT", "-1");
		if ((message.indexOf("삭제") == -1 || (message.indexOf("하겠습니까") == -1 && message.indexOf("하시겠습니까") == -1))
				&& message.indexOf("할까요") == -1) {
			intent.putExtra("STR_TITLE", "알림");
			intent.putExtra("TITLE_IMG_CODE", "0");
		} else {
			intent.putExtra("STR_TITLE", "삭제");
			intent.putExtra("TITLE_IMG_CODE", "1");
		}
		intent.putExtra("DIALOG_TYPE", "1");
		intent.putExtra("FINISHD_YN", "N");

		dialog.startActivityForResult(intent, 500);
		return true;
	}
}
