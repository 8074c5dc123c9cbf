/*
 * Routes a WebView's page events into MocaMticDetailFragment: console output goes to the
 * fragment's log tag, JavaScript alerts become MocaDialog popups, and a finished page reveals the
 * fragment's webView. It reads the fragment's package-visible tabGroup, webView and progressType,
 * so it has to be attached after those views exist, as initViews does.
 */
package com.kt.android.showtouch.fragment.mtic;

import android.content.Context;
import android.view.View;
import android.os.Handler;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import unnamed.JsConfirmHandler;
import com.kt.android.showtouch.R;

public class MocaMticDetailFragment$MocaMobilepayWebChromeClient
  extends WebChromeClient
{
  final MocaMticDetailFragment fragment;

  public MocaMticDetailFragment$MocaMobilepayWebChromeClient(MocaMticDetailFragment fragment) {
    this.fragment = fragment;
  }

  // console 로그 처리
  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    Log.d(MocaMticDetailFragment.getLogTag(this.fragment), "[MocaMobileWebChromeClient][onConsoleMessage] " + consoleMessage.message() + " at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());

    // Returning true marks the console message as handled by the app, so WebView does not report
    // it a second time.
    return true;
  }

  // 사용내역 탭이 아닐 때 로딩이 끝나면 웹뷰를 보여준다.
  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    if (newProgress == 100)
    {
      // The page is shown only when progress reaches 100 and the usage-history button is not the
      // checked one; otherwise webView stays hidden.
      if (this.fragment.tabGroup.getCheckedRadioButtonId() != R.id.mtic_tab_usage_history)
      {
        this.fragment.webView.setVisibility(View.VISIBLE);
        Log.d(MocaMticDetailFragment.getLogTag(this.fragment), "[MocaMobilepayWebChromeClient] newProgress = " + newProgress);
        Log.d(MocaMticDetailFragment.getLogTag(this.fragment), "[MocaMobilepayWebChromeClient] mDialogType = " + this.fragment.progressType);
        // Only progressType 1, set through runProgressForType, closes the progress here; the
        // fragment's own requests use 0 and close it in MticDataReqFinished.
        if (this.fragment.progressType == 1) {
          DialogUtil.closeProgress();
        }
      }
    }
    super.onProgressChanged(view, newProgress);
  }

  // JS alert를 MocaDialog로 보여준다.
  @Override
  public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
  {
    Context context = view.getContext();
    // The JsResult goes to JsConfirmHandler, which the dialog's confirm button drives through a
    // Handler. Returning true tells WebView that the app shows the alert itself.
    JsConfirmHandler myhandler = new JsConfirmHandler(this, result);

    MocaDialog dialog = new MocaDialog(context);
    dialog.setMessage(message);
    dialog.setActionButton(R.string.dialog_action_confirm, new Handler(myhandler));
    dialog.show();

    return true;
  }

  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    super.onReceivedTitle(view, title);
  }
}
