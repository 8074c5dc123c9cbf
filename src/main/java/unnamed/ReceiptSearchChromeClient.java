/*
 * Replaces the web page's JavaScript alert and confirm dialogs on the search screen with
 * DialogActivity, started for a result. Each handler stores the JsResult as the WebView's tag so
 * it can be completed once the dialog returns. It picks a title and icon code from the message
 * text and returns true, so the WebView shows no dialog of its own.
 */
package unnamed;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fendaro.ktclip.atcReceiptSearch;
import com.fendaro.ktclip.ui.dialog.DialogActivity;

public class ReceiptSearchChromeClient extends WebChromeClient 
{
	final atcReceiptSearch search;

	public ReceiptSearchChromeClient(atcReceiptSearch secondSearch)
	{
		search = secondSearch;
	}
	
	public void onProgressChanged(WebView view, int newProgress)
	{
	}	
	
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
	{
		// The tag holds only the latest pending result; a second dialog opened before the first
		// returns replaces it.
		atcReceiptSearch.getWebView(search).setTag(result);
		Intent search_activity_intent  = new Intent(search.getApplicationContext(), DialogActivity.class);
		search_activity_intent.putExtra("STR_MSG", message);
		search_activity_intent.putExtra("WIDTH", "-1");
		search_activity_intent.putExtra("HIGHT", "-1");
		
		// Uses the delete title with icon code 1 in two cases: the message has the first keyword
		// together with either of the next two endings, or it has the last ending on its own.
		// Every other message gets the notice title with code 0.
		if(
			(
				message.indexOf("삭제") != -1 && 
				(message.indexOf("하겠습니까") != -1 
					|| message.indexOf("하시겠습니까") != -1)
			)
			|| message.indexOf("할까요") != -1
		)
		{				
			search_activity_intent.putExtra("STR_TITLE", "삭제");
			search_activity_intent.putExtra("TITLE_IMG_CODE", "1");
		}else{
			search_activity_intent.putExtra("STR_TITLE", "알림");
			search_activity_intent.putExtra("TITLE_IMG_CODE", "0");
		}
		
		search_activity_intent.putExtra("DIALOG_TYPE", "0"); // Alert Dialog
		search_activity_intent.putExtra("FINISHD_YN", "N"); // Finish Activity YN
	
		// Request code 400 is for alerts; the confirm handler uses 500.
		search.startActivityForResult(search_activity_intent, 400);

		return true;
	}	
	
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {				
		// Same steps as onJsAlert; only DIALOG_TYPE 1 and request code 500 differ.
		atcReceiptSearch.getWebView(search).setTag(result);
		Intent search_activity_intent  = new Intent(search.getApplicationContext(), DialogActivity.class);
		search_activity_intent.putExtra("STR_MSG", message);
		search_activity_intent.putExtra("WIDTH", "-1");
		search_activity_intent.putExtra("HIGHT", "-1");
		
		// The same title rule as the alert handler: a message with just the last ending, without
		// the keyword, still gets the delete title.
		if(
			(
				message.indexOf("삭제") != -1 && 
				(message.indexOf("하겠습니까") != -1 
					|| message.indexOf("하시겠습니까") != -1)
			)
			|| message.indexOf("할까요") != -1
		)
		{
			search_activity_intent.putExtra("STR_TITLE", "삭제");
			search_activity_intent.putExtra("TITLE_IMG_CODE", "1");
		}else{
			search_activity_intent.putExtra("STR_TITLE", "알림");
			search_activity_intent.putExtra("TITLE_IMG_CODE", "0");
		}
		
		search_activity_intent.putExtra("DIALOG_TYPE", "1"); // Confirm Dialog
		search_activity_intent.putExtra("FINISHD_YN", "N"); // Finish Activity YN
		
		search.startActivityForResult(search_activity_intent, 500);
		
		return true;
	}
}
